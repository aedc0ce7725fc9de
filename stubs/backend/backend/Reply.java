/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * An answer with a status other than 200, or with no body. Handlers that return any other
 * object answer 200 with that object as JSON (a byte[] is sent as image/png, a Content with its
 * own type); handlers that return null answer 204.
 */
package backend;

final class Reply {
    final int status;
    final Object body;

    private Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    static Reply of(int status, Object body) {
        return new Reply(status, body);
    }

    static Reply created(Object body) {
        return new Reply(201, body);
    }

    /** A body that is not JSON: the bytes, sent with their content type. */
    record Content(String type, byte[] bytes) {}

    static Content content(String type, byte[] bytes) {
        return new Content(type, bytes);
    }
}
