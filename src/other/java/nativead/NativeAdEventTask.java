/*
 * Captures a native ad, its AdInfo and a type so that a later run calls one of two static
 * LevelPlayNativeAd methods with the ad and info.
 */
package nativead;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdEventTask implements Runnable {

    public final int type;

    public final LevelPlayNativeAd nativeAd;

    public final AdInfo adInfo;

    public NativeAdEventTask(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, int i) {
        this.type = i;
        nativeAd = levelPlayNativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LevelPlayNativeAd.d(this.nativeAd, this.adInfo);
                return;
            // Any type other than 0, for example 1, calls f.
            default:
                LevelPlayNativeAd.f(this.nativeAd, this.adInfo);
                return;
        }
    }
}
