// Stands in for the photopicker library (com.foamtrace:photopicker), which Maven Central does not serve.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE
}
