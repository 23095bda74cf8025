// Stand-in for the iFlytek MSC SDK (not served by Maven Central): an error reported to onCompleted.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (code " + code + ")" : getMessage();
    }
}
