package stubserver;

/** A refusal: the stand-in backend answers it as {success:false, errcode, message}. */
public class Fail extends RuntimeException {
    final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }

    public Fail(String message) {
        this(40000, message);
    }
}
