package app.compat

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 4 is the decoration receiver plus canvas, parent and state. Arguments of the wrong type
 * fail with ClassCastException.
 */
object OnDrawOverFunction : FunctionReferenceImpl(4, RecyclerView.ItemDecoration::class.java, "onDrawOver", "onDrawOver(Landroid/graphics/Canvas;Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView\$State;)V", 0), (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Always returns Unit.
     */
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        val decoration = p0 as RecyclerView.ItemDecoration
        val canvas = p1 as Canvas
        val parent = p2 as RecyclerView
        val state = p3 as RecyclerView.State
        
        decoration.onDrawOver(canvas, parent, state)
        return Unit
    }
}
