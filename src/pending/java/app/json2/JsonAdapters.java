/*
 * Abstract adapter base that holds one shared factory, built with the argument 5.
 */
package app.json2;

import app.json.factories.IndexedAdapterFactory;

public abstract class JsonAdapters extends JsonAdapter {
    public static final IndexedAdapterFactory factory = new IndexedAdapterFactory(5);
}
