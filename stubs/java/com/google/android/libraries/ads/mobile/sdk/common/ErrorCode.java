/** Stand-in for the ads SDK's error code holder shared by load and show errors: 0 internal error, 1 invalid request (load) or ad already shown (show). */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ErrorCode {
    public final int value;

    public ErrorCode(int code) {
        this.value = code;
    }
}
