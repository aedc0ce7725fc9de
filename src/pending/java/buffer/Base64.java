/*
 * Holds the standard Base64 alphabet as UTF-8 bytes in MAP, where byte i is the character for the
 * 6-bit value i; for example, value 26 maps to 'a'.
 */
package buffer;

import encoding.LogCompanion;

public abstract class Base64 {
    public static final byte[] MAP;

    static {
        ByteString byteString = ByteString.EMPTY;
        MAP = LogCompanion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        LogCompanion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
