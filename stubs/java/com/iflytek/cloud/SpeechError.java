// Stands in for the iFlytek cloud speech SDK (MSC, com.iflytek.cloud), which has native code and a cloud service that
// cannot be had here (not on Maven Central either).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    /** The description, followed by the error code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (错误码:" + code + ")" : getMessage();
    }
}
