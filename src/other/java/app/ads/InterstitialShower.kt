package app.ads

import ads_mobile_sdk.z42

class InterstitialShower(
    val adapter: z42,
) : InterstitialAction {
    override fun showAd() {
        adapter.d.showInterstitial()
    }
}
