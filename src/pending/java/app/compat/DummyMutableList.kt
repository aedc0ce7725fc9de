package app.compat

/**
 * Always empty: adds and removes are ignored and return false, and lookups find nothing.
 */
class DummyMutableList : MutableList<Any?> {
    override val size: Int get() = 0
    
    /**
     * Element access, iteration and sublists throw IllegalStateException instead of an index
     * error. A for-loop over this list therefore throws.
     */
    override fun get(index: Int): Any? = throw IllegalStateException("DummyMutableList does not support get()")
    
    /**
     * The element and index are ignored without any error.
     */
    override fun add(index: Int, element: Any?) {}

    override fun add(element: Any?): Boolean = false

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean = false

    override fun addAll(elements: Collection<Any?>): Boolean = false

    override fun clear() {}
    
    override fun contains(element: Any?): Boolean = false
    
    override fun containsAll(elements: Collection<Any?>): Boolean = false

    override fun indexOf(element: Any?): Int = -1

    override fun isEmpty(): Boolean = true

    override fun iterator(): MutableIterator<Any?> = throw IllegalStateException("DummyMutableList does not support iterator()")

    override fun lastIndexOf(element: Any?): Int = -1

    override fun listIterator(): MutableListIterator<Any?> = throw IllegalStateException("DummyMutableList does not support listIterator()")
    
    override fun listIterator(index: Int): MutableListIterator<Any?> = throw IllegalStateException("DummyMutableList does not support listIterator(Int)")

    override fun remove(element: Any?): Boolean = false

    override fun removeAll(elements: Collection<Any?>): Boolean = false

    override fun removeAt(index: Int): Any? = throw IllegalStateException("DummyMutableList does not support removeAt(Int)")

    override fun retainAll(elements: Collection<Any?>): Boolean = false

    override operator fun set(index: Int, element: Any?): Any? = throw IllegalStateException("DummyMutableList does not support set(Int, E)")

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = throw IllegalStateException("DummyMutableList does not support subList(Int, Int)")
}
