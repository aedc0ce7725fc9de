/*
 * Bundles several unrelated zero-argument actions behind one function reference, with caseIndex
 * choosing which body runs against the stored receiver. Most cases act on the receiver and return
 * Unit. Case 1 returns a computed value or null, case 3 returns the result of y(), and the thread
 * checks return a Boolean. Case 6 hands off to run, which makes three passes over the manager's
 * collections in a fixed order. The first pass fills targetNodes, the second reads targetNodes and
 * fills invalidatedTargets, and the third reads both, so reordering the passes would change what
 * each pass sees.
 */
package app.coroutines

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import app.analytics.AnalyticsTracker
import app.base.Releasable
import app.credential.CredentialState
import app.credential.secondary.DelegatingCallback
import app.reactive.Preconditions
import app.response.AppUtils
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

/**
 * caseIndex is fixed at construction. Indices 0 to 12 have their own bodies, and any other value,
 * including negatives, runs the main-looper check. Each case casts receiver to the type it needs,
 * so a receiver of another type throws ClassCastException.
 */
class DispatchingFunction0(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val caseIndex: Int): Function0<Any?>, kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)  {
    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val `this` = this.receiver as AwardsListFragment
                val awardsViewModel = `this`.getViewModel() as AwardsViewModel
                // The event is logged before the check is built, so it is recorded however the
                // check later ends.
                AnalyticsTracker.logEvent("Add_To_Wallet_Button_Tapped")
                // The check is built as a Single from AwardsWalletCheckCoroutine. It is then
                // flat-mapped to a Completable through a DelegatingCallback that wraps a Presenter
                // on the same view model, and subscribed with two callbacks bound to the fragment.
                val createAwardsWalletCheck = Preconditions.createSingle(AwardsWalletCheckCoroutine(awardsViewModel, null))
                val onError = Presenter(awardsViewModel, 0)
                val onSuccess = DelegatingCallback(16, onError)
                val inactive: Disposable = AppUtils.subscribeCompletableWithError(SingleFlatMapCompletable(createAwardsWalletCheck, onSuccess)
                  , DispatchingTarget(`this`, 2), ActionFunction(`this`, 1))
                // The Disposable returned by the subscription is kept in the fragment's
                // disposables, the only place this code stores it.
                `this`.disposables.add(inactive)
                return Unit
            }
            1 -> {
                val `this` = this.receiver as View
                // The API 30 call runs on its own, whether or not a session is found afterwards.
                // On API 29 only the session lookup happens.
                if (Build.VERSION.SDK_INT >= 30) {
                   E0.g_2.a(`this`, 1)
                }
                // ContentCaptureSession exists from API 29, so below that level the case returns
                // null without touching it.
                if (Build.VERSION.SDK_INT >= 29) {
                    val contentSession: ContentCaptureSession? = E0.f_2.a(`this`)
                    // A null session also leads to null. Callers get null both on older platforms
                    // and when no session is found.
                    if (contentSession != null) {
                        return E0.d_2(contentSession, `this`)
                    }
                }
                return null
            }
            2 -> {
                val `this` = this.receiver as C0.v_2
                // Focus is cleared only when isFocused() or hasFocus() reports true, so on an
                // unfocused receiver this case does nothing.
                if (`this`.isFocused() || `this`.hasFocus()) {
                    `this`.clearFocus()
                }
                return Unit
            }
            3 -> {
                return (this.receiver as C0.v_2).y()
            }
            // Cases 4 and 5 run the same body, so either index releases the receiver.
            4 -> {
                (this.receiver as Releasable).release()
                return Unit
            }
            5 -> {
                (this.receiver as Releasable).release()
                return Unit
            }
            6 -> {
                val `this` = this.receiver as h0.d_2
                // Runs the three passes in run on the cast receiver. This case returns Unit
                // whatever run does.
                run(`this`)
                return Unit
            }
            7 -> {
                val `this` = this.receiver as androidx.compose.ui.focus.a_2
                // b is invoked only when t0() on d equals Inactive. Any other state leaves b
                // uncalled.
                if (`this`.d.t0() == h0.o_2.Inactive) {
                    `this`.b.invoke()
                }
                return Unit
            }
            8 -> {
                val `this` = this.receiver as CredentialState
                // Only case 8 stores true. Cases 9 and 10 both store false.
                `this`.flag.set(true)
                return Unit
            }
            9 -> {
                val `this` = this.receiver as CredentialState
                `this`.flag.set(false)
                return Unit
            }
            10 -> {
                val `this` = this.receiver as CredentialState
                `this`.flag.set(false)
                return Unit
            }
            11 -> {
                this.receiver as z6.c_2
                val name = Thread.currentThread().name
                // The match is case-sensitive because ignoreCase is false. The prefix may appear
                // anywhere in the thread name, not only at the start.
                return name.contains("Firebase Background Thread #", false)
            }
            12 -> {
                this.receiver as z6.c_2
                val name = Thread.currentThread().name
                return name.contains("Firebase Blocking Thread #", false)
            }
            else -> {
                this.receiver as z6.c_2
                // Returns true on any thread other than the main looper's thread.
                // Looper.isCurrentThread needs API 23 or later.
                return !Looper.getMainLooper().isCurrentThread()
            }
        }
    }

    /**
     * Takes three collections from manager and scans each one with the same group loop. Every pass
     * calls b() on the collection it scanned once that scan ends, and invalidatedTargets gets b()
     * after the last pass.
     */
    private fun run(manager: h0.d_2) {
        val propertiesNodes = manager.e
        val propertiesElements = propertiesNodes.b
        val propertiesMetadata = propertiesNodes.a
        // lastGroup is the metadata size minus 2. With fewer than two metadata words the scan is
        // skipped. With three words, groups 0 and 1 are scanned.
        val propertiesLastGroup = propertiesMetadata.size - 2
        val targetNodes = manager.c
        // Collect the focus targets affected by each invalidated focus properties node
        if (propertiesLastGroup >= 0) {
            var group = 0
            while (true) {
                // Each metadata Long covers eight slots, one byte each, and the low byte is tested
                // before shifting right by 8. Slot s of group g reads element g*8+s; for example,
                // group 1 slot 2 reads element 10.
                var slots = propertiesMetadata[group]
                // Skip metadata groups that hold no full slots
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // For a group before the last, group - lastGroup is negative, its inverse is
                    // non-negative and the shift gives 0, so 8 slots are read. For the last group
                    // the inverse is -1, the shift gives 1, and 7 slots are read. With lastGroup
                    // 1, group 0 reads 8 slots and group 1 reads 7.
                    val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A slot is used only when its current low byte is below 128, that is,
                        // when the byte's top bit is clear.
                        if ((slots and 0xffL) < 128L) {
                            val propertiesNode = (propertiesElements[(group shl 3) + slot] as h0.k_2) as c0.m_2
                            val start = propertiesNode.a
                            // A node whose start has t false is skipped entirely, and nothing from
                            // it reaches targetNodes.
                            if (start.t) {
                                // The walk starts at start. An h0.p_2 node is passed to
                                // targetNodes.a. A B0.k_2 node whose c has bit 0x400 set is
                                // replaced by those of its delegates that have the bit, found by
                                // starting at G and following f.
                                var node: c0.m_2? = start
                                var stack: S.e_2<c0.m_2>? = null
                                while (node != null) {
                                    if (node is h0.p_2) {
                                        targetNodes.a(node)
                                    } else if ((node.c and 0x400) != 0 && node is B0.k_2) {
                                        var delegate: c0.m_2? = node.G
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                // The first matching delegate replaces node in
                                                // place, without using the stack. From the second
                                                // match on, the pending node and each further
                                                // delegate are pushed onto a stack created on first
                                                // need with room for 16. For example, with matching
                                                // delegates X, Y and Z, node becomes X; then X and Y
                                                // are pushed and node is set to null; then Z is
                                                // pushed.
                                                if (++count == 1) {
                                                    node = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = S.e_2(arrayOfNulls<c0.m_2>(16))
                                                    }
                                                    if (node != null) {
                                                        stack.b(node)
                                                        node = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        // With exactly one match, the loop revisits the new node
                                        // directly. With none or several matches, the next node
                                        // comes from B0.e_2.f(stack), and the walk runs until node
                                        // is null.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    node = B0.e_2.f(stack)
                                }
                                val root = propertiesNode.a
                                if (!root.t) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                // After start itself, the nodes reached through start's f are
                                // scanned using an explicit branches stack with room for 16. When
                                // start's f is null, B0.e_2.b seeds branches from start instead.
                                val branches = S.e_2(arrayOfNulls<c0.m_2>(16))
                                val firstChild = root.f
                                if (firstChild == null) {
                                    B0.e_2.b(branches, root)
                                } else {
                                    branches.b(firstChild)
                                }
                                while (branches.n()) {
                                    // Each round takes the element at index branches.c - 1 through
                                    // branches.p, so branches are handled from the end.
                                    val branch = branches.p(branches.c - 1)
                                    // A branch whose d lacks bit 0x400 is not walked itself.
                                    // B0.e_2.b is called with branches and that branch, and the
                                    // loop moves to the next round.
                                    if ((branch.d and 0x400) == 0) {
                                        B0.e_2.b(branches, branch)
                                        continue
                                    }
                                    // Otherwise the chain from branch along f is followed until
                                    // the first node whose c has bit 0x400. That node gets the
                                    // same delegate walk as start, and the break leaves the rest
                                    // of the chain unvisited. A chain with no match contributes
                                    // nothing.
                                    var child: c0.m_2? = branch
                                    while (child != null) {
                                        if ((child.c and 0x400) != 0) {
                                            var childStack: S.e_2<c0.m_2>? = null
                                            while (child != null) {
                                                if (child is h0.p_2) {
                                                    targetNodes.a(child)
                                                } else if ((child.c and 0x400) != 0 && child is B0.k_2) {
                                                    var delegate: c0.m_2? = child.G
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.c and 0x400) != 0) {
                                                            if (++count == 1) {
                                                                child = delegate
                                                            } else {
                                                                if (childStack == null) {
                                                                    childStack = S.e_2(arrayOfNulls<c0.m_2>(16))
                                                                }
                                                                if (child != null) {
                                                                    childStack.b(child)
                                                                    child = null
                                                                }
                                                                childStack.b(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.f
                                                    }
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                child = B0.e_2.f(childStack)
                                            }
                                            break
                                        }
                                        child = child.f
                                    }
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the last group reads fewer than 8 slots, so this break ends the scan
                    // after it. The group == lastGroup check below covers the case where the mask
                    // test skipped the last group.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == propertiesLastGroup) {
                    break
                }
                group++
            }
        }
        propertiesNodes.b()

        val eventNodes = manager.d
        val eventElements = eventNodes.b
        val eventMetadata = eventNodes.a
        val eventLastGroup = eventMetadata.size - 2
        // invalidatedTargets is filled during this pass and read in the target pass that follows.
        val invalidatedTargets = manager.f
        // Send the new focus state to each invalidated focus event node
        if (eventLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = eventMetadata[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val eventNode = eventElements[(group shl 3) + slot] as h0.b_2
                            val eventModifier = eventNode as c0.m_2
                            val start = eventModifier.a
                            // An event node whose start has t false is set to Inactive
                            // immediately, with no walk.
                            if (!start.t) {
                                eventNode.z(h0.o_2.Inactive)
                            } else {
                                var focusTarget: h0.p_2? = null
                                var stack: S.e_2<c0.m_2>? = null
                                // requiresUpdate becomes false once any target found is reported
                                // true by targetNodes.c. Such targets are passed to
                                // invalidatedTargets, and the z call for this event node is
                                // skipped.
                                var requiresUpdate = true
                                var multipleTargets = false
                                var node: c0.m_2? = start
                                while (node != null) {
                                    if (node is h0.p_2) {
                                        // Finding a second h0.p_2 sets multipleTargets, and
                                        // focusTarget keeps the last target found. The child walk
                                        // below updates the same three variables for targets found
                                        // in the subtree.
                                        if (focusTarget != null) {
                                            multipleTargets = true
                                        }
                                        if (targetNodes.c(node)) {
                                            invalidatedTargets.a(node)
                                            requiresUpdate = false
                                        }
                                        focusTarget = node
                                    } else if ((node.c and 0x400) != 0 && node is B0.k_2) {
                                        var delegate: c0.m_2? = node.G
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                if (++count == 1) {
                                                    node = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = S.e_2(arrayOfNulls<c0.m_2>(16))
                                                    }
                                                    if (node != null) {
                                                        stack.b(node)
                                                        node = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    node = B0.e_2.f(stack)
                                }
                                val root = eventModifier.a
                                if (!root.t) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                // The subtree scan mirrors the one in the first pass: the same
                                // branches stack, the same bit 0x400 tests on d and c, and the
                                // same break after the first matching node in a chain.
                                val branches = S.e_2(arrayOfNulls<c0.m_2>(16))
                                val firstChild = root.f
                                if (firstChild == null) {
                                    B0.e_2.b(branches, root)
                                } else {
                                    branches.b(firstChild)
                                }
                                while (branches.n()) {
                                    val branch = branches.p(branches.c - 1)
                                    if ((branch.d and 0x400) == 0) {
                                        B0.e_2.b(branches, branch)
                                    } else {
                                        var child: c0.m_2? = branch
                                        while (child != null) {
                                            if ((child.c and 0x400) != 0) {
                                                var childStack: S.e_2<c0.m_2>? = null
                                                while (child != null) {
                                                    if (child is h0.p_2) {
                                                        if (focusTarget != null) {
                                                            multipleTargets = true
                                                        }
                                                        if (targetNodes.c(child)) {
                                                            invalidatedTargets.a(child)
                                                            requiresUpdate = false
                                                        }
                                                        focusTarget = child
                                                    } else if ((child.c and 0x400) != 0 && child is B0.k_2) {
                                                        var delegate: c0.m_2? = child.G
                                                        var count = 0
                                                        while (delegate != null) {
                                                            if ((delegate.c and 0x400) != 0) {
                                                                if (++count == 1) {
                                                                    child = delegate
                                                                } else {
                                                                    if (childStack == null) {
                                                                        childStack = S.e_2(arrayOfNulls<c0.m_2>(16))
                                                                    }
                                                                    if (child != null) {
                                                                        childStack.b(child)
                                                                        child = null
                                                                    }
                                                                    childStack.b(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.f
                                                        }
                                                        if (count == 1) {
                                                            continue
                                                        }
                                                    }
                                                    child = B0.e_2.f(childStack)
                                                }
                                                break
                                            }
                                            child = child.f
                                        }
                                    }
                                }
                                // The state passed to z is chosen in this order: several targets
                                // use h0.c_2.o on the event node, one target uses its t0(), and no
                                // target gives Inactive. For example, two targets that
                                // targetNodes.c does not report lead to h0.c_2.o(eventNode).
                                if (requiresUpdate) {
                                    eventNode.z(
                                        if (multipleTargets) h0.c_2.o(eventNode)
                                        else if (focusTarget != null) focusTarget.t0()
                                        else h0.o_2.Inactive
                                    )
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == eventLastGroup) {
                    break
                }
                group++
            }
        }
        eventNodes.b()

        val targetElements = targetNodes.b
        val targetMetadata = targetNodes.a
        val targetLastGroup = targetMetadata.size - 2
        // Re-evaluate each collected focus target and report changed ones
        if (targetLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = targetMetadata[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val focusTarget = targetElements[(group shl 3) + slot] as h0.p_2
                            // A target with t false is skipped, so neither w0 nor h0.c_2.A runs
                            // for it.
                            if (focusTarget.t) {
                                // The state is read before and after w0(). h0.c_2.A runs when the
                                // state changed, or when invalidatedTargets.c reports the target.
                                // Targets that held back an event-node update in the second pass
                                // are therefore reported even when their state is unchanged.
                                val previousState = focusTarget.t0()
                                focusTarget.w0()
                                if (previousState != focusTarget.t0() || invalidatedTargets.c(focusTarget)) {
                                    h0.c_2.A(focusTarget)
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == targetLastGroup) {
                    break
                }
                group++
            }
        }
        // b() is called on both target collections only after this pass, because
        // invalidatedTargets is read inside it.
        targetNodes.b()
        invalidatedTargets.b()

        // manager.b runs after all three passes, and only then are the collections checked with
        // g().
        manager.b.invoke()
        // For each collection, a false g() calls AppUtils.fail with the matching message and then
        // throws NullPointerException. The checks run in the order properties, event, target, so
        // the first failing one decides the message.
        if (!propertiesNodes.g()) {
            AppUtils.fail("Unprocessed FocusProperties nodes")
            throw NullPointerException()
        }
        if (!eventNodes.g()) {
            AppUtils.fail("Unprocessed FocusEvent nodes")
            throw NullPointerException()
        }
        if (!targetNodes.g()) {
            AppUtils.fail("Unprocessed FocusTarget nodes")
            throw NullPointerException()
        }
    }
}
