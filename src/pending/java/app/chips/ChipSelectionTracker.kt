/*
 * Tracks the checked chip ids of a group and keeps each chip's checked flag in step with the id
 * set. In single selection it drops the previous chip, and it can optionally refuse to clear the
 * last chip. It also assembles a view intent with session, instant-apps, share-state and
 * Accept-Language extras, plus activity options on API 34 and up. It collects annotated types and
 * reads their nullability from type bounds. Each method casts the shared store and selected fields
 * to the types its constructor kind put there, so a method must only be called on an instance
 * built for its kind.
 */
package app.chips

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import bd.O_2
import com.google.android.material.chip.ChipGroup
import app.core.v_2
import kd.u_2
import od.E_2
import Qd.C_2
import Qd.Z_2
import Qd.y_2
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Holds one of three kinds of state, chosen by the constructor: the checked ids of a chip group,
 * a Custom Tabs view intent being built (kind 2), or the context used to read nullability from
 * type annotations.
 */
internal class ChipSelectionTracker {

    /**
     * Kind 2 starts an empty ACTION_VIEW intent with singleSelection set to true. Any other kind
     * starts an empty id-to-chip map and an empty id set, with single selection off.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> {
                store = Intent(Intent.ACTION_VIEW)
                selected = n9.e_2()
                singleSelection = true
            }
            else -> {
                store = HashMap<Int, Any>()
                selected = HashSet<Int>()
            }
        }
    }

    /**
     * This constructor serves annotated type collection. Here selected holds the context from
     * which collectAnnotatedTypes reads default qualifiers and the resolver container.
     */
    constructor(seed: bd.k_2?, singleSelection: Boolean, containerContext: J0.k_2, host: kd.a_2?, usesShareState: Boolean) {
        this.store = seed
        this.singleSelection = singleSelection
        this.selected = containerContext
        this.host = host
        this.usesShareState = usesShareState
    }

    /**
     * Holds the intent in kind 2, the id-to-chip map in the chip kind, or the seed in the
     * five-argument kind.
     */
    @JvmField
    val store: Any?
    @JvmField
    val selected: Any?
    @JvmField
    var singleSelection: Boolean = false
    /**
     * When host is null on API 34 and up, buildCustomTabsIntent stores newly created activity
     * options here, and later builds reuse them.
     */
    @JvmField
    var host: Any? = null
    @JvmField
    var usesShareState: Boolean = false

    fun buildCustomTabsIntent(): v_2 {
        val intent: Intent = store as Intent

        // The session key is added with a null binder only when it is absent, so a session that is
        // already set is kept.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionBundle)
        }

        // In this kind, singleSelection carries the instant-apps flag, which the kind-2
        // constructor turns on.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", singleSelection)

        selected as n9.e_2
        intent.putExtras(Bundle())

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        val hint: String? = s.b_2.a()
        // Accept-Language comes from s.b_2.a() and is added only when that value is non-empty. A
        // header of that name already in the headers bundle is left untouched.
        if (!TextUtils.isEmpty(hint)) {
            val hdr: Bundle =
                if (intent.hasExtra("com.android.browser.headers")) {
                    intent.getBundleExtra("com.android.browser.headers")!!
                } else {
                    Bundle()
                }
            if (!hdr.containsKey("Accept-Language")) {
                hdr.putString("Accept-Language", hint)
                intent.putExtra("com.android.browser.headers", hdr)
            }
        }

        // Below API 34, host is passed through as it is, so a null host yields a null options
        // bundle.
        if (Build.VERSION.SDK_INT >= 34) {
            if (host as ActivityOptions? == null) {
                host = s.a_2.a()
            }
            s.c_2.a(host as ActivityOptions, usesShareState)
        }

        val finalOpts = host as ActivityOptions?

