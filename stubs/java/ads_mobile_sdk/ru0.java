/** Stand-in for the ads SDK's component holder: returns the one sb0 component. */
package ads_mobile_sdk;

public final class ru0 {
    private static final sb0 COMPONENT = new sb0();

    private ru0() {
    }

    public static Object a() {
        return COMPONENT;
    }
}
