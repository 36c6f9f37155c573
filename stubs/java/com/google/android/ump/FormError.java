/** Stand-in for the consent SDK's form error: a code and a message. */
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(code=" + errorCode + ", message=" + message + ")";
    }
}
