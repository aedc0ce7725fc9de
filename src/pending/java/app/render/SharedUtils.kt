/*
 * Collects unrelated helpers behind one class whose variant number picks the behaviour of a few
 * interface methods. The screenshot helpers share ScreenshotController.state. trackView builds a
 * WireframeNode per view into state.map, refreshDisplayState stamps time and orientation, and
 * flushWireframes then aligns the recorded nodes to the first one, publishes a WireframeSnapshot
 * and moves the capture session through its three stages. scheduleTimeout and awaitTimeout keep a
 * linked queue sorted by deadline, headed by Je.d_2.l and serviced by a daemon watchdog thread. f
 * turns text into a scaled Data Matrix bit image and dispatches to c for mode-5 runs.
 */
package app.render

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.actions.ActionHost2Lambda
import app.arrays.ArrayListUtils
import app.bridge.BridgeListener
import app.bridge.BridgeRegistry
import app.capture.ScreenshotController
import app.capture.ScreenshotListener
import app.capture.ScreenshotMode
import app.checkin.AssetPage
import app.common.ColorFill
import app.cache2.ListObserver
import app.common.ResultHolder
import app.comparators.PriorityComparator
import app.filters.ViewFilters
import app.flows.OrderMode
import app.flows.StartOrderInputDialog
import app.ids.ViewIds
import app.lambdas.DispatchingLambda
import app.lists.Lists
import app.markdown3.MarkdownFragment
import app.model.RenderItem
import app.model.WireframeNode
import app.model.WireframeRoot
import app.model.WireframeSnapshot
import app.names.ViewNames
import app.presenter.PresenterHost
import app.queues.QueueUtils
import app.recorder.ScreenshotTask
import app.recorder.ScreenshotThread
import app.recorder.ViewMatcher
import app.recorder.ViewUpdate
import app.runnables.ScreenshotRunnable
import app.settings.ServiceDelegate
import app.stats.FrameStats
import app.util3.AppUtils
import app.visitors.VisibilityCheck
import app.walker.WireframeWalker
import app.wireframe.ViewTreeScanner
import com.google.android.gms.internal.measurement.E3
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.m3
import com.google.android.gms.internal.measurement.o3_2
import com.dorvono.peppersdk.model.locations.Location
import j0.D_2
import j0.M_2
import app.payment.bridge.F_2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * One instance per variant. a() and toString() read variant, and f uses SharedUtils(3) as its
 * mode-5 encoder. The other overrides ignore variant.
 */
class SharedUtils(@JvmField val variant: Int) : y7.b_2, E7.b_2, F3.e_2, J4.b_2, N0.p_2, com.google.android.gms.tasks.Continuation<Any?, Any?>, ListObserver, M_2, F_2 {

