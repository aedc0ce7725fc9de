/*
 * Walks a trie-backed vector in both directions, keeping in path the node at each level from the
 * root down to the leaf array at depth-1. next and previous read the element straight from the
 * cached leaf and refresh only the levels below the deepest index segment that did not change.
 */
package app.collections.trie

import app.util2.extractBits
import java.util.NoSuchElementException

internal class PersistentVectorIterator(
        root: Array<Any?>,
        index: Int,
        size: Int,
        private var depth: Int) : TrieIteratorBase(index, size) {

    private var path = arrayOfNulls<Any?>(depth)
    /**
     * At index == size the path is built for the last element, so the first previous() reads it
     * without a rebuild.
     */
    private var atLeafEnd = index == size

    init {
        path[0] = root
        fillPath(index - if (atLeafEnd) 1 else 0, 1)
    }

    private fun currentElement(): Any? =
            (path[depth-1] as Array<Any?>)[index and 0x1f]

    // Each level of the trie consumes 5 bits of the index.
    private fun fillPath(index: Int, startLevel: Int) {
        var shift = 5 * (depth - startLevel)
        for (level in (startLevel..depth - 1)) {
            path[level] = (path[level - 1] as Array<Any?>)[index.extractBits(shift)]
            shift -= 5
        }
    }

    private fun rebuildPath(shiftBits: Int) {
        // count the lowest index segments that equal the given value
        var i = 0
        while (true) {
            if (index.extractBits(i) != shiftBits)
                break
            i += 5
        }
        if(i > 0) { // some parts have changed
            // E.g. depth 2, index 31 to 32: the lowest segment is 0 and the next is 1, so i is 5,
            // level is 0 and only path[1] is refilled.
            val level = depth - 1 - i/5 // deepest level that stays unchanged
            fillPath(index, level+1) // not including 'level' itself
        }
    }

    override fun next(): Any? {
        if (!hasNext())
            throw NoSuchElementException()
        val value = currentElement()
        index += 1
        if (index == size) {
            atLeafEnd = true
            return value
        }
        rebuildPath(0)
        return value
    }

    override fun previous(): Any? {
        if (!hasPrevious())
            throw NoSuchElementException()
        index -= 1
        if (atLeafEnd) {
            atLeafEnd = false
            return currentElement()
        }
        rebuildPath(31)
        return currentElement()
    }

}
