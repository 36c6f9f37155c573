/*
 * Creates an instance of the named class through its no-argument constructor and picks a wrapper
 * by the adapter interfaces it implements, returning null when none applies or anything fails.
 */
package app.ads

import ads_mobile_sdk.av2
import ads_mobile_sdk.ko1
import ads_mobile_sdk.ly2
import ads_mobile_sdk.z42

import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter

object AdapterLoader {

	fun loadAdapter(className : String, useRtb : Boolean = false, isMediation : Boolean = false,
		adType : av2 = av2.UNKNOWN) : AdapterWrapper? {
		try {
			val instance : Any = Class.forName(className).getDeclaredConstructor().newInstance()
			// With useRtb, only an RtbAdapter is accepted, and anything else returns null.
			if (useRtb) {
				if (instance is RtbAdapter) {
					return ly2(instance)
				}
			}
			else {
				if (instance is MediationAdapter) {
					// Any other adType, including the default UNKNOWN, makes this false.
					val isEligibleByType : Boolean = when (adType) {
						av2.BANNER -> instance is MediationBannerAdapter
						av2.INTERSTITIAL -> instance is MediationInterstitialAdapter
						av2.NATIVE -> instance is MediationNativeAdapter
						else -> false
					}
					if (isEligibleByType && !isMediation) {
						return z42(instance)
					}
				}
				// This is also reached when isMediation is true or the type check fails.
				if (instance is Adapter) {
					return ko1(instance)
				}
			}
		}
		catch (_ : Exception) {
		}
		return null
	}

}
