/*
 * Runs one of many deferred actions against a target object, with the integer kind choosing both
 * the action and the type the target is cast to. Callers build an instance with a kind and a
 * target and hand it to whatever later calls run, as kind 20 does by posting to a view. A target
 * that does not match its kind fails with ClassCastException only when run executes. Kind 11
 * delegates to loadEmojiMetadata, kind 20 chains into kind 9 for the same view, and any kind
 * outside 0 through 28 falls to the progress bar branch. Kinds 0, 11 and 15 take locks on objects
 * held by their targets.
 */
package app.crashlytics

import B6.u0_2
import C0.G_2
import C0.H0_2
import C0.I0_2
import C0.v_2
import Z6.E_2
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.F_2
import androidx.lifecycle.X_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.smartlook.v0_2
import app.actions.LoyaltyBalanceView
import app.content.ContentScreen
import app.databinding.CtaBinding
import app.flows.StartOrderInputDialog
import ui.backpress.BackPressCallback
import evrirel.PopupWindowTracker
import app.response.AppUtils
import app.tip.EnterCustomTipDialog
import app.ui.dialog.MessageDialog
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Both fields are exposed to Java as plain fields through JvmField; the pair is fixed at
 * construction, so one instance always repeats the same action each time run is called.
 */
class RunnableTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Fetches font info through loader.c(), requires result code 0, builds a Typeface and a mapped
     * buffer from it, wraps both in Z6.r, and delivers that to loader.h.B; any Throwable on the
     * way is delivered to loader.h.A instead, and loader.b() runs after either outcome.
     */
    private fun loadEmojiMetadata() {
        val loader = target as V1.q
        // The lock on loader.d guards h; if no receiver is set when the task starts, nothing is
        // fetched and b() is not called.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo: y1.h_2 = loader.c()
            val resultCode = fontInfo.e
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any nonzero code, including 2, becomes an exception that the catch below routes to
            // h.A.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The finally at the end of this block closes the section opened on the next line even
            // when building the typeface or the buffer throws.
            val metadataRepo: Z6.r = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                val fonts = arrayOf(fontInfo)
                f5.d_2.f("TypefaceCompat.createFromFontInfo")
                val typeface: Typeface? = try {
                    s1.f_2.a.q(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer: MappedByteBuffer? = u0_2.R(loader.a, fontInfo.a)
                // A missing buffer or a null typeface are both reported through the same
                // exception, so h.A cannot tell them apart.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    Z6.r(typeface, W5.a_2.O(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // h is read again under the lock; the ?. skips delivery if it became null while fonts
            // were being loaded.
            synchronized(loader.d) {
                loader.h?.B(metadataRepo)
            }
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.A(e)
            }
            loader.b()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Snapshots the pending entries only when the mark on b is set, clears the mark,
                // and writes the snapshot through h outside the lock; a second run with no new
                // mark finds map null and writes nothing.
                val keysMap = target as t_2
                val queuedSerializer = keysMap.c as AtomicReference<Any?>
                var map: Map<String, String>? = null
                // The queued reference is cleared before the snapshot, so an update arriving
                // afterwards can queue a new run.
                queuedSerializer.set(null)
                synchronized(keysMap) {
                    if ((keysMap.b as AtomicMarkableReference<Any?>).isMarked) {
                        val keys = (keysMap.b as AtomicMarkableReference<Any?>).reference as e_2
                        synchronized(keys) {
                            // The HashMap copy is taken while holding the lock on keys, so later
                            // changes to keys.a do not alter the map handed on.
                            map = Collections.unmodifiableMap(HashMap(keys.a))
                        }
                        val markable = keysMap.b as AtomicMarkableReference<Any?>
                        // Passing the same reference with false clears only the mark and keeps the
                        // stored entries.
                        markable.set(markable.reference as e_2, false)
                    }
                }
                val keyData = map
                if (keyData != null) {
                    // Reached only when a snapshot was taken; the write happens after both locks
                    // are released.
                    val userMetadata = keysMap.d as E6.d_2
                    (userMetadata.b as h_2).h(userMetadata.a as String, keyData, keysMap.a_4)
                }
            }
            1 -> {
                StartOrderInputDialog.focusEmptyField(target as StartOrderInputDialog)
            }
            2 -> {
                val view = target as v_2
                view.H0 = false
                // The !! throws NullPointerException if no pending event is stored; the check
                // below then requires that event to be a hover exit before passing it to H.
                val event: MotionEvent = view.B0_3!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.H(event)
            }
            3 -> {
                val delegate = target as G_2
                Trace.beginSection("measureAndLayout")
                try {
                    // Both traced steps close their sections in finally, but J is reset only when
                    // neither step throws.
                    delegate.d.u(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.n()
                } finally {
                    Trace.endSection()
                }
                delegate.J = false
            }
            4 -> {
                (target as CarouselLayoutManager).A0()
            }
            5 -> {
                ((target as CtaBinding).label as PepperButton).callOnClick()
            }
            6 -> {
                (target as PopupWindowTracker).refreshOverlay()
            }
            7 -> {
                L.t_2.a(target as L.t_2)
            }
            8 -> {
                val enterCustomTipDialog = target as EnterCustomTipDialog
                // Focus is requested before the keyboard is shown so the keyboard is attached to
                // this input.
                enterCustomTipDialog.binding.input.requestFocus()

                AppUtils.showKeyboard(enterCustomTipDialog.binding.input)
            }
            9 -> {
                (target as View).let {
                    // The !! throws if the platform returns no InputMethodManager; SHOW_IMPLICIT
                    // asks for the keyboard without forcing it.
                    it.context.getSystemService(InputMethodManager::class.java)!!
                        .showSoftInput(
                            it,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                }
            }
            10 -> {
                (target as ContentScreen).binding.contentLayout.requestLayout()
            }
            11 -> {
                loadEmojiMetadata()
            }
            12 -> {
                (target as MessageDialog).show()
            }
            13 -> {
                val tracker = target as W5.g_2
                // b is cleared first; when the drag helper exists and f() reports true, c is
                // called again with the stored value, otherwise h equal to 2 makes the behavior x
                // to that value.
                tracker.b = false
                val behavior = tracker.e as SideSheetBehavior<*>
                val dragHelper: O1.d_2? = behavior.i
                if (dragHelper != null && dragHelper.f()) {
                    tracker.c(tracker.c)
                } else if (behavior.h == 2) {
                    behavior.x(tracker.c)
                }
            }
            14 -> {
                (target as BackPressCallback).let {
                    // Each view is made visible only if present; a null view is skipped without
                    // error.
                    it.contentView?.let { view -> AppUtils.setVisibleOrGone(view, true) }
                    it.fragmentContainer?.let { view -> AppUtils.setVisibleOrGone(view, true) }
                }
            }
            15 -> {
                (target as J0.k_2).let {
                    // Holding the deque's lock keeps its contents fixed while they are joined.
                    synchronized(it.e as ArrayDeque<*>) {
                        // For entries "a" and "b" with separator ";" the stored string is "a;b;";
                        // an empty deque stores an empty string. commit writes synchronously on
                        // the calling thread.
                        val editor = (it.b as SharedPreferences).edit()
                        val key = it.c as String
                        val builder = StringBuilder()
                        // Every entry is followed by the separator, including the last one.
                        for (item in it.e as ArrayDeque<*>) {
                            builder.append(item)
                            builder.append(it.d as String)
                        }
                        // The joined string replaces whatever was stored under key c.
                        editor.putString(key, builder.toString()).commit()
                    }
                }
            }
            16 -> {
                (target as E_2).let {
                    // The warning is logged before it.b.d(null) is called, so the message appears
                    // even if that call throws.
                    Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: ${it.a.getAction()} finishing.",
                    )
                    it.b.d(null)
                }
            }
            17 -> {
                (target as X_2).let {
                    // With b equal to 0, c is set and ON_PAUSE is sent; then a equal to 0 with c
                    // set sends ON_STOP and sets d. For example, b = 0 and a = 0 send both events
                    // in that order, while b = 1 with c still false sends neither.
                    val resumedCount = it.b
                    val registry: F_2 = it.f
                    if (resumedCount == 0) {
                        it.c = true
                        registry.e(androidx.lifecycle.t_2.ON_PAUSE)
                    }
                    // c may also be true from an earlier run, so ON_STOP can follow without a
                    // pause in this run.
                    val stop = it.a == 0 && it.c
                    if (stop) {
                        registry.e(androidx.lifecycle.t_2.ON_STOP)
                        it.d = true
                    }
                }
            }
            18 -> {
                (target as c.i).let {
                    // The stored runnable runs at most once per assignment; it is cleared only
                    // after it returns, so if it throws, b keeps it.
                    val runnable = it.b
                    if (runnable != null) {
                        runnable.run()
                        it.b = null
                    }
                }
            }
            19 -> {
                c.n_2.a(target as c.n_2)
            }
            20 -> {
                (target as EditText).let {
                    it.requestFocus()
                    // The keyboard request goes through the view's message queue as kind 9, so it
                    // runs after focus has been applied.
                    it.post(RunnableTask(9, it))
                }
            }
            21 -> {
                (target as com.google.android.material.textfield.c_2).let {
                    it.t(true)
                }
            }
            22 -> {
                (target as com.google.android.material.textfield.h_2).let {
                    // The popup state is read once and the same value is passed to t and stored in
                    // m, so both agree.
                    val isPopupShowing = it.h.isPopupShowing
                    it.t(isPopupShowing)
                    it.m = isPopupShowing
                }
            }
            23 -> {
                (target as TextInputLayout).d.requestLayout()
            }
            24 -> {
                (target as com.google.android.material.timepicker.e_2).l()
            }
            25 -> {
                com.smartlook.b_2.b(target as com.smartlook.b_2)
            }
            26 -> {
                v0_2.d_2.b(target as v0_2.d_2)
            }
            27 -> {
                (target as e0.d_2).let {
                    // Runs only when d() is true. It refreshes layout, reports semantics changes
                    // through n and j against the previous root H, reports text changes per node,
                    // rebuilds G from the current nodes, then stores the new root in H and clears
                    // I.
                    if (it.d()) {
                        val view = it.a_4
                        view.u(true)

                        it.n(
                            view.semanticsOwner.a(),
                            it.H
                        )
                        it.j(
                            view.semanticsOwner.a(),
                            it.H
                        )

                        // The node map is an open-addressing table: metadata words of eight
                        // control bytes each, with keys at index group * 8 + byte.
                        val currentSemanticsNodes = it.c()
                        val currentIds = currentSemanticsNodes.b
                        val currentSemanticsNodeMap = currentSemanticsNodes.a
                        val e = currentSemanticsNodeMap.size - 2
                        val previousSemanticsNodes = it.G
                        if (e >= 0) {
                            var i = 0
                            while (true) {
                                // A group is skipped only when every one of its eight bytes has
                                // bit 7 set and bit 0 clear, for example 0x80 in all eight.
                                var slot = currentSemanticsNodeMap[i]
                                // Skip groups of eight control bytes without an occupied slot.
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // ~(i - e) is negative except when i equals e, so m is 8 for
                                    // earlier groups and 7 for the last. With e = 3, groups 0 to 2
                                    // scan eight bytes and group 3 scans seven, then the loop
                                    // stops.
                                    val m = 8 - (i - e).inv().ushr(31)
                                    var j = 0
                                    while (j < m) {
                                        if ((slot and 0xFFL) < 128L) {
                                            // A control byte below 128 marks an occupied slot; for
                                            // group 2, byte 5, the key index is 2 * 8 + 5 = 21.
                                            val id = currentIds[(i shl 3) + j]
                                            val previousNode = previousSemanticsNodes.f(id) as H0_2?
                                            val currentNode = currentSemanticsNodes.f(id) as I0_2?
                                            val currentSemanticsNode = currentNode?.a
                                            // A current node must exist for every occupied key; if
                                            // fail returns, a NullPointerException is thrown.
                                            if (currentSemanticsNode == null) {
                                                AppUtils.fail("no value for specified key")
                                                throw NullPointerException()
                                            }
                                            val currentSemanticsConfiguration = currentSemanticsNode.d
                                            val semanticsNodeId = currentSemanticsNode.g
                                            val currentValues = currentSemanticsConfiguration.a
                                            if (previousNode == null) {
                                                for (entries in currentSemanticsConfiguration) {
                                                    val textKey = H0.p_2.s
                                                    if (entries.key == textKey) {
                                                        // For a node with no previous entry, the first list
                                                        // element is always reported; a null or empty list
                                                        // is reported as the string "null".
                                                        val list = currentValues[textKey] as List<*>?
                                                        it.m(
                                                            semanticsNodeId,
                                                            (if (list != null) list.firstOrNull() as J0.c_2? else null).toString(),
                                                        )
                                                    }
                                                }
                                            } else {
                                                for (entries in currentSemanticsConfiguration) {
                                                    val textKey = H0.p_2.s
                                                    if (entries.key == textKey) {
                                                        val previousList = previousNode.a.a[textKey] as List<*>?
                                                        val previousTraversalIndex =
                                                            if (previousList != null) previousList.firstOrNull() as J0.c_2? else null
                                                        val currentList = currentValues[textKey] as List<*>?
                                                        val currentTraversalIndex =
                                                            if (currentList != null) currentList.firstOrNull() as J0.c_2? else null
                                                        // Comparison uses equals, so a node is reported only
                                                        // when the first element of its list changed.
                                                        if (previousTraversalIndex != currentTraversalIndex) {
                                                            it.m(
                                                                semanticsNodeId,
                                                                currentTraversalIndex.toString(),
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        slot = slot shr 8
                                        j++
                                    }
                                    if (m != 8) {
                                        break
                                    }
                                }
                                if (i == e) {
                                    break
                                }
                                i++
                            }
                        }
                        // G is emptied and then refilled from a fresh c() result, so entries for
                        // nodes that disappeared are dropped.
                        previousSemanticsNodes.a()
                        val lastSemanticsNodesRes = it.c()
                        val lastSemanticsNodes = lastSemanticsNodesRes.b
                        val lastMetadata = lastSemanticsNodesRes.c
                        val semanticsNodeMap = lastSemanticsNodesRes.a
                        val h = semanticsNodeMap.size - 2
                        if (h >= 0) {
                            var a = 0
                            while (true) {
                                var slot = semanticsNodeMap[a]
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Same group scan as above: eight bytes per group and seven in
                                    // the group at index h.
                                    val i2 = 8 - (a - h).inv().ushr(31)
                                    var o = 0
                                    while (o < i2) {
                                        if ((slot and 0xFFL) < 128L) {
                                            val index = (a shl 3) + o
                                            val semanticsType = lastSemanticsNodes[index]
                                            val metadata1 = lastMetadata[index] as I0_2
                                            // Each occupied slot stores its node's a together with
                                            // the current c() result under the same key.
                                            previousSemanticsNodes.i(semanticsType, H0_2(metadata1.a, it.c()))
                                        }
                                        slot = slot shr 8
                                        o++
                                    }
                                    if (i2 != 8) {
                                        break
                                    }
                                }
                                if (a == h) {
                                    break
                                }
                                a++
                            }
                        }
                        // H is replaced only after both passes, so the comparisons above used the
                        // root from the previous run.
                        it.H = H0_2(
                            view.semanticsOwner.a(),
                            it.c()
                        )
                        it.I = false
                    }
                }
            }
            28 -> {
                (target as LoyaltyBalanceView).disposables.clear()
            }
            else -> {
                val activity = target as PreOrderOC2Activity
                // A destroyed activity is left untouched; otherwise the bar is hidden and its
                // alpha reset to 1 so a later show starts fully opaque.
                if (!activity.isDestroyed) {
                    with(activity.binding.progressBar) {
                        AppUtils.setVisibleOrGone(this, false)
                        alpha = 1F
                    }
                }
            }
        }
    }
}
