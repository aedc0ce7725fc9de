/*
 * Read-only list view over an array of ByteString values, paired with an int array named trie.
 * Size and get come straight from the array, and the search methods reject any non-ByteString
 * argument before delegating to the superclass.
 */
package buffer;

import java.util.RandomAccess;

import collect.DebugConfigItemList;

public final class Options extends DebugConfigItemList implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] trie;

    @Override
    public final boolean contains(Object obj) {
        // Non-ByteString arguments return false here, and -1 from indexOf and lastIndexOf below,
        // without reaching the superclass search.
        if (obj instanceof ByteString) {
            return super.contains((ByteString) obj);
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.byteStrings[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ByteString) {
            return super.indexOf((ByteString) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ByteString) {
            return super.lastIndexOf((ByteString) obj);
        }
        return -1;
    }

    @Override
    public final int getSize() {
        return this.byteStrings.length;
    }

    public Options(ByteString[] byteStringArr, int[] iArr) {
        super(0);
        this.byteStrings = byteStringArr;
        // Both arrays are stored as given, so later changes to them show through this list.
        this.trie = iArr;
    }
}
