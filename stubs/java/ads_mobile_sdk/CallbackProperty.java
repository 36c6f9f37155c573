/** Stand-in for the ads SDK's full-screen callback property of a loaded ad: holds the FullScreenContentCallback set on it. */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public final class CallbackProperty {
    private FullScreenContentCallback callback;

    CallbackProperty() {
    }

    public void setValue(Object thisRef, Object property, Object value) {
        callback = (FullScreenContentCallback) value;
    }

    FullScreenContentCallback get() {
        return callback;
    }
}
