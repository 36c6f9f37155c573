/** Stand-in for the ads SDK's banner ad: loads like the other formats and stands as a plain coloured 50dp-high view. */
package com.google.android.libraries.ads.mobile.sdk.banner;

import ads_mobile_sdk.AdLoader;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

/**
 * Loads through AdLoader and shows only a lazily built solid-colour view 50dp tall, unlike the
 * SDK's banner, which shows the served ad.
 */
public final class BannerAd {
    private static final int HEIGHT_DP = 50;
    private static final int COLOR = 0xFF4285F4;

    private View view;

    private BannerAd() {
    }

    public static void load(AdRequest request, AdLoadCallback<? super BannerAd> callback) {
        new AdLoader<BannerAd>(request, BannerAd::new).load(callback);
    }

    public View getView(Activity activity) {
        if (view == null) {
            int height = Math.round(HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
            view = new FrameLayout(activity);
            view.setBackgroundColor(COLOR);
            view.setMinimumHeight(height);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return view;
    }
}
