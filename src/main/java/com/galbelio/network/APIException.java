/*
 * Unchecked exception carrying a numeric code with its message; the message-only constructor sets
 * the code to -1.
 */
package com.galbelio.network;

public class APIException extends RuntimeException {
    private final int mCode;

    public APIException(String message) {
        this(-1, message);
    }

    public APIException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
