/** Stand-in for the ads SDK's load error: a code (0 internal error, 1 invalid request) and a message. */
package V2;

public final class r_2 {
    private final ErrorCode code;
    private final String message;

    public r_2(int code, String message) {
        this.code = new ErrorCode(code);
        this.message = message;
    }

    public ErrorCode X() {
        return code;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code.a_5 + ", message=" + message + ")";
    }
}
