// Stands in for the iFlytek cloud speech SDK (MSC, com.iflytek.cloud), which has native code and a cloud service that
// cannot be had here (not on Maven Central either).
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 means the engine is ready. */
    void onInit(int code);
}
