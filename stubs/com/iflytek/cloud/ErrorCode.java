// Stand-in for the iFlytek MSC SDK (not served by Maven Central): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
