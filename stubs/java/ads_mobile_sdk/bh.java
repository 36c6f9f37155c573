/** Stand-in for the ads SDK's loaded app open ad: its full-screen callback property (c, property e[0]) and show controller (b_4). */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;

public final class bh implements AppOpenAd {
    public static final String[] e = {"fullScreenContentCallback"};

    public final CallbackProperty c = new CallbackProperty();
    public final ShowController b_4 = new ShowController(c);
}
