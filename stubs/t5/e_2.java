package t5;

/**
 * Stand-in for the consent service's FormError under its shortened name.
 */
public class e_2 {

    private final int errorCode;
    private final String message;

    public e_2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** getErrorCode. */
    public int a() {
        return errorCode;
    }

    /** getMessage. */
    public String b() {
        return message;
    }
}
