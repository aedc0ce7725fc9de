/*
 * Contract for producing a JSON adapter from a type, a set and the JsonType instance.
 */
package app.json2;

import java.lang.reflect.Type;
import java.util.Set;

public interface AdapterFactory {
    JsonAdapter create(Type type, Set set, JsonType jsonType);
}
