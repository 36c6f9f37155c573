/** Stand-in for the ads SDK's instance factory: a provider of a value already at hand. */
package ads_mobile_sdk;

public final class ob1 {
    private ob1() {
    }

    public static Provider a(Object value) {
        return () -> value;
    }
}
