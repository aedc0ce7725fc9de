package app.flows;

/**
 * Base class for unchecked exceptions that carry a message.
 */
public abstract class BaseRuntimeException extends RuntimeException {

    /**
     * Subclasses must supply a message; it is passed unchanged to RuntimeException.
     */
    public BaseRuntimeException(String message) {
        super(message);
    }

}
