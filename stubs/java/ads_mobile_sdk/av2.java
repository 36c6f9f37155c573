/** Stand-in for the ads SDK's ad format. */
package ads_mobile_sdk;

public enum av2 {
    INTERSTITIAL,
    REWARDED,
    BANNER,
    APP_OPEN
}
