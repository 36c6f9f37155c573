/*
 * Loads a banner ad, then attaches its view to the bottom of the activity and shows or hides it.
 * load refuses while the ad is LOADING or LOADED, marks it LOADING, and sends the SDK request on
 * the UI thread with an AdTaskFactory of id 3; that callback's success path fills loadedBanner.
 * show needs loadedBanner, adds the banner's view to the content once and keeps it in bannerView;
 * hide and a later show only switch that view's visibility.
 */
package banner

import ads.base.BaseAd
import ads.tasks.AdTaskFactory
import adserver.errors.AdLoadState
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd as SdkBannerAd
import np.com.teslatech.admobgodot.admob.AdmobGodot
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * An adaptive banner: loads like the full-screen ads and is shown at the bottom of the screen.
 */
class BannerAd(
    activity: Activity,
    adUnitId: String?,
    adName: String,
    adFormat: String,
    plugin: AdmobGodot,
) : BaseAd(activity, adUnitId, adName, adFormat, plugin) {

    /**
     * Set by the load callback on success; show does nothing while it is null.
     */
    var loadedBanner: SdkBannerAd? = null
    /**
     * The view last added to the activity, so a later show reuses it and hide knows what to hide.
     */
    private var bannerView: View? = null

    override fun load(ad: BaseAd) {
        // Refusing here keeps repeated load calls from stacking SDK requests while one is pending
        // or an ad is held.
        if (adState == AdLoadState.LOADED || adState == AdLoadState.LOADING) {
            Log.d(TAG, "$adName already loaded or requesting")
            return
        }
        // Set before posting, so a second load arriving before the UI thread runs the request is
        // already refused.
        adState = AdLoadState.LOADING
        activity.runOnUiThread {
            SdkBannerAd.load(
                AdRequest(adUnitId, LinkedHashSet(), null, LinkedHashMap(), Bundle(),
                    HashSet(), HashSet(), LinkedHashMap(), null, null, 0L, false),
                AdTaskFactory(this, 3)
            )
        }
    }

    /**
     * Puts the loaded banner's view on the activity once, then makes it visible.
     */
    override fun show() {
        val banner = loadedBanner ?: return
        activity.runOnUiThread {
            val view = banner.getView(activity)
            // Identity check: a view already added is not added again, so the content keeps a
            // single banner child; a new view hides the old one first.
            if (view !== bannerView) {
                bannerView?.visibility = View.GONE
                activity.addContentView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    )
                )
                bannerView = view
            }
            view.visibility = View.VISIBLE
            Log.d(TAG, "$adName shown")
        }
    }

    override fun hide() {
        activity.runOnUiThread {
            bannerView?.visibility = View.GONE
            Log.d(TAG, "$adName hidden")
        }
    }

    /**
     * Only the SDK banner is dropped; the attached view stays in the layout.
     */
    override fun reset() {
        loadedBanner = null
    }

    companion object {
        private const val TAG = "Admob_AdaptiveBanner"
    }
}
