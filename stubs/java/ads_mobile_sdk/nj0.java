/** Stand-in for the ads SDK's caching provider: asks its source once and then returns that value. */
package ads_mobile_sdk;

public final class nj0 implements Provider {
    private Provider source;
    private Object value;

    public nj0(Provider source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
