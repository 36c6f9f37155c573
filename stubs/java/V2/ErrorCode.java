/** Stand-in for the ads SDK's error code holder shared by load and show errors: 0 internal error, 1 invalid request (load) or ad already shown (show). */
package V2;

public final class ErrorCode {
    public final int a_5;

    public ErrorCode(int code) {
        this.a_5 = code;
    }
}
