/** Stand-in for the ads SDK's keyed graph binding: provides the value of the graph binding it was made from (the key picks that binding in the real graph). */
package ads_mobile_sdk;

public final class b_2 implements Provider {
    private final Provider binding;

    public b_2(Provider binding, int key) {
        this.binding = binding;
    }

    @Override
    public Object get() {
        return binding.get();
    }
}
