/** Stand-in for the ads SDK's app open ad type (the loaded ad is an ads_mobile_sdk.bh). */
package T2;

public interface b_2 {
}
