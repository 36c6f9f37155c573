/** Stand-in for the ads SDK's request holder: provides the request of its source. */
package ads_mobile_sdk;

public final class n90 implements Provider {
    private final Provider request;

    public n90(Provider request) {
        this.request = request;
    }

    @Override
    public Object get() {
        return request.get();
    }
}
