package app.layout

import android.widget.LinearLayout

/**
 * Layout params for a child of a horizontal LinearLayout row: the given width, the height of its
 * content; callers set a weight to share the row.
 */
class LayoutParamsHelper(width: Int) : LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
