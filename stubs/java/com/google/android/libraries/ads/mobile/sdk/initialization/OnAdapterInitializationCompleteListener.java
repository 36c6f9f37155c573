/** Stand-in for the ads SDK's initialization listener: told when initialization has completed. */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete();
}
