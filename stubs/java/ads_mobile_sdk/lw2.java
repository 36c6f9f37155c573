/** Stand-in for the ads SDK's loaded full-screen ad base of the rewarded ad: its full-screen callback property (c, property e[0]). */
package ads_mobile_sdk;

public abstract class lw2 {
    public static final String[] e = {"fullScreenContentCallback"};

    public final CallbackProperty c = new CallbackProperty();
}
