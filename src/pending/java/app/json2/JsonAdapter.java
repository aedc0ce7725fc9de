/*
 * Base for JSON adapters. Subclasses supply read and write, and this class adds string entry
 * points over a UTF-8 buffer. fromJson writes the string to a buffer and reads one value. It then
 * requires the reader to be at the end of the document, unless the adapter is a NullSafeAdapter.
 * toJson writes through a JsonValueSource into a buffer and returns the buffer's text.
 */
package app.json2;

import app.json.internal.NullSafeWrapper;

import Je.Buffer2;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

public abstract class JsonAdapter {

    public final Object fromJson(String str) {
        Buffer2 buffer = new Buffer2();
        buffer.writeUtf8(str);
        JsonUtf8Reader jsonUtf8Reader = new JsonUtf8Reader(buffer);
        Object value = read(jsonUtf8Reader);
        // token 10 marks the end of the document
        if ((this instanceof NullSafeAdapter) || jsonUtf8Reader.peek() == 10) {
            return value;
        }
        // Trailing content, such as a second value after the first, raises this error instead of
        // being ignored.
        throw new JsonDataException("JSON document was not fully consumed.");
    }

    public abstract Object read(JsonReader jsonReader);

    public final NullSafeWrapper nullSafe() {
        // Returns the same adapter if it is already wrapped, so repeated nullSafe calls do not
        // stack wrappers.
        return this instanceof NullSafeWrapper ? (NullSafeWrapper) this : new NullSafeWrapper(this);
    }

    public final String toJson(Object obj) {
        Buffer2 buffer2 = new Buffer2();
        try {
            // write() declares no IOException; this keeps the catch clause legal
            if (false) {
                throw (IOException) null;
            }
            write(new JsonValueSource(buffer2), obj);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return buffer2.readUtf8();
    }

    public abstract void write(JsonWriter jsonWriter, Object obj);
}