    companion object {
        @JvmField
        val instanceFour = SharedUtils(4)

        @JvmField
        val instanceTwentyOne = SharedUtils(21)

        @JvmStatic
        fun refreshDisplayState() {
            // Does nothing while capture is off. Otherwise the context must be set, because
            // requireNotNull throws on null.
            if (ScreenshotController.mode != ScreenshotMode.NONE) {
                val context = requireNotNull(ScreenshotController.context)
                val state = ScreenshotController.state
                state.lastUpdateMillis = System.currentTimeMillis()
                val systemService = context.getSystemService("window")
                val rotation = (systemService as WindowManager).defaultDisplay.rotation
                // Maps Display rotation into state.flags: ROTATION_90 (1) gives 3, ROTATION_180
                // (2) gives 2, ROTATION_270 (3) gives 4, and ROTATION_0 or any other value gives
                // 1. flushWireframes copies this value into each WireframeRoot.
                state.flags = when (rotation) {
                    1 -> 3
                    2 -> 2
                    3 -> 4
                    else -> 1
                }
                // Clears pending. trackView sets it again whenever a node changes, and
                // flushWireframes reads it to decide whether to notify listeners.
                state.pending = false
            }
        }

        @JvmStatic
        fun trackView(view: View): Boolean {
            // Returns true when capture is off or the view yields no node. Otherwise it returns
            // whatever VisibilityCheck leaves in the flag after walking the node.
            if (ScreenshotController.mode != ScreenshotMode.NONE) {
                val state = ScreenshotController.state
                val scanner = ViewTreeScanner.INSTANCE
                // counter counts calls and debugFlag adds up scan time in nanoseconds.
                // flushWireframes reports both in FrameStats and then resets them.
                AppUtils.counter++
                val startNanos = System.nanoTime()
                val node: WireframeNode? = try {
                    run scan@{
                        // The filter list is pruned and sorted once per needsSort request, not on
                        // every scan. A list with a single filter needs no sort.
                        if (ViewTreeScanner.needsSort) {
                            ViewTreeScanner.needsSort = false
                            val filters = ViewTreeScanner.filters
                            filters.removeAll(ViewFilters.REMOVABLE)
                            if (filters.size > 1) {
                                filters.sortWith(PriorityComparator(10))
                            }
                        }
                        // Any non-zero visibility, meaning INVISIBLE or GONE, takes the tag check
                        // below.
                        if (view.visibility != 0) {
                            // Hidden views are only kept when tagged as forced visible
                            val forced = view.getTag(2131362816) as? Boolean
                            if (forced != true) {
                                return@scan null
                            }
                        }
                        // Transparent views and views that ViewTreeScanner ignores produce no
                        // node, which removes any earlier entry for the view from the map below.
                        if (view.alpha == 0.0f || ViewTreeScanner.isIgnored(view)) {
                            return@scan null
                        }
                        val params = view.layoutParams as? WindowManager.LayoutParams
                        val overlays = ArrayList<RenderItem>()
                        val location = ViewTreeScanner.location
                        // rect is the view's box in screen coordinates. For example, a 200x100
                        // view at (40, 60) gives (40, 60, 240, 160).
                        view.getLocationOnScreen(location)
                        val rect = Rect(0, 0, view.width, view.height)
                        rect.offset(location[0], location[1])
                        val bounds: Rect
                        // Windows that dim what is behind them get a full-screen dim overlay
                        if (params != null && (params.flags and 2) == 2 && params.dimAmount > 0.0f) {
                            // Flag bit 2 is FLAG_DIM_BEHIND. The Int.MIN_VALUE and Int.MAX_VALUE
                            // edges mark open sides, which flushWireframes later replaces with the
                            // root node's edges.
                            bounds = Rect(location[0], location[1], Int.MAX_VALUE, Int.MAX_VALUE)
                            // The overlay colour puts dimAmount into the alpha byte of black, so
                            // 0.6 gives 153, i.e. 0x99000000. The last flag is true only for a
                            // full dim of 1.0.
                            Lists.append(
                                overlays,
                                RenderItem(
                                    1,
                                    ColorFill((params.dimAmount * 255).toInt() shl 24),
                                    Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE),
                                    null,
                                    null,
                                    params.dimAmount == 1.0f
                                )
                            )
                        } else {
                            bounds = Rect(rect)
                        }
                        val skeleton = scanner.describe(view, rect, rect, 1.0f, 1.0f)
                        val id = ViewIds.idOf(view)
                        val overlayList = if (overlays.isEmpty()) null else overlays
                        val skeletons = listOf(skeleton)
                        val typeName = ViewNames.typeName(view)
                        WireframeNode(id, bounds, overlayList, skeletons, typeName)
                    }
                } finally {
                    // The time is added in finally so that a scan which throws is still counted.
                    AppUtils.debugFlag += System.nanoTime() - startNanos
                }
                val map = state.map
                // Nodes are compared with equals, so an identical rebuild leaves the map, set and
                // pending untouched.
                val previous = map[view] as WireframeNode?
                if (previous != node) {
                    if (node != null) {
                        map[view] = node
                    } else {
                        map.remove(view)
                    }
                    // If the replaced node was the one flushWireframes chose as origin, the cursor
                    // is zeroed so the next flush picks a new origin.
                    if (previous === state.pendingNode) {
                        state.cursor.set(0, 0)
                        state.pendingNode = null
                    }
                    val set = state.set
                    // set holds nodes already shifted by the cursor. The new node is not in it, so
                    // the next flush shifts it.
                    if (previous != null) {
                        set.remove(previous)
                    }
                    state.pending = true
                }
                if (ScreenshotController.mode == ScreenshotMode.WIREFRAME_SCREENSHOT) {
                    val recorder = ScreenshotController.recorder
                    val queue = recorder.queue
                    // Queue entries that match this view are removed first, so the new update
                    // takes their place.
                    QueueUtils.removeMatching(queue, ViewMatcher(view, 1))
                    Lists.append(queue, ViewUpdate(node, view))
                }
                if (node != null) {
                    val visible = Ref.BooleanRef()
                    visible.element = true
                    WireframeWalker.forEach(node, VisibilityCheck(visible, 0))
                    return visible.element
                }
            }
            return true
        }

