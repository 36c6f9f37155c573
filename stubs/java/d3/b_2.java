/** Stand-in for the ads SDK's rewarded ad type (the loaded ad is an ads_mobile_sdk.dp). */
package d3;

public interface b_2 {
}
