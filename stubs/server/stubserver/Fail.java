// Stand-in server for the app's backend: a refused call (error code + message for the reply).
package stubserver;

/** Thrown by a handler to refuse a call; the server turns it into the API's error reply. */
class Fail extends RuntimeException {
    final String code;

    Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }

    Fail(int code, String msg) {
        this(String.valueOf(code), msg);
    }
}
