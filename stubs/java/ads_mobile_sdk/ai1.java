/** Stand-in for the ads SDK's loaded interstitial ad: its full-screen callback property (c, property e[0]) and show controller (b_4). */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

public final class ai1 implements InterstitialAd {
    public static final String[] e = {"fullScreenContentCallback"};

    public final CallbackProperty c = new CallbackProperty();
    public final ShowController b_4 = new ShowController(c);

    ai1() {
    }
}
