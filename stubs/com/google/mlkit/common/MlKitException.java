/*
 * An Exception carrying an integer code that getErrorCode returns.
 */
package com.google.mlkit.common;

/** Stand-in for ML Kit's MlKitException (com.google.mlkit:common), with the codes used here. */
public class MlKitException extends Exception {
    public static final int UNKNOWN = 2;
    public static final int NOT_FOUND = 5;
    public static final int INTERNAL = 13;
    public static final int UNAVAILABLE = 14;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public MlKitException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
