/** Stand-in for the ads SDK's set of optional factories: provides the values of its three sources that are present. */
package ads_mobile_sdk;

import java.util.ArrayList;
import java.util.List;

public final class a3_2 implements Provider {
    private final Provider[] sources;

    public a3_2(Provider first, Provider second, Provider third) {
        this.sources = new Provider[] {first, second, third};
    }

    @Override
    public Object get() {
        List<Object> values = new ArrayList<>();
        for (Provider source : sources) {
            Object value = source.get();
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }
}
