/*
 * Describes one JSON property: its name, the reflective field it maps to, and the adapter for its
 * value.
 */
package app.json2;

import java.lang.reflect.Field;

public final class FieldBinding {
    public final JsonAdapter adapter;
    public final Field field;
    public final String name;

    public FieldBinding(String str, Field field, JsonAdapter jsonAdapter) {
        this.name = str;
        this.field = field;
        this.adapter = jsonAdapter;
    }
}
