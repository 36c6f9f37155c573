/** Stand-in for the ads SDK's load dispatcher: starts load jobs. */
package ads_mobile_sdk;

public final class rf1 {
    public void a(wg job) {
        job.start();
    }
}
