/**
 * Stand-in for the ads SDK's ad loading: checks the request and posts a new ad or a load error to
 * the main thread. Errors: code 0 when MobileAds.initialize has not completed yet, code 1 when the
 * ad unit id is not of the form ca-app-pub-<digits>/<digits>.
 */
package ads_mobile_sdk;

import android.os.Handler;
import android.os.Looper;
import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.function.Supplier;
import java.util.regex.Pattern;

public class AdLoader<T> {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private final AdRequest request;
    private final Supplier<? extends T> newAd;

    public AdLoader(AdRequest request, Supplier<? extends T> newAd) {
        this.request = request;
        this.newAd = newAd;
    }

    public void load(AdLoadCallback<? super T> callback) {
        boolean initialized = MobileAds.isInitialized();
        String adUnitId = request.getAdUnitId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                callback.onAdFailedToLoad(new LoadAdError(0, "Internal error: the Mobile Ads SDK is not initialized."));
            } else if (adUnitId == null || !AD_UNIT_ID.matcher(adUnitId).matches()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: bad ad unit id '" + adUnitId + "'."));
            } else {
                callback.onAdLoaded(newAd.get());
            }
        });
    }
}
