/*
 * Reflective JSON adapter for plain classes. A resolver creates an instance. read then walks the
 * object's names, matches each against prepared name options, and sets the bound field through
 * that field's own adapter. Unknown names are skipped. write emits every bound field in array
 * order. The fields array and the name options are built from the same TreeMap, so option index i
 * refers to fields[i].
 */
package app.json2;

import app.crash.CrashlyticsBridge;

import app.json.factories.IndexedAdapterFactory;
import app.json.internal.Util;

import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

public final class ClassJsonAdapter extends JsonAdapter {
    public static final IndexedAdapterFactory FACTORY = new IndexedAdapterFactory(2);
    public final DependencyResolver constructor;
    public final FieldBinding[] fields;
    public final CrashlyticsBridge options;

    public ClassJsonAdapter(DependencyResolver dependencyResolver, TreeMap treeMap) {
        this.constructor = dependencyResolver;
        // A TreeMap's values and keys come out in the same sorted key order, which keeps fields
        // and options aligned by index.
        this.fields = (FieldBinding[]) treeMap.values().toArray(new FieldBinding[treeMap.size()]);
        this.options = CrashlyticsBridge.fromStrings((String[]) treeMap.keySet().toArray(new String[treeMap.size()]));
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        try {
            // construct() declares no checked exceptions; these keep the catch clauses legal
            if (false) {
                throw (InstantiationException) null;
            }
            if (false) {
                throw (InvocationTargetException) null;
            }
            if (false) {
                throw (IllegalAccessException) null;
            }
            // The instance exists before any JSON is read, so fields absent from the document keep
            // the values they had after construction.
            Object instance = this.constructor.construct();
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    int index = jsonReader.selectName(this.options);
                    // A result of -1 means the name matched no option. Both the name and its value
                    // are skipped so the reader stays in step.
                    if (index == -1) {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        FieldBinding fieldBinding = this.fields[index];
                        Object value = fieldBinding.adapter.read(jsonReader);
                        // An inaccessible field makes Field.set throw IllegalAccessException,
                        // which becomes the AssertionError below.
                        fieldBinding.field.set(instance, value);
                    }
                }
                // Runs only once hasNext is false, so the whole object is consumed before the
                // instance is returned.
                jsonReader.endObject();
                return instance;
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // Rethrows the constructor's underlying cause instead of the InvocationTargetException
            // that wraps it.
            Util.rethrowCause(e);
            throw null;
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        try {
            jsonWriter.beginObject();
            // Output order is the fields-array order, which is the TreeMap's sorted key order
            // rather than declaration order.
            for (FieldBinding fieldBinding : this.fields) {
                jsonWriter.name(fieldBinding.name);
                fieldBinding.adapter.write(jsonWriter, fieldBinding.field.get(obj));
            }
            jsonWriter.endObject();
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        return "JsonAdapter(" + this.constructor + ")";
    }
}
