/*
 * Captures a RecyclerView's item decorations as ItemInfo entries, in collectDecorationsBefore with
 * OnDrawFunction and in collectDecorationsAfter with OnDrawOverFunction. Both methods read
 * mItemDecorations and mState through FieldReader, draw each decoration into one DisplayRecorder,
 * and move its items into the caller's list. If either field reads as null, nothing is added. An
 * exception clears the recorder and prints the trace, and items already appended from earlier
 * decorations stay in the list.
 */
package app.compat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fields.FieldReader
import handlers.ViewContainerHandler
import model.ItemInfo

open class RecyclerViewHandler : ViewContainerHandler() {

    override fun getViewClass() = viewClass
    override fun getPriority(view: View) = 1

    /**
     * Each decoration is drawn with OnDrawFunction into the shared recorder. Its items are
     * appended to utils, then cleared so the next decoration starts empty.
     */
    override fun collectDecorationsBefore(view: View, utils: ArrayList<ItemInfo>) {
        super.collectDecorationsBefore(view, utils)
        if (view !is RecyclerView) return
        val recyclerView = view
        val function = OnDrawFunction.instance
        try {
            @Suppress("UNCHECKED_CAST")
            val decorations = FieldReader.readField("mItemDecorations", recyclerView)
                    as ArrayList<RecyclerView.ItemDecoration>? ?: return
            val state = FieldReader.readField("mState", recyclerView) as RecyclerView.State? ?: return
            for (item in decorations) {
                function.draw(item, recorder, recyclerView, state)
                utils += recorder.items
                recorder.items.clear()
            }
        } catch (e: Exception) {
            // Drops only the items left by the decoration that threw. Entries already appended to
            // utils are kept.
            recorder.items.clear()
            e.printStackTrace()
        }
    }

    override fun collectDecorationsAfter(view: View, utils: ArrayList<ItemInfo>) {
        super.collectDecorationsAfter(view, utils)
        if (view !is RecyclerView) return
        val recyclerView = view
        // Same walk as collectDecorationsBefore, but with OnDrawOverFunction.
        val function = OnDrawOverFunction.instance
        try {
            @Suppress("UNCHECKED_CAST")
            val decorations = FieldReader.readField("mItemDecorations", recyclerView)
                    as ArrayList<RecyclerView.ItemDecoration>? ?: return
            val state = FieldReader.readField("mState", recyclerView) as RecyclerView.State? ?: return
            for (item in decorations) {
                function.draw(item, recorder, recyclerView, state)
                utils += recorder.items
                recorder.items.clear()
            }
        } catch (e: Exception) {
            recorder.items.clear()
            e.printStackTrace()
        }
    }

    private val viewClass = try {
        // Touches a static member before returning the class. An Exception thrown there leaves
        // viewClass null.
        RecyclerView.T0
        RecyclerView::class.java
    } catch (e: Exception) {
        null
    }

    /**
     * One recorder per handler instance serves both methods. Each loop pass and each catch clears
     * it, so no items carry over between decorations or calls.
     */
    private val recorder = DisplayRecorder()
}
