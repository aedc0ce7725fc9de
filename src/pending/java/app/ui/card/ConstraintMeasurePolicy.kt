/*
 * Measures a list of measurables against packed constraints and passes the packed result to
 * measureScope.W. With no measurables the size comes straight from the constraints. Otherwise the
 * width and height dimensions are set on cs.f, and the widget tree in constraintSet.a is kept
 * while each measurable's g() still matches contentMeasure.f. If not, it is rebuilt through
 * contentMeasure.c.c and ordered passes over cs.c and cs.d. The map stored in constraintSet.b is
 * the same instance handed to the MeasureResultLambda callback.
 */
package app.ui.card

import app.lambdas.ContentBuildLambda
import app.lambdas.MeasureResultLambda

class ConstraintMeasurePolicy(
    private val sizeState: Q.X_2<Unit>,
    private val constraintSet: Z0.l_2,
    private val contentMeasure: Z0.k_2,
    private val tickState: Q.X_2<Boolean>
) : z0.z_2 {
    override fun measure_3p2s80s(measureScope: z0.B_2, measurables: List<z0.y_2>, constraints: Long): z0.A_2 {
        val emptyMap = LinkedHashMap<Any?, Any?>()
        sizeState.value
        val currentLayoutDirection = measureScope.layoutDirection
        var finalMeasuredSize = 0L
        // The same map object is cleared again below and passed to MeasureResultLambda, so
        // constraintSet.b and the callback share one instance.
        constraintSet.b = emptyMap

        if (measurables.isEmpty()) {
            // With no measurables the packed size is built only from U0.a_2.j and U0.a_2.i of the
            // constraints, and constraintSet's widgets are left as they were.
            finalMeasuredSize = l6.b_2.b(U0.a_2.j(constraints), U0.a_2.i(constraints))
        } else {
            val wrapContent = e1.f_2.i
            // When U0.a_2.f holds, the dimension comes from U0.a_2.h. Otherwise it starts from
            // wrapContent and takes U0.a_2.j as its a field only when that is zero or more, so 0
            // is stored but -1 is not. Height follows the same rule with e, g and i.
            val widthDimension = if (U0.a_2.f(constraints)) {
                e1.f_2.b(U0.a_2.h(constraints))
            } else {
                val dimension = e1.f_2(wrapContent)
                val minWidth = U0.a_2.j(constraints)
                if (minWidth >= 0) {
                    dimension.a = minWidth
                }
                dimension
            }
            val cs = constraintSet.e
            cs.f.d0 = widthDimension
            val heightDimension = if (U0.a_2.e(constraints)) {
                e1.f_2.b(U0.a_2.g(constraints))
            } else {
                val dimension = e1.f_2(wrapContent)
                val minHeight = U0.a_2.i(constraints)
                if (minHeight >= 0) {
                    dimension.a = minHeight
                }
                dimension
            }
            val root = cs.f
            root.e0 = heightDimension
            val container = constraintSet.a
            root.d0.a(container, 0)
            root.e0.a(container, 1)
            cs.l = constraints
            // cs.b is true for every layout direction except Rtl.
            cs.b = currentLayoutDirection != U0.j.Rtl

            constraintSet.b.clear()
            constraintSet.c.clear()
            constraintSet.d.clear()

            val references = contentMeasure.f
            // The previous mapping is reused when the content's layout ids are unchanged
            var upToDate = false
            // Reuse needs contentMeasure.d to be false, equal counts, and a match at each index.
            // Three measurables against three references whose second differs stop at i = 1 and
            // force a rebuild, and so does a reorder.
            if (!contentMeasure.d && measurables.size == references.size) {
                upToDate = true
                for (i in 0 until measurables.size) {
                    val data = measurables.get(i).g()
                    if ((data as? Z0.g_2) != references.get(i)) {
                        upToDate = false
                        break
                    }
                }
            }

            if (upToDate) {
                De.l_2.d(cs, measurables)
            } else {
                // Each widget in cs.c goes through D() before the map is cleared, and root is put
                // back under key 0 so it survives every rebuild.
                val helpers = cs.c
                for (key in helpers.keys) {
                    (helpers[key] as e1.h_2).c().D()
                }
                helpers.clear()
                helpers.put(0, root)
                val helperMap = cs.d
                helperMap.clear()
                cs.e.clear()
                cs.h.clear()
                cs.j = true
                references.clear()
                val buildContent = ContentBuildLambda(measurables, contentMeasure, cs, 11)
                contentMeasure.c.c(Unit, contentMeasure.e, buildContent)
                // Clearing contentMeasure.d lets the next pass take the reuse branch if the
                // measurables still match.
                contentMeasure.d = false

                De.l_2.d(cs, measurables)

                container.r0.clear()
                root.d0.a(container, 0)
                root.e0.a(container, 1)

                // Helper widgets are bound to their references before any widget joins container.
                // A key missing from cs.c gets a reference from cs.b(key).
                for (key in helperMap.keys) {
                    val helperWidget = (helperMap[key] as e1.g_2).t()
                    if (helperWidget != null) {
                        val reference = (helpers[key] as e1.h_2?) ?: cs.b(key)
                        reference.b(helperWidget)
                    }
                }
                for (key in helpers.keys) {
                    val reference = helpers[key] as e1.h_2
                    if (reference !== root && reference.d() is e1.g_2) {
                        val helperWidget = (reference.d() as e1.g_2).t()
                        if (helperWidget != null) {
                            val target = (helpers[key] as e1.h_2?) ?: cs.b(key)
                            target.b(helperWidget)
                        }
                    }
                }
                // Every reference except root adds its widget to container, with i0 set to the
                // key's string and U cleared. Root is bound to container itself.
                for (key in helpers.keys) {
                    val reference = helpers[key] as e1.h_2
                    if (reference !== root) {
                        val widget = reference.c()
                        widget.i0 = reference.key.toString()
                        widget.U = null
                        if (reference.d() is f1.g_2) {
                            reference.a()
                        }
                        container.V(widget)
                    } else {
                        reference.b(container)
                    }
                }
                // Targets from m0 are added only after all widgets are in container, and
                // helper.a() runs for every entry of cs.d, even one whose t() is null.
                for (key in helperMap.keys) {
                    val helper = helperMap[key] as e1.g_2
                    if (helper.t() != null) {
                        for (targetKey in helper.m0) {
                            val reference = helpers[targetKey] as e1.h_2
                            helper.t().V(reference.c())
                        }
                    }
                    helper.a()
                }
                // A target is looked up in cs.c first, then accepted if it is itself an e1.h_2.
                // Anything else is printed and skipped, so layout goes on without it.
                for (key in helpers.keys) {
                    val reference = helpers[key] as e1.h_2
                    if (reference !== root && reference.d() is e1.g_2) {
                        val helper = reference.d() as e1.g_2
                        val helperWidget = helper.t()
                        if (helperWidget != null) {
                            for (targetKey in helper.m0) {
                                val target = helpers[targetKey] as e1.h_2?
                                if (target != null) {
                                    helperWidget.V(target.c())
                                } else if (targetKey is e1.h_2) {
                                    helperWidget.V(targetKey.c())
                                } else {
                                    println("couldn't find reference for " + targetKey)
                                }
                            }
                            reference.a()
                        }
                    }
                }
                // The last pass calls a() on every reference, root included, and copies each
                // non-null key's string into its widget's k.
                for (key in helpers.keys) {
                    val reference = helpers[key] as e1.h_2
                    reference.a()
                    val widget = reference.c()
                    if (widget != null && key != null) {
                        widget.k = key.toString()
                    }
                }
            }

            container.S(U0.a_2.h(constraints))
            container.N(U0.a_2.g(constraints))
            container.s0.Q(container)
            container.E0 = 257
            a1.c_2.q = container.c0(512)
            container.a0(container.E0, 0, 0, 0, 0, 0, 0)

            finalMeasuredSize = l6.b_2.b(container.r(), container.l())
        }
        tickState.value

        val callback = MeasureResultLambda(constraintSet, measurables, emptyMap, 7)
        // The high 32 bits of finalMeasuredSize become the first argument and the low 32 bits the
        // second, so 0x0000006400000032 gives 100 and 50.
        return measureScope.W(
            (finalMeasuredSize shr 32).toInt(),
            (finalMeasuredSize and 0xffffffffL).toInt(),
            kotlin.collections.emptyMap(),
            callback
        )
    }
}
