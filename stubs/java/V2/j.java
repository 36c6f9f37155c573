/** Stand-in for the ads SDK's ad value reported by a paid event. */
package V2;

public final class j {
    public final long valueMicros;
    public final String currencyCode;

    public j(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    @Override
    public String toString() {
        return "AdValue(" + valueMicros + " micros " + currencyCode + ")";
    }
}
