package basket

import app.basket2.TimeSlot
import app.util.OptionalValue
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * A basket line as the saved state and the restore code name it: the order line the basket
 * holds (it is Serializable, so a list of them travels in a Bundle).
 */
typealias BasketItem = OrderV4Item

/**
 * The pre-order journey's basket: the lines the guest has put in it and the time they picked for
 * the order. PreOrderUseCase holds one; its callers reach it as `cart`, `basket`, `basketItems`
 * and `basketManager`, and reach the lines as [items], [subject], [itemsSubject] or
 * [basketItems]: these are one subject, so every writer and reader sees the same list.
 *
 * Lines are never changed in place: each change emits a new list, so a caller that kept the
 * previous value can put it back (the use case does so when the server refuses the new basket).
 *
 * The cart is itself an Observable of the cart: it emits itself on subscription and after every
 * change of the lines, so screens can read [isEmpty], [quantity] and the like on each change.
 *
 * [initialCapacity] sizes the list each change builds.
 */
class Cart(private val initialCapacity: Int) : Observable<Cart>() {

    /** The basket lines, newest change last emitted; starts empty. */
    @JvmField val items: BehaviorSubject<List<OrderV4Item>> = BehaviorSubject.createDefault(emptyList())

    /** The lambda groups' and the menu screen's name for [items]. */
    @JvmField val subject: BehaviorSubject<List<OrderV4Item>> = items

    /** The checkout's and the saved state's name for [items]. */
    @JvmField val itemsSubject: BehaviorSubject<List<OrderV4Item>> = items

    /** The restore code's name for [items]. */
    @JvmField val basketItems: BehaviorSubject<List<OrderV4Item>> = items

    /**
     * The time slot chosen for this basket; empty until the guest (or the journey's first
     * time-slot load) picks one.
     */
    val selectedTime: BehaviorSubject<OptionalValue<TimeSlot>> = BehaviorSubject.create()

    /** [selectedTime] without repeats: a new value only when another slot is picked. */
    val selectedTimeChanges: Observable<OptionalValue<TimeSlot>> = selectedTime.distinctUntilChanged()

    /** The lines now in the basket (empty before anything was added). */
    val current: List<OrderV4Item> get() = items.value ?: emptyList()

    /** Whether the basket holds no line. (Named apart on the JVM from Observable.isEmpty().) */
    @get:JvmName("isBasketEmpty")
    val isEmpty: Boolean get() = current.isEmpty()

    /** How many lines there are. */
    val lineCount: Int get() = current.size

    /** How many items the basket holds, summing each line's quantity (2 × a + 1 × b = 3). */
    val quantity: Int get() = current.sumOf { it.quantity }

    /**
     * Puts [item] into the basket at [position] (clamped to the list; 0 puts it first). A line of
     * the same product with the same modifiers is merged instead: its quantity grows by the new
     * line's quantity and it keeps its place. A line with no quantity is refused. Returns whether
     * the basket changed.
     */
    @Synchronized
    fun add(item: OrderV4Item, position: Int): Boolean {
        if (item.quantity <= 0) {
            return false
        }
        val lines = ArrayList<OrderV4Item>(maxOf(initialCapacity, lineCount + 1))
        lines.addAll(current)
        val same = lines.indexOfFirst { it.isSameProduct(item) && it.note == item.note }
        if (same != -1) {
            lines[same] = lines[same].copy(quantity = lines[same].quantity + item.quantity)
        } else {
            lines.add(position.coerceIn(0, lines.size), item)
        }
        items.onNext(lines)
        return true
    }

    /**
     * Replaces the line [item] (see [isLine]) with [newItem] at the same place; a [newItem] with no
     * quantity removes the line. Returns false (and emits nothing) when [item] is not in the basket.
     */
    @Synchronized
    fun replace(item: OrderV4Item, newItem: OrderV4Item): Boolean {
        val lines = ArrayList<OrderV4Item>(maxOf(initialCapacity, lineCount))
        lines.addAll(current)
        val index = lines.indexOfFirst { isLine(it, item) }
        if (index == -1) {
            return false
        }
        if (newItem.quantity <= 0) {
            lines.removeAt(index)
        } else {
            lines[index] = newItem
        }
        items.onNext(lines)
        return true
    }

    /**
     * Removes every line [matches] accepts; emits and returns true only when one went.
     */
    @Synchronized
    fun removeAll(matches: (OrderV4Item) -> Boolean): Boolean {
        val lines = ArrayList<OrderV4Item>(maxOf(initialCapacity, lineCount))
        lines.addAll(current)
        if (!lines.removeAll(matches)) {
            return false
        }
        items.onNext(lines)
        return true
    }

    /**
     * Whether [line] of the basket is [item]: the same line, or the line the server's calculated
     * copy [item] stands for (the server gives its own id and cost but echoes the referenceId).
     */
    fun isLine(line: OrderV4Item, item: OrderV4Item): Boolean =
        line == item || (item.referenceId != null && line.referenceId == item.referenceId)

    /** Empties the basket (emits only when it held something). */
    fun clear() {
        if (current.isNotEmpty()) {
            items.onNext(emptyList())
        }
    }

    override fun subscribeActual(observer: Observer<in Cart>) {
        items.map { this }.subscribe(observer)
    }

    /** The summed quantity of the lines for [productId] (0 when there are none). */
    fun quantityOf(productId: String): Int = current.filter { it.productId == productId }.sumOf { it.quantity }
}
