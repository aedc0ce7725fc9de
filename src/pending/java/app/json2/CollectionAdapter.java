/*
 * JSON adapter for collections that delegates each element to one element adapter. Kind 0 reads
 * into an ArrayList and any other kind into a LinkedHashSet. newCollection is where kind picks the
 * container, and otherwise read and write follow the same array loop. Writing iterates the
 * collection and closes the array through JsonValueSource.closeScope.
 */
package app.json2;

import app.json.factories.IndexedAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CollectionAdapter extends JsonAdapter {
    public static final IndexedAdapterFactory FACTORY = new IndexedAdapterFactory(3);
    public final int kind;
    public final JsonAdapter elementAdapter;

    /**
     * For kind 0, read casts the new collection to ArrayList, so kind must stay consistent with
     * newCollection.
     */
    public CollectionAdapter(JsonAdapter jsonAdapter, int i) {
        this.kind = i;
        this.elementAdapter = jsonAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        switch (this.kind) {
            case 0:
                Collection list = newCollection();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    ((ArrayList) list).add(this.elementAdapter.read(jsonReader));
                }
                jsonReader.endArray();
                return list;
            default:
                Collection set = newCollection();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    // LinkedHashSet keeps first-seen order and drops duplicates. For example,
                    // reading [1,2,1] yields a set of 1 then 2.
                    set.add(this.elementAdapter.read(jsonReader));
                }
                jsonReader.endArray();
                return set;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be non-null, because iterator() is called on it directly.
                Collection collection = (Collection) obj;
                jsonWriter.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    this.elementAdapter.write(jsonWriter, it.next());
                }
                ((JsonValueSource) jsonWriter).closeScope(']', 1, 2);
                break;
            default:
                Collection collection2 = (Collection) obj;
                jsonWriter.beginArray();
                Iterator it2 = collection2.iterator();
                while (it2.hasNext()) {
                    this.elementAdapter.write(jsonWriter, it2.next());
                }
                ((JsonValueSource) jsonWriter).closeScope(']', 1, 2);
                break;
        }
    }

    public final Collection newCollection() {
        switch (this.kind) {
            case 0:
                return new ArrayList();
            default:
                return new LinkedHashSet();
        }
    }

    @Override
    public final String toString() {
        return this.elementAdapter + ".collection()";
    }
}
