/** Stand-in for the ads SDK's full-screen show error: a code and a message. */
package V2;

public final class p_2 {
    public final ErrorCode d;
    public final String e;

    public p_2(int code, String message) {
        this.d = new ErrorCode(code);
        this.e = message;
    }
}