        return v_2(intent, finalOpts?.toBundle(), false)
    }

    /**
     * Returns false, changing nothing, when the chip's id is already selected. In single
     * selection, the chip mapped to the first selected id is deselected first, without enforcing
     * selection so that the set can empty. Otherwise the lookup uses -1.
     */
    fun selectChip(chip: ChildListProvider): Boolean {
        val id = chip.getId()
        val ids = selected as HashSet<Int>
        if (ids.contains(id)) return false

        val prevChip = (store as HashMap<*, *>)[getFirstSelectedId()] as ChildListProvider?
        if (prevChip != null) {
            deselectChip(prevChip, false)
        }

        val result = ids.add(id)
        // The checked flag is set only when it differs, so a chip already checked by a click is
        // not set again.
        if (!chip.isChecked()) {
            chip.setChecked(true)
        }
        return result
    }

    fun deselectChip(chip: ChildListProvider, enforceSelection: Boolean): Boolean {
        val id = chip.getId()
        val ids = selected as HashSet<Int>

        if (!ids.contains(id)) return false

        // With enforceSelection, the last selected chip is re-checked and kept, so the group never
        // ends empty. For example, with the set {4}, deselecting chip 4 returns false and 4 stays
        // selected.
        if (enforceSelection && ids.size == 1 && ids.contains(id)) {
            chip.setChecked(true)
            return false
        }

        val result = ids.remove(id)
        if (chip.isChecked()) {
            chip.setChecked(false)
        }
        return result
    }

    /**
     * Returns -1 when single selection is off or when no id is selected.
     */
    fun getFirstSelectedId(): Int {
        if (singleSelection) {
            val ids = selected as HashSet<Int>
            if (ids.isNotEmpty()) {
                return ids.iterator().next()
            }
        }
        return -1
    }

    fun notifyHost() {
        val h = host as A5.h_2? ?: return
        val ids = HashSet(selected as HashSet<Int>)
        val chipGroup = h.b as ChipGroup
        val listener = chipGroup.h
        if (listener != null) {
            chipGroup.i_2.getCheckedChildIds(chipGroup)
            val checkedListener = (listener as t4.i).b as ChipGroup
            if (checkedListener.i_2.singleSelection) {
                checkedListener.getCheckedChipId()
                throw NullPointerException()
            }
        }
    }

    /**
     * Follows the parent's child order, not the order of selection. For example, children with ids
     * 3, 5 and 7 and the selection {7, 3} give [3, 7]. Children that are not ChildListProvider are
     * skipped.
     */
    fun getCheckedChildIds(parent: ViewGroup): ArrayList<Int> {
        val ids = HashSet(selected as HashSet<Int>)
        val result = ArrayList<Int>()
        for (j in 0 until parent.getChildCount()) {
            val child = parent.getChildAt(j)
            if (child is ChildListProvider && ids.contains(child.getId())) {
                result.add(child.getId())
            }
        }
        return result
    }

    /**
     * Resolves qualifiers from the default qualifiers and container held in selected, together
     * with param's annotations. It then wraps param with them and collects that result and
     * everything beneath it, depth first.
     */
    fun collectAnnotatedTypes(param: Td.c_2): ArrayList<Any?> {
        val handler = selected as J0.k_2
        val defaultQualifiers = (handler.e as wc.f_2<*>).value as u_2
        val container = handler.b as nd.b_2
        val annotations = (param as y_2).annotations
        val resolver = container.q.b(defaultQualifiers, annotations)
        val annotated = rd.a_2(param, resolver, null)
        val extractor = od.a_2(4, this)
        val out = ArrayList<Any?>(1)
        collectRecursive(annotated, out, extractor)
        return out
    }

    companion object {

        /** Adds [item] and, depth first, everything [children] yields below it. */
        @JvmStatic
        fun collectRecursive(item: Any?, out: ArrayList<Any?>, children: od.a_2) {
            // Each item is added before its children, so the list comes out in pre-order.
            out.add(item)
            val next = children.invoke(item) as Iterable<*>?
            if (next != null) {
                for (child in next) {
                    collectRecursive(child, out, children)
                }
            }
        }

        /** Derives a nullability qualifier for a lazily resolved type parameter from its upper bounds. */
        @JvmStatic
        fun boundsNullability(typeParameter: O_2): rd.h_2? {
            if (typeParameter !is E_2) return null
            val upperBounds = typeParameter.upperBounds
            // The bounds are used as they are when any of them has its own nullability. Otherwise
            // they are replaced by their non-null Qd.c_2.f mappings, and with neither there is no
            // qualifier.
            if (upperBounds.all { Rd.g_2.B(it) }) return null
            val bounds: List<*> =
                if (upperBounds.any { nullabilityOf(it) != null }) {
                    upperBounds
                } else if (upperBounds.any { Qd.c_2.f(it as y_2) != null }) {
                    upperBounds.mapNotNull { Qd.c_2.f(it as y_2) }
                } else {
                    return null
                }
            // The result is NULLABLE only when every chosen bound passes Rd.g_2.H. The flag is
            // true when the mapped list replaced the original bounds.
            val qualifier = if (bounds.all { Rd.g_2.H(it as Td.c_2) }) rd.g_2.NULLABLE else rd.g_2.NOT_NULL
            return rd.h_2(qualifier, bounds !== upperBounds)
        }

        @JvmStatic
        fun classNameOf(type: C_2): zd.e_2? {
            Z_2.a
            val classifier = type.T().o()
            val descriptor = if (classifier is bd.e_2) classifier else null
            // Returns null unless the classifier is a bd.e_2.
            return if (descriptor != null) Cd.d_2.g(descriptor) else null
        }

        /** NULLABLE when even the lower bound is nullable, NOT_NULL when even the upper bound is not, else null. */
        @JvmStatic
        fun nullabilityOf(type: Td.c_2): rd.g_2? {
            // Each bound falls back to Rd.g_2.h when Rd.g_2.g gives null. If that is null too, the
            // !! throws a NullPointerException.
            val lower = Rd.g_2.g(type)?.let { Rd.g_2.N(it) } ?: Rd.g_2.h(type)!!
            if (Rd.g_2.F(lower)) {
                return rd.g_2.NULLABLE
            }
            val upper = Rd.g_2.g(type)?.let { Rd.g_2.Y(it) } ?: Rd.g_2.h(type)!!
            if (!Rd.g_2.F(upper)) {
                return rd.g_2.NOT_NULL
            }
            return null
        }
    }
}
