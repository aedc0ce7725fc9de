/*
 * Message kinds, each with a fixed int code that a() returns; for example, TOPIC gives 2.
 */
package app.messaging;

public enum MessageType implements O6.c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),

    ;
    public final int value;

    MessageType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return value;
    }
}
