/*
 * Adapter for values of unknown type. Reading peeks at the next token and hands off to the list,
 * map, string, double or boolean adapter, each fetched once from the JsonType at construction, or
 * it reads a null. Writing picks an adapter by the value's runtime class, widening maps and
 * collections to Map and Collection. A plain Object instance is written as an empty JSON object.
 */
package app.json2;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.json.internal.Util;

import ordinals.IntHashUtils;

import tokens.JsonUtils;

public final class ObjectAdapter extends JsonAdapter {
    public final JsonType moshi;
    public final JsonAdapter listAdapter;
    public final JsonAdapter mapAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter doubleAdapter;
    public final JsonAdapter booleanAdapter;

    public ObjectAdapter(JsonType jsonType) {
        this.moshi = jsonType;
        this.listAdapter = jsonType.adapter(List.class);
        this.mapAdapter = jsonType.adapter(Map.class);
        this.stringAdapter = jsonType.adapter(String.class);
        this.doubleAdapter = jsonType.adapter(Double.class);
        this.booleanAdapter = jsonType.adapter(Boolean.class);
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // The index derived from the peeked token selects a branch below. Any index not listed
        // falls through to the exception.
        int token = IntHashUtils.indexOf(jsonReader.peek());
        if (token == 0) {
            return this.listAdapter.read(jsonReader);
        }
        if (token == 2) {
            return this.mapAdapter.read(jsonReader);
        }
        if (token == 5) {
            return this.stringAdapter.read(jsonReader);
        }
        if (token == 6) {
            return this.doubleAdapter.read(jsonReader);
        }
        if (token == 7) {
            return this.booleanAdapter.read(jsonReader);
        }
        if (token == 8) {
            jsonReader.nextNull();
            return null;
        }
        // The message names the unexpected token and the reader's current path.
        throw new IllegalStateException("Expected a value but was " + JsonUtils.typeName(jsonReader.peek()) + " at path " + jsonReader.getPath());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        // obj must be non-null, because getClass is called on it directly.
        Class<?> cls = obj.getClass();
        if (cls != Object.class) {
            Class cls2 = cls;
            // Widening means that, for example, a HashMap is written by the adapter for Map rather
            // than one looked up for HashMap itself.
            if (Map.class.isAssignableFrom(cls)) {
                cls2 = Map.class;
            } else if (Collection.class.isAssignableFrom(cls)) {
                cls2 = Collection.class;
            }
            this.moshi.nextAdapter(cls2, Util.NO_ANNOTATIONS, null).write(jsonWriter, obj);
            return;
        }
        // Only an instance whose class is exactly Object reaches here, and it is written as {}.
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return "JsonAdapter(Object)";
    }
}
