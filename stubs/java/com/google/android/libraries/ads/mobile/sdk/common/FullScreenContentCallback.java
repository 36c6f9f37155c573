/** Stand-in for the ads SDK's full-screen content callback: told when a full-screen ad is shown, dismissed, fails to show, records an impression, is clicked or is paid for. */
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentCallback {
    /** The ad was shown. */
    void onAdShowedFullScreenContent();

    /** The ad was dismissed. */
    void onAdDismissedFullScreenContent();

    /** The ad recorded an impression. */
    void onAdImpression();

    /** The ad failed to show. */
    void onAdFailedToShowFullScreenContent(FullScreenContentError error);

    void onAdClicked();

    /** The ad earned the given value. */
    void onAdPaid(AdValue value);
}
