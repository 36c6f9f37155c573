/** Stand-in for the ads SDK's ad config provider: provides the request it was built around; its other bindings feed parts of the SDK this stand-in leaves out. */
package ads_mobile_sdk;

public final class np_2 implements Provider {
    private final Provider request;

    public np_2(Provider settings, Provider format, Provider request, Provider shared, Provider flag,
            Provider context) {
        this.request = request;
    }

    @Override
    public Object get() {
        return request.get();
    }
}
