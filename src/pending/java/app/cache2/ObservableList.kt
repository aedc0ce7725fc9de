/*
 * Wraps a mutable list and tells a ListObserver about each element added or removed through this
 * wrapper, after the backing list has changed; reads pass straight through. Bulk changes run
 * element by element, so the observer hears once per element, and set reports the old value's
 * removal before the new value's addition.
 */
package app.cache2

import app.iterate.IndexIterator

class ObservableList(
	val list: MutableList<Any?>,
	val observer: ListObserver
) : MutableList<Any?> {

	override fun add(index: Int, element: Any?) {
		list.add(index, element)
		observer.onAdded(element)
	}

	/**
	 * Copies elements first, then inserts each at index plus its offset, so the block keeps its
	 * order: adding [a, b] at 2 puts a at 2 and b at 3. Returns true whenever elements is
	 * non-empty.
	 */
	override fun addAll(index: Int, elements: Collection<Any?>): Boolean =
		elements.toList()
			.forEachIndexed { offset, element -> add(index + offset, element) }
			.let { elements.isNotEmpty() }

	override fun listIterator(): MutableListIterator<Any?> =
		list.listIterator()

	override fun removeAt(index: Int): Any? =
		list.removeAt(index).apply(observer::onRemoved)

	override fun add(element: Any?): Boolean =
		list.add(element).apply { observer.onAdded(element) }

	override fun addAll(elements: Collection<Any?>): Boolean =
		if (elements is List<Any?>)
			elements.forEach(::add).let { elements.isNotEmpty() }
		else elements.forEach(::add).let { elements.isNotEmpty() }

	override val size: Int get() = list.size

	override fun listIterator(index: Int): MutableListIterator<Any?> =
		list.listIterator(index)

	override fun remove(element: Any?): Boolean =
		list.remove(element)
			.apply {
				if (this)
					observer.onRemoved(element)
			}

	/**
	 * Snapshots the contents before clearing, so the observer is told of each old element once the
	 * list is already empty.
	 */
	override fun clear() {
		val items = this.toMutableList()
		list.clear()
		items.forEach(observer::onRemoved)
	}

	override fun contains(element: Any?): Boolean =
		list.contains(element)

	override fun containsAll(elements: Collection<Any?>): Boolean =
		list.containsAll(elements)

	override fun get(index: Int): Any? =
		list[index]

	override fun indexOf(element: Any?): Int =
		list.indexOf(element)

	override fun isEmpty(): Boolean =
		list.isEmpty()

	override fun iterator(): MutableIterator<Any?> =
		IndexIterator(5, this)

	override fun lastIndexOf(element: Any?): Int =
		list.lastIndexOf(element)

	/**
	 * Removes one occurrence per entry of elements and notifies for each success; [x, x] against a
	 * list holding x once removes it once and reports once. Returns true if anything was removed.
	 */
	override fun removeAll(elements: Collection<Any?>): Boolean =
		if (elements is List<Any?>)
			elements
				.filter(list::remove)
				.onEach(observer::onRemoved)
				.any()
		else
			elements
				.filter(list::remove)
				.onEach(observer::onRemoved)
				.any()

	override fun retainAll(
		elements: Collection<Any?>
	): Boolean {
		val iterator = iterator()
		var changed = false
		while (iterator.hasNext()) {
			val element = iterator.next()
			if (element !in elements) {
				iterator.remove()
				observer.onRemoved(element)
				changed = true
			}
		}
		return changed
	}

	override fun set(index: Int, element: Any?): Any? =
		list.set(index, element)
			.also {
				observer.onRemoved(it)
				observer.onAdded(element)
			}

	override fun subList(
		fromIndex: Int,
		toIndex: Int
	) = list.subList(fromIndex, toIndex)

	override fun toString(): String = list.toString()
}
