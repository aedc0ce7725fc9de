/*
 * Stand-in for the tenant backend (tests and local runs only; not the real service).
 * An error answer: HTTP status plus a JSON body
 * {statusCode, code, errorCode, title, message, detail, errorData}.
 */
package backend;

import java.util.Map;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code;
    final Map<String, Object> data;

    ApiError(int status, String code, String message) {
        this(status, code, message, null);
    }

    ApiError(int status, String code, String message, Map<String, Object> data) {
        super(message);
        this.status = status;
        this.code = code;
        this.data = data;
    }

    Map<String, Object> body() {
        return Json.obj("statusCode", status, "code", code, "errorCode", code, "title", title(),
                "message", getMessage(), "detail", getMessage(), "errorData", data);
    }

    private String title() {
        return switch (status) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 409 -> "Conflict";
            case 422 -> "Unprocessable Entity";
            default -> "Error";
        };
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "NotFound", what + " not found");
    }

    static ApiError unprocessable(String message) {
        return new ApiError(422, "UnprocessableEntity", message);
    }
}
