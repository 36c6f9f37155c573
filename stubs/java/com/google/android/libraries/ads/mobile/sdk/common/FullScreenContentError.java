/** Stand-in for the ads SDK's full-screen show error: a code and a message. */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class FullScreenContentError {
    public final ErrorCode code;
    public final String message;

    public FullScreenContentError(int code, String message) {
        this.code = new ErrorCode(code);
        this.message = message;
    }
}
