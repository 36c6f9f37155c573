/**
 * Stand-in for the ads SDK's full-screen show controller: shows its ad once on the main thread,
 * telling the ad's callback shown, impression, then dismissed. Showing the same ad again reports
 * show error code 1 ("ad already shown") and nothing else.
 */
package ads_mobile_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public class ShowController {
    private final CallbackProperty callback;
    private boolean shown;

    ShowController(CallbackProperty callback) {
        this.callback = callback;
    }

    public void a(Activity activity) {
        new Handler(Looper.getMainLooper()).post(this::show);
    }

    private void show() {
        FullScreenContentCallback listener = callback.get();
        if (shown) {
            if (listener != null) {
                listener.onAdFailedToShowFullScreenContent(
                        new FullScreenContentError(1, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShowedFullScreenContent();
            listener.onAdImpression();
        }
        reward();
        if (listener != null) {
            listener.onAdDismissedFullScreenContent();
        }
    }

    void reward() {
    }
}
