/** Stand-in for the ads SDK's load job: a loader and the callback that gets its result (the extra argument and kind are not used here). */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;

public final class wg {
    private final AdLoader<?> loader;
    private final AdLoadCallback<?> callback;

    public wg(AdLoader<?> loader, AdLoadCallback<?> callback, Object extra, int kind) {
        this.loader = loader;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    void start() {
        ((AdLoader<Object>) loader).load((AdLoadCallback<Object>) callback);
    }
}