        @JvmStatic
        fun scheduleTimeout(node: Je.d_2, timeoutNanos: Long, hasDeadline: Boolean) {
            // The first call creates the head sentinel and starts the daemon watchdog. The head
            // therefore exists for every later call and for awaitTimeout.
            if (Je.d_2.l == null) {
                Je.d_2.l = Je.d_2()
                val thread: Thread = J4.f_2("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // node.g becomes an absolute nanoTime deadline. With both a timeout and a deadline it
            // takes the earlier one, so a 5 s timeout with c() 2 s away gives now + 2 s. A zero
            // timeout without a deadline throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.g = Math.min(timeoutNanos, node.c() - now) + now
            } else if (timeoutNanos != 0L) {
                node.g = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.g = node.c()
            }
            val remaining = node.g - now
            var previous: Je.d_2 = Je.d_2.l!!
            var next: Je.d_2?
            // Keep the queue sorted by remaining time
            while (true) {
                next = previous.f
                // The comparison is strict, so a node with the same remaining time as an existing
                // one goes after it.
                if (next == null || remaining < next.g - now) {
                    break
                }
                previous = next
            }
            node.f = next
            previous.f = node
            // Only a new front entry changes how long the watchdog must wait, so only then is it
            // signalled.
            if (previous === Je.d_2.l) {
                Je.d_2.i.signal()
            }
        }

        @JvmStatic
        fun keepPath(path: okio.Path): Boolean {
            // Returns false for names ending in .class in any letter case, such as Foo.CLASS, and
            // true for every other path.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): Je.d_2? {
            // Requires scheduleTimeout to have created the head first; otherwise the !! throws.
            val head: Je.d_2 = Je.d_2.l!!
            val node = head.f
            // With an empty queue it waits up to j_2 ms. If the queue is still empty and at least
            // k ns have passed, it returns the head itself as an idle marker. Any other wake
            // returns null, and the caller is expected to ask again.
            if (node == null) {
                val startNanos = System.nanoTime()
                Je.d_2.i.await(Je.d_2.j_2, TimeUnit.MILLISECONDS)
                val current: Je.d_2 = Je.d_2.l!!
                if (current.f == null && System.nanoTime() - startNanos >= Je.d_2.k) {
                    return Je.d_2.l
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.g - now
            // If the front node is not yet due, it sleeps for the rest of that time and returns
            // null. A signal for a new front entry can end the wait early.
            if (waitNanos > 0L) {
                Je.d_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // A due node is unlinked from the front, loses its link and gets e = 2 before it is
            // handed to the caller.
            val current: Je.d_2 = Je.d_2.l!!
            current.f = node.f
            node.f = null
            node.e = 2
            return node
        }

        @JvmStatic
        fun checkBridgeInterfaces() {
            val registry = BridgeRegistry.interfaces
            if (registry == null || !registry.items.isEmpty()) {
                val items = registry!!.items
                if (items.size != 0) {
                    items[0]!!
                    throw ClassCastException()
                }
            }
        }

        @JvmStatic
        fun flushWireframes() {
            // accepted and started record whether the capture job was handed to the worker.
            var accepted = true
            if (ScreenshotController.mode != ScreenshotMode.NONE) {
                val state = ScreenshotController.state
                // The nodes come from the state.map values. The first one serves as root and as
                // the origin for every other node.
                val nodes = ArrayListUtils.flatten(xc.A_2.M0(state.map))
                val root = nodes.firstOrNull() as WireframeNode?
                var started = false
                if (root != null) {
                    val base: Rect
                    // A root not yet in set is new. The cursor becomes minus its top-left, so
                    // shifting by it moves the root to (0, 0); a root at (100, 200) gives cursor
                    // (-100, -200).
                    if (!state.set.contains(root)) {
                        val cursor = state.cursor
                        val rootBounds = root.bounds
                        cursor.set(-rootBounds.left, -rootBounds.top)
                        state.pendingNode = root
                        base = root.bounds
                    } else {
                        // An already-shifted root is moved back by the cursor to recover screen
                        // coordinates. A root at (0, 0) with cursor (-100, -200) gives a base
                        // starting at (100, 200).
                        val cursor = state.cursor
                        if (cursor.x != 0 || cursor.y != 0) {
                            base = Rect(root.bounds)
                            val offset = state.cursor
                            base.offset(-offset.x, -offset.y)
                        } else {
                            base = root.bounds
                        }
                    }
                    // Unbounded edges take the root's edges
                    for (entry in nodes) {
                        val node = entry as WireframeNode
                        val children = node.children
                        if (children != null) {
                            for (index in 0 until children.size) {
                                val rect = (children[index] as RenderItem).rect
                                if (rect.left == Int.MIN_VALUE) {
                                    rect.left = base.left
                                }
                                if (rect.top == Int.MIN_VALUE) {
                                    rect.top = base.top
                                }
                                if (rect.right == Int.MAX_VALUE) {
                                    rect.right = base.right
                                }
                                if (rect.bottom == Int.MAX_VALUE) {
                                    rect.bottom = base.bottom
                                }
                            }
                        }
                        val bounds = node.bounds
                        // Node bounds follow the same open-edge rule as their child items.
                        if (bounds.left == Int.MIN_VALUE) {
                            bounds.left = base.left
                        }
                        if (bounds.top == Int.MIN_VALUE) {
                            bounds.top = base.top
                        }
                        if (bounds.right == Int.MAX_VALUE) {
                            bounds.right = base.right
                        }
                        if (bounds.bottom == Int.MAX_VALUE) {
                            bounds.bottom = base.bottom
                        }
                    }
                    // A zero cursor means nothing is shifted. Otherwise each node not yet in set
                    // moves by the cursor, along with its child items and every descendant the
                    // walker reaches. It is then added to set so no later flush shifts it twice.
                    val cursor = state.cursor
                    if (cursor.x != 0 || cursor.y != 0) {
                        val shift = DispatchingLambda(2, state)
                        for (index in 0 until nodes.size) {
                            val node = nodes[index] as WireframeNode
                            if (!state.set.contains(node)) {
                                val bounds = node.bounds
                                val offset = state.cursor
                                bounds.offset(offset.x, offset.y)
                                val children = node.children
                                if (children != null) {
                                    for (child in 0 until children.size) {
                                        shift.invoke(children[child] as RenderItem)
                                    }
                                }
                                WireframeWalker.forEach(node, ActionHost2Lambda(state, 20, shift))
                                state.set.add(node)
                            }
                        }
                    }
                }
                // The stats capture the per-frame counters and divide the Long and float ones by
                // 1E06f, so 2,500,000 becomes 2.5. All counters are then zeroed so the next frame
                // starts fresh.
                val stats = FrameStats(
                    AppUtils.debugFlag / 1E06f,
                    AppUtils.counter,
                    AppUtils.lastUpdate / 1E06f,
                    AppUtils.retry,
                    AppUtils.deadline / 1E06f,
                    AppUtils.flags,
                    AppUtils.scale / 1E06f,
                    AppUtils.pending,
                    AppUtils.requestCode
                )
                AppUtils.debugFlag = 0L
                AppUtils.counter = 0
                AppUtils.lastUpdate = 0L
                AppUtils.retry = 0
                AppUtils.deadline = 0L
                AppUtils.flags = 0
                AppUtils.scale = 0.0f
                AppUtils.pending = 0
                AppUtils.requestCode = 0
                val lastUpdateMillis = state.lastUpdateMillis
                val last = nodes.firstOrNull() as WireframeNode?
                val rect = if (last != null) Rect(last.bounds) else Rect()
                val orientation = state.flags
                val roots = listOf(WireframeRoot("1", lastUpdateMillis, rect, orientation, 1, nodes))
                val snapshot = WireframeSnapshot(roots)
                val session = state.account
                val changed = state.pending
                // With no nodes there is nothing to show, so the pipeline stops, the session
                // stages are cleared and the presenter finishes.
                if ((roots.first() as WireframeRoot).children.isEmpty()) {
                    ScreenshotController.pipeline.ready = false
                    session.first = null
                    session.second = null
                    (session.session as PresenterHost).finish()
                    return
                }
                // A snapshot is submitted before the second stage or after the third. The flag is
                // true when a first snapshot exists and no third one does.
                if (session.second == null || session.third != null) {
                    ScreenshotController.sink.submit(snapshot, session.first != null && session.third == null)
                }
                // Listeners are told only if trackView changed the map since the last
                // refreshDisplayState.
                if (changed) {
                    for (listener in ScreenshotController.listeners) {
                        (listener as ScreenshotListener).onNewWireframe(snapshot, stats)
                    }
                }
                // Outside WIREFRAME mode, consecutive flushes fill session.first, then
                // session.second, then session.third, one stage per flush.
                if (ScreenshotController.mode != ScreenshotMode.WIREFRAME) {
                    if (session.first == null) {
                        ScreenshotController.pipeline.ready = true
                        session.first = snapshot
                        return
                    }
                    if (session.second == null) {
                        val recorder = ScreenshotController.recorder
                        val hook = ScreenshotController.hook
                        // Masks are requested from the hook before the capture job is built.
                        // Without a hook, pendingMasks is null.
                        recorder.pendingMasks = hook?.onScreenMasksRequested()
                        session.second = snapshot
                        ((session.session as PresenterHost).resultHolder as ResultHolder).post(1)
                        val handle = recorder.handler
                        val task = ScreenshotTask(recorder, 1)
                        val capture = ScreenshotRunnable(recorder, 9, snapshot)
                        val job = ServiceDelegate(task, 22, capture)
                        val worker = handle.worker as ScreenshotThread
                        // The job is handed over only if the worker is not both alive and stopped
                        // and task.invoke() returns true. On hand-off, notifyAll wakes any thread
                        // waiting on the lock.
                        synchronized(worker.lock) {
                            val busy = synchronized(worker.lock) {
                                worker.isAlive && worker.stopped.get()
                            }
                            if (!busy) {
                                if (task.invoke() as Boolean) {
                                    worker.task = job
                                    (worker.lock as java.lang.Object).notifyAll()
                                } else {
                                    accepted = false
                                }
                                started = accepted
                            }
                        }
                        ScreenshotController.pipeline.ready = started
                        // A failed hand-off clears first and second, so the sequence starts again
                        // on the next flush.
                        if (!started) {
                            session.first = null
                            session.second = null
                            return
                        }
                    } else if (session.third == null) {
                        ScreenshotController.pipeline.ready = false
                        session.third = snapshot
                        (session.session as PresenterHost).finish()
                    }
                }
            }
        }

        @JvmStatic
        fun newOrderSheet(
            location: Location,
            mode: OrderMode?,
            nullable: String?,
            nullable2: String?
        ): StartOrderInputDialog {
            val instance = StartOrderInputDialog()
            // The dialog reads its arguments back under these keys. The mode and both strings may
            // be null.
            instance.arguments = bundleOf(
                "location" to location,
                "orderMode" to mode,
                "deliveryLocation" to nullable,
                "checkId" to nullable2
            )
            return instance
        }

        @JvmStatic
        fun newTypedFragment(type: AssetPage?): MarkdownFragment {
            // The capacity of 2 matches the two entries. content is stored as null.
            val bundle = Bundle(2)
            bundle.putSerializable("type", type)
            bundle.putString("content", null)
            val markdownFragment = MarkdownFragment()
            markdownFragment.arguments = bundle
            return markdownFragment
        }

        @JvmStatic
        fun parseClassName(classNameIdentifier: String, packageFqName: zd.c_2): Zc.d_2? {
            // The first enum value whose a equals the package and whose prefix b starts the name
            // wins, so the order of values() settles overlaps.
            var packageEnum: Zc.e_2? = null
            for (candidate in Zc.e_2.values()) {
                if (candidate.a == packageFqName && classNameIdentifier.startsWith(candidate.b)) {
                    packageEnum = candidate
                    break
                }
            }
            if (packageEnum != null) {
                val suffix = classNameIdentifier.substring(packageEnum.b.length)
                // The suffix must be a non-empty decimal number
                val number: Int? = run parse@{
                    if (suffix.length == 0) {
                        return@parse null
                    }
                    var result = 0
                    for (index in 0 until suffix.length) {
                        // Digits are added from left to right. With prefix X, the name X12 gives
                        // 12, while an empty suffix as in X, or a non-digit as in X1a, gives null.
                        val digit = suffix[index] - '0'
                        if (digit < 0 || digit >= 10) {
                            return@parse null
                        }
                        result = result * 10 + digit
                    }
                    result
                }
                if (number != null) {
                    return Zc.d_2(packageEnum, number)
                }
            }
            return null
        }
    }

    override fun a(): Any {
        // Variant 28 reads the E3 and G3_2 pair, and every other variant reads the m3 and o3_2
        // pair. Both results are cast to Boolean.
        when (variant) {
            28 -> {
                E3.b.get()
                return G3_2.a.a() as Boolean
            }
            else -> {
                m3.b.get()
                return o3_2.a.a() as Boolean
            }
        }
    }

    override fun b(size: Long, layoutDirection: U0.j, density: U0.b_2): j0.F_2 {
        // Ignores layoutDirection and density; only size is used.
        return D_2(De.d_2.d(0L, size))
    }

    override fun c(context: E7.c_2) {
        // This is the mode-5 run for f. Slot 0 of buffer is kept for a length header, then
        // characters are copied while input remains and the lookahead De.l_2.G still returns mode
        // 5. Any other answer sets e to 0, so f switches back to mode 0.
        val buffer = StringBuilder()
        var index = 0
        buffer.append('\u0000')
        while (context.b()) {
            buffer.append(context.a())
            val position = ++context.d
            if (De.l_2.G(context.a, position, 5) != 5) {
                context.e = 0
                break
            }
        }
        // dataCount leaves out the header slot.
        val dataCount = buffer.length - 1
        val codewords = context.c
        val currentSize = codewords.length + dataCount + 1
        context.c(currentSize)
        // A header is written only if input remains or capacity is left after this run. Otherwise
        // the zero placeholder stays.
        val mustPad = context.f.b - currentSize > 0
        if (context.b() || mustPad) {
            // Up to 249 fits in one char. Up to 1555 takes two, so 300 gives 300/250+249 = 250 and
            // 300%250 = 50. Anything larger throws.
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: $dataCount")
                }
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }
        val length = buffer.length
        while (index < length) {
            val charAt = buffer[index]
            // Each char gets a position-based offset and wraps into 0..255. With 4 codewords
            // present, char 50 gives (5*149%255)+1+50 = 286, which wraps to 30.
            var randomized = (codewords.length + 1) * 149 % 255 + 1 + charAt.code
            if (randomized > 255) {
                randomized -= 256
            }
            context.d(randomized.toChar())
            index++
        }
    }

    override fun d(context: Context, s: String): Int {
        return J4.e_2.a(context, s)
    }

    override fun e(context: Context, s: String, z: Boolean): Int {
        return J4.e_2.d(context, s, z)
    }

    override fun f(contents: String, format: y7.a_2, width: Int, height: Int): B7.b_2 {
        // Rejects empty text, formats other than DATA_MATRIX and negative sizes. A width or height
        // of zero is allowed and yields an unscaled symbol.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (format != y7.a_2.DATA_MATRIX) {
            throw IllegalArgumentException("" + format)
        }
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("" + width + "" + height)
        }
        val shape = E7.f_2.FORCE_NONE
        val textEncoder = f7.b_2(3)
        // The array index is the encoding mode, because context.e names the next mode. Index 5 is
        // SharedUtils(3), whose c handles mode-5 runs.
        val encoders = arrayOf<E7.b_2>(Ue.d_2(3), textEncoder, E7.g_2(0), E7.g_2(1), Q6.f_2(), SharedUtils(3))
        val context = E7.c_2(contents)
        context.b = shape
        if (contents.startsWith("") && contents.endsWith("")) {
            context.d('\u00ec')
            context.g = 2
            context.d += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            context.d('\u00ed')
            context.g = 2
            context.d += 7
        }
        var mode = 0
        while (context.b()) {
            // Each encoder consumes input and may set context.e. A non-negative value switches the
            // mode and is reset to -1 so it takes effect only once.
            encoders[mode].c(context)
            val nextMode = context.e
            if (nextMode >= 0) {
                context.e = -1
                mode = nextMode
            }
        }
        val codewords = context.c
        val length = codewords.length
        context.c(codewords.length)
        val capacity = context.f.b
        // If room remains and the last mode was not 0, 4 or 5, a 254 codeword is appended before
        // padding.
        if (length < capacity && mode != 0 && mode != 5 && mode != 4) {
            context.d('\u00fe')
        }
        // The first pad is a plain 129.
        if (codewords.length < capacity) {
            codewords.append('\u0081')
        }
        // Pad the remaining capacity
        while (codewords.length < capacity) {
            // Later pads depend on position. With 9 codewords, 10*149%253 = 225, and 225+130 = 355
            // exceeds 254, so 101 is appended.
            val pseudoRandom = (codewords.length + 1) * 149 % 253
            var pad = pseudoRandom + 130
            if (pad > 254) {
                pad = pseudoRandom - 124
            }
            codewords.append(pad.toChar())
        }
        val encoded = codewords.toString()
        // The symbol picked for this length must have exactly that data capacity, or the codewords
        // cannot be placed.
        val symbolInfo = E7.e_2.e(encoded.length, shape)
        val dataCapacity = symbolInfo.b
        if (encoded.length != dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        val errorCodewords = symbolInfo.c
        val builder = StringBuilder(dataCapacity + errorCodewords)
        builder.append(encoded)
        val blockCount = symbolInfo.c()
        if (blockCount == 1) {
            builder.append(E7.d_2.a(errorCodewords, encoded))
        } else {
            // Interleaved blocks get their error correction separately
            builder.setLength(builder.capacity())
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            for (block in 0 until blockCount) {
                dataSizes[block] = symbolInfo.a(block + 1)
                errorSizes[block] = symbolInfo.h
            }
            // For n blocks, block b takes data chars b, b+n, b+2n and so on. Its error chars go
            // back at the same stride after the data, so with 2 blocks, block 1's error chars land
            // at dataCapacity+1, +3, +5.
            for (block in 0 until blockCount) {
                val blockData = StringBuilder(dataSizes[block])
                var dataIndex = block
                while (dataIndex < dataCapacity) {
                    blockData.append(encoded[dataIndex])
                    dataIndex += blockCount
                }
                val ecc = E7.d_2.a(errorSizes[block], blockData.toString())
                var position = block
                var eccIndex = 0
                while (position < errorSizes[block] * blockCount) {
                    builder.setCharAt(dataCapacity + position, ecc[eccIndex])
                    position += blockCount
                    eccIndex++
                }
            }
        }
        val placementInput = builder.toString()
        val dataRegionsX = symbolInfo.b()
        val regionWidth = symbolInfo.d
        val dataRegionsY = symbolInfo.d()
        val regionHeight = symbolInfo.e
        // The placement grid covers only the data regions, without the border lines added per
        // region later.
        val placement = Ad.g_2(placementInput, dataRegionsX * regionWidth, dataRegionsY * regionHeight)
        // position counts the codewords placed, and the walk starts at row 4, column 0.
        var position = 0
        var col = 0
        var row = 4
        var numCols: Int
        var numRows: Int
        var rowBeforeLast: Int
        var bits = ByteArray(0)
        // Each of the four corner shapes is placed only when the walk reaches its trigger cell and
        // the grid width meets its condition.
        do {
            numCols = placement.b
            numRows = placement.a
            if (row == numRows && col == 0) {
                val lastRow = numRows - 1
                placement.l(lastRow, 0, position, 1)
                placement.l(lastRow, 1, position, 2)
                placement.l(lastRow, 2, position, 3)
                placement.l(0, numCols - 2, position, 4)
                val lastCol = numCols - 1
                placement.l(0, lastCol, position, 5)
                placement.l(1, lastCol, position, 6)
                placement.l(2, lastCol, position, 7)
                placement.l(3, lastCol, position, 8)
                position++
            }
            rowBeforeLast = numRows - 2
            if (row == rowBeforeLast && col == 0 && numCols % 4 != 0) {
                placement.l(numRows - 3, 0, position, 1)
                placement.l(rowBeforeLast, 0, position, 2)
                placement.l(numRows - 1, 0, position, 3)
                placement.l(0, numCols - 4, position, 4)
                placement.l(0, numCols - 3, position, 5)
                placement.l(0, numCols - 2, position, 6)
                val lastCol = numCols - 1
                placement.l(0, lastCol, position, 7)
                placement.l(1, lastCol, position, 8)
                position++
            }
            if (row == rowBeforeLast && col == 0 && numCols % 8 == 4) {
                placement.l(numRows - 3, 0, position, 1)
                placement.l(rowBeforeLast, 0, position, 2)
                placement.l(numRows - 1, 0, position, 3)
                placement.l(0, numCols - 2, position, 4)
                val lastCol = numCols - 1
                placement.l(0, lastCol, position, 5)
                placement.l(1, lastCol, position, 6)
                placement.l(2, lastCol, position, 7)
                placement.l(3, lastCol, position, 8)
                position++
            }
            if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
                val lastRow = numRows - 1
                placement.l(lastRow, 0, position, 1)
                val lastCol = numCols - 1
                placement.l(lastRow, lastCol, position, 2)
                val thirdLastCol = numCols - 3
                placement.l(0, thirdLastCol, position, 3)
                val secondLastCol = numCols - 2
                placement.l(0, secondLastCol, position, 4)
                placement.l(0, lastCol, position, 5)
                placement.l(1, thirdLastCol, position, 6)
                placement.l(1, secondLastCol, position, 7)
                placement.l(1, lastCol, position, 8)
                position++
            }
            // Sweep upward diagonally
            while (true) {
                // bits holds the grid, and a negative cell is still empty, so the sweeps fill each
                // cell at most once.
                bits = placement.c as ByteArray
                if (row < numRows && col >= 0 && bits[row * numCols + col] < 0) {
                    placement.o(row, col, position)
                    position++
                }
                val nextRow = row - 2
                val nextCol = col + 2
                if (nextRow < 0 || nextCol >= numCols) {
                    break
                }
                col = nextCol
                row = nextRow
            }
            // Between sweeps the walk steps one row up and five columns right. After the downward
            // sweep it steps five rows down and one column left, and repeats until it has passed
            // the grid in both directions.
            row--
            col += 5
            // Sweep downward diagonally
            while (true) {
                if (row >= 0 && col < numCols && bits[row * numCols + col] < 0) {
                    placement.o(row, col, position)
                    position++
                }
                val nextRow = row + 2
                val nextCol = col - 2
                if (nextRow >= numRows || nextCol < 0) {
                    break
                }
                row = nextRow
                col = nextCol
            }
            row += 5
            col--
        } while (row < numRows || col < numCols)
        val lastCol = numCols - 1
        val lastRow = numRows - 1
        // If the bottom-right cell stayed empty, it and the cell at (numRows-2, numCols-2) are
        // both set to 1.
        if (bits[lastRow * numCols + lastCol] < 0) {
            val one: Byte = 1
            bits[lastRow * numCols + lastCol] = one
            bits[rowBeforeLast * numCols + (numCols - 2)] = one
        }
        // Each region gains two modules per axis for its borders, so a single region with 10x10
        // data gives a 12x12 matrix.
        val symbolDataWidth = symbolInfo.b() * regionWidth
        val symbolDataHeight = symbolInfo.d() * regionHeight
        val dataWidth = symbolInfo.b() * regionWidth
        val symbolWidth = symbolInfo.b() * 2 + dataWidth
        val dataHeight = symbolInfo.d() * regionHeight
        val symbolHeight = symbolInfo.d() * 2 + dataHeight
        val matrix = Be.y_2(symbolWidth, symbolHeight, 1)
        var matrixY = 0
        for (y in 0 until symbolDataHeight) {
            val rowInRegion = y % regionHeight
            if (rowInRegion == 0) {
                // Alternating timing pattern on top of each region
                var x = 0
                var matrixX = 0
                while (true) {
                    val regionsWidth = symbolInfo.b() * regionWidth
                    if (x >= symbolInfo.b() * 2 + regionsWidth) {
                        break
                    }
                    matrix.c(matrixX, matrixY, x % 2 == 0)
                    matrixX++
                    x++
                }
                matrixY++
            }
            var matrixX = 0
            for (x in 0 until symbolDataWidth) {
                val colInRegion = x % regionWidth
                // A solid module starts each region's row. After the region's last data column
                // comes one module that alternates with the parity of y.
                if (colInRegion == 0) {
                    matrix.c(matrixX, matrixY, true)
                    matrixX++
                }
                matrix.c(matrixX, matrixY, bits[y * numCols + x].toInt() == 1)
                val afterData = matrixX + 1
                if (colInRegion == regionWidth - 1) {
                    matrix.c(afterData, matrixY, y % 2 == 0)
                    matrixX += 2
                } else {
                    matrixX = afterData
                }
            }
            val nextY = matrixY + 1
            if (rowInRegion == regionHeight - 1) {
                // Solid finder line below each region
                var x = 0
                var lineX = 0
                while (true) {
                    val regionsWidth = symbolInfo.b() * regionWidth
                    if (x >= symbolInfo.b() * 2 + regionsWidth) {
                        break
                    }
                    matrix.c(lineX, nextY, true)
                    lineX++
                    x++
                }
                matrixY += 2
            } else {
                matrixY = nextY
            }
        }
        val matrixWidth = matrix.b
        val outputWidth = Math.max(width, matrixWidth)
        val matrixHeight = matrix.c
        val outputHeight = Math.max(height, matrixHeight)
        // The scale is the largest whole factor that fits both axes, and the leftover is split as
        // padding. A 100x100 request for a 12x12 matrix gives factor 8 and padding (100-96)/2 = 2.
        val multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight)
        var leftPadding = (outputWidth - matrixWidth * multiple) / 2
        var topPadding = (outputHeight - matrixHeight * multiple) / 2
        val output: B7.b_2
        // If either requested side is smaller than the matrix, the output takes the matrix size
        // with no padding. The factor is then 1, because that axis's ratio is 1.
        if (height >= matrixHeight && width >= matrixWidth) {
            output = B7.b_2(width, height)
        } else {
            output = B7.b_2(matrixWidth, matrixHeight)
            leftPadding = 0
            topPadding = 0
        }
        val outputBits = output.d
        // Clears the output before any set modules are drawn.
        for (index in outputBits.indices) {
            outputBits[index] = 0
        }
        var inputY = 0
        var outputY = topPadding
        while (inputY < matrixHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < matrixWidth) {
                // Each set module is drawn as a multiple-by-multiple block at its scaled position.
                if (matrix.a(inputX, inputY).toInt() == 1) {
                    output.d(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    override fun then(container: com.google.android.gms.tasks.Task<Any?>): Any? {
        return null
    }

    override fun onAdded(element: Any?) {
        if (element != null) {
            throw ClassCastException()
        }
        Intrinsics.checkNotNullParameter(null, "element")
        val listeners = BridgeRegistry.listeners
        if (listeners != null) {
            for (index in 0 until listeners.size) {
                (listeners[index] as BridgeListener).onBridgeInterfaceAdded(null)
            }
        } else {
            for (listener in listeners as ArrayList<BridgeListener>) {
                listener.onBridgeInterfaceAdded(null)
            }
        }
    }

    override fun onRemoved(element: Any?) {
        if (element != null) {
            throw ClassCastException()
        }
        Intrinsics.checkNotNullParameter(null, "element")
        val listeners = BridgeRegistry.listeners
        if (listeners != null) {
            for (index in 0 until listeners.size) {
                (listeners[index] as BridgeListener).onBridgeInterfaceRemoved(null)
            }
        } else {
            for (listener in listeners as ArrayList<BridgeListener>) {
                listener.onBridgeInterfaceRemoved(null)
            }
        }
    }

    override fun toString(): String {
        // Variant 27 names itself RectangleShape; all others use the default Object string.
        return when (variant) {
            27 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
