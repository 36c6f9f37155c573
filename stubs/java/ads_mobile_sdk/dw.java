/** Stand-in for the ads SDK's mapped provider: provides the value of its value binding. */
package ads_mobile_sdk;

public final class dw implements Provider {
    private final Provider value;

    public dw(Provider context, Provider value, int kind) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value.get();
    }
}
