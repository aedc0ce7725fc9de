// Stand-in for the view-sensitivity extensions of the Smartlook SDK
// (com.smartlook.android:smartlook-analytics, package com.smartlook.android.core.api.extension),
// which no registry reachable here serves. Written from the app's callers: TenantApplication marks
// whole view classes (EditText, TextInputLayout, DatePicker) with setSensitive(Class, true), and
// LocationsDialogFragment, LocationSearchFragment and FlowLayout mark single views with
// view.setSensitive(true) or view.isSensitive = true. Sensitive views are what a recording would
// hide; this stand-in records nothing, so it only keeps the marks.
@file:JvmName("Sensitivity")

package com.smartlook.android.core.api.extension

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/** Marks set on single views (weak keys, so marked views can still be collected). */
private val viewMarks: MutableMap<View, Boolean> = Collections.synchronizedMap(WeakHashMap())

/** Marks set on view classes; they apply to every view of the class or a subclass. */
private val classMarks: MutableMap<Class<out View>, Boolean> = Collections.synchronizedMap(LinkedHashMap())

/** Whether the view is hidden from recordings: its own mark first, else its class's, else false. */
var View.isSensitive: Boolean
    get() = viewMarks[this] ?: synchronized(classMarks) {
        classMarks.entries.firstOrNull { it.key.isInstance(this) }?.value
    } ?: false
    set(value) {
        viewMarks[this] = value
    }

@JvmName("setViewSensitive")
fun View.setSensitive(isSensitive: Boolean) {
    this.isSensitive = isSensitive
}

fun setSensitive(viewClass: Class<out View>, isSensitive: Boolean) {
    classMarks[viewClass] = isSensitive
}
