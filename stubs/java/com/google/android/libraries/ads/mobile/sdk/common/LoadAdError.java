/** Stand-in for the ads SDK's load error: a code (0 internal error, 1 invalid request) and a message. */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    private final ErrorCode code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = new ErrorCode(code);
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code.value + ", message=" + message + ")";
    }
}
