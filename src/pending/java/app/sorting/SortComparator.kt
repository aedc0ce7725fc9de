/*
 * A single Comparator whose ordering rule is chosen by kind, with delegate holding whatever that
 * rule needs. Kind 0 orders MaterialButtons. Kinds 1 and 2 first ask a delegate comparator and
 * break its ties on a BaseFragment field. Kind 3 compares string forms of a transform's results.
 * Every other kind orders modifier products by their layer in a visualiser view.
 */
package app.sorting

import B0.CropBounds

import kotlin.comparisons.compareValues

import H0.BaseFragment

import kotlin.jvm.functions.Function1

import Qd.y_2

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView
import com.dorvono.peppersdk.model.menu.ProductModifier

import app.actions.ViewContainer

import java.util.Comparator

class SortComparator(val kind:Int, val delegate: Any?) : Comparator<Any> {

    /**
     * Wraps a plain comparator as kind 1, so any tie it leaves is broken by CropBounds.X on the
     * fragments' c values.
     */
    constructor(comparator: Comparator<*>): this(1, comparator)

    override fun compare(first: Any?, second: Any?): Int {

        return when(kind) {
            0 -> {
                val t1 : MaterialButton = first as MaterialButton
                val t2 : MaterialButton = second as MaterialButton
                val x1 = t1.I.compareTo(t2.I)
                if( x1 != 0 )
                    x1
                else
                {
                    val y1 = t1.isPressed.compareTo(t2.isPressed)
                    if( y1 != 0 )
                        y1
                    else{
                        // The delegate must be the toggle group holding both buttons, so the last
                        // tie-break is their child order.
                        val parentView = delegate as MaterialButtonToggleGroup
                        parentView.indexOfChild(t1).compareTo(parentView.indexOfChild(t2))
                    }
                }
            }
            1 -> {
                val x1 = (delegate as Comparator<Any?>).compare(first, second)
                if( x1 != 0 )
                    x1
                else
                {
                    val t1 = first as BaseFragment
                    val t2 = second as BaseFragment

                    CropBounds.X.compare(t1.c, t2.c)
                }
            }
            2 -> {
                // Chaining another SortComparator lets rules nest. compareValues on g then puts
                // null before any non-null value.
                val x1 = (delegate as SortComparator).compare(first, second)
                if( x1 != 0 )
                    x1
                else
                {
                    val t1 = first as BaseFragment
                    val t2 = second as BaseFragment

                    compareValues(t1.g, t2.g)
                }
            }
            3 -> {
                val transform = delegate as Function1<Any, Comparable<*>>
                val t1 = first as y_2
                val t2 = second as y_2
                // Comparing toString results sorts lexicographically, so transform results 10 and
                // 9 give "10" before "9".
                compareValues(transform.invoke(t1).toString(), transform.invoke(t2).toString())
            }
            else -> {
                val product = first as ProductModifier.ModifierProduct
                val component = delegate as CustomProductVisualiserImageView
                val entry1 = component.productLayers[product.id] as ViewContainer?
                val x1: Int? = if (entry1 != null) entry1.layer else 0
                val otherProduct = second as ProductModifier.ModifierProduct
                val entry2 = component.productLayers[otherProduct.id] as ViewContainer?
                val x2: Int? = if (entry2 != null) entry2.layer else 0
                compareValues(x1, x2)
            }
        }
    }

}
