/** Stand-in for the ads SDK's interstitial ad type (the loaded ad is an ads_mobile_sdk.ai1). */
package b3;

public interface a_2 {
}
