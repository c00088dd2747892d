// Stand-in server for the app's backend: a refused call (error code + message for the reply).
package stubserver;

/** Thrown by a handler to refuse a call; the server turns it into the API's error reply. */
class Fail extends RuntimeException {
    final String code;
    /** Further reply fields (the older version's per-call replies). */
    java.util.Map<String, Object> extra = new java.util.HashMap<>();

    Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }

    Fail(int code, String msg) {
        this(String.valueOf(code), msg);
    }

    Fail with(java.util.Map<String, Object> fields) {
        extra.putAll(fields);
        return this;
    }
}
