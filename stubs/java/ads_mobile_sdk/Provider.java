/** Stand-in for the ads SDK's dependency provider: yields one value on request. */
package ads_mobile_sdk;

public interface Provider {
    Object get();
}
