/*
 * Platform kinds, each with a fixed int code that a() returns; for example, WEB gives 3.
 */
package app.messaging;

public enum PlatformType implements O6.c_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3),

    ;
    public final int value;

    PlatformType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return value;
    }
}
