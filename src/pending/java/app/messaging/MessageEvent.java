/*
 * Message event kinds, each with a fixed int code that a() returns; for example, MESSAGE_DELIVERED
 * gives 1.
 */
package app.messaging;

public enum MessageEvent implements O6.c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),

    ;
    public final int value;

    MessageEvent(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return value;
    }
}
