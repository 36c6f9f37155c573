/** Stand-in for the ads SDK's full-screen content callback: told when a full-screen ad is shown, dismissed, fails to show, records an impression, is clicked or is paid for. */
package V2;

public interface c_2 {
    /** The ad was shown. */
    void i();

    /** The ad was dismissed. */
    void l();

    /** The ad recorded an impression. */
    void m();

    /** The ad failed to show. */
    void o(p_2 error);

    void onAdClicked();

    /** The ad earned the given value. */
    void v(j value);
}
