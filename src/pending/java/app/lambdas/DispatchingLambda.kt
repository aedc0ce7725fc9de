/*
 * Implements a single-argument function whose behavior is picked by the integer kind given at
 * construction, with one captured value that each branch casts to the type it expects. Branches
 * cover type refinement and type-parameter upper-bound erasure, render-item and graphics-layer
 * updates, listener fan-out, cache recording, descriptor and reflection filters, stream writing
 * and lazy construction of package fragments and type parameters. The argument and the captured
 * value must match the types the chosen branch casts to, otherwise a ClassCastException is thrown.
 * Kinds above 28 all fall through to the final branch.
 */
package app.lambdas

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.recyclerview.widget.i
import app.annotated.ContextUtils
import app.annotations.AnnotationConverter
import app.attributes.TypeAttributes
import app.bounds.TypeBoundsResolver
import app.builtins.SpecialBuiltinNames
import app.builtins.SpecialBuiltins
import app.cache.CacheManager
import app.cache.CacheManager2
import app.canvas.DrawContext
import app.capabilities.ModuleCapability
import app.classes.ClassKey
import app.collections.VariableUnit
import javainterop.LazyContext
import app.descriptors.ClassDescriptor
import app.descriptors.ClassDescriptor2
import app.descriptors.ClassRef2
import app.descriptors.ModuleDescriptor
import app.descriptors.TypeParameterDescriptor
import app.dispatch.TypedDispatcher
import app.draw.DrawState
import app.drawing.DrawCommand
import app.events.EventSource
import app.flow.CompletableSignal
import app.flow.StateHolder
import app.graphics.GraphicsLayerParams
import app.graphics.GraphicsLayerScope
import javainterop.LazyJavaAnnotations
import app.javaannotations.ModuleDescriptor2
import app.layer.DrawLayer
import app.layers.LayerEntry
import app.reflect.fragments.LazyPackageContext
import app.reflect.fragments.LazyPackageFragment
import app.lazy.PackageFragmentFactory
import app.reflect.fragments.PackageFragmentProvider
import measurement.MeasurementWrapper
import app.methods.BuiltinMethodMap
import app.modifiers.GraphicsLayerProps
import app.names.FqName
import app.owners.OwnerDescriptor
import app.core.LoadState
import app.core.LoadStateFlow
import app.paging.LoadStateSubscription
import app.paging.TypeSnapshot2
import app.projection.ProjectionFactory
import app.reflection.AnnotationDescriptor
import app.reflection.ClassRef
import app.reflection.TypeParameterOwner
import app.rules.KotlinTypeRefiner
import app.render.RenderItem
import app.resolve.DescriptorNames
import app.resources.Resource
import app.resources.ResourceBindings
import app.snapshot.LruCacheHolder
import app.util2.SupportUtils
import app.tasks.RunnableTask
import app.compat.TouchTargetState
import app.typeparameters.LazyTypeParameter
import app.typeparams.TypeParameterCollector
import app.util3.AppUtils
import app.values.ValueHolder
import io.reactivex.SingleEmitter
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

class DispatchingLambda(
    val kind: Int,
    val captured: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The result type depends on the branch: a built type, a Boolean filter answer, a counter
     * value, a new object, a map value, or Unit for branches run only for their effects.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val refiner = p1 as KotlinTypeRefiner
            val snapshot = captured as TypeSnapshot
            var changed = false
            val refined = ArrayList<KotlinType>()
            // Each supertype is refined with the passed refiner in its original order.
            for (type in snapshot.supertypes) {
                refined.add(type.refine(refiner))
                changed = true
            }
            // A new snapshot is built as soon as there is at least one supertype
            if (changed) {
                // The alternative type, if present, is refined with the same refiner and carried
                // over, so the copy stays consistent with the refined supertypes.
                val alternative = snapshot.alternative?.refine(refiner)
                // A LinkedHashSet keeps the refined order and drops refined types that compare
                // equal.
                val copy = TypeSnapshot(LinkedHashSet(refined))
                copy.alternative = alternative
                copy.createType()
            } else {
                snapshot.createType()
            }
        }
        1 -> {
            val param = p1 as TypeSubstitutionRequest
            val typeParameter = param.typeParameter
            val resolver = captured as TypeBoundsResolver
            val attributes = param.attributes
            val visited = attributes.visitedParameters
            // If the original of this parameter is already in the visited set, the fallback type
            // is returned; this ends the recursion that erasedUpperBound below can start, since
            // each nested call adds this parameter to that set.
            if (visited != null && visited.contains(typeParameter.original())) {
                resolver.fallbackType(attributes)
            } else {
                val defaultType = typeParameter.defaultType
                val collected = LinkedHashSet<TypeParameterDescriptor>()
                // Collects into an insertion-ordered set the type parameters reachable from the
                // default type, taking the visited set into account.
                TypeParameterCollector.collect(defaultType, defaultType, collected, visited)
                val substitutions = LinkedHashMap<Any?, Any?>()
                for (parameter in collected) {
                    // Parameters that were already visited get a star projection, so they are not
                    // expanded again.
                    val projection = if (visited != null && visited.contains(parameter)) {
                        TypeProjections.starFor(parameter, attributes)
                    } else {
                        val current = attributes.visitedParameters
                        // Any other parameter is projected onto its erased upper bound, computed
                        // with attributes whose visited set also holds the current parameter, for
                        // example {T} becomes {T, U} when U is being erased.
                        ProjectionFactory.create(
                            parameter, attributes, resolver,
                            resolver.erasedUpperBound(
                                parameter,
                                TypeAttributes.copyWith(
                                    attributes, 0, false,
                                    if (current != null) current + typeParameter else setOf(typeParameter),
                                    null, 47
                                )
                            )
                        )
                    }
                    // Keys are type constructors, so the substitutor replaces each occurrence of a
                    // collected parameter in the bounds.
                    substitutions[parameter.typeConstructor()] = projection
                }
                val substitutor = TypeSubstitutor(MapSubstitution(1, substitutions))
                val upperBounds = typeParameter.upperBounds
                val bounds = resolver.substituteBounds(substitutor, upperBounds, attributes)
                // The resolver is expected to return one bound at most; two or more fail loudly,
                // and none falls back to the fallback type.
                if (bounds.isNotEmpty()) {
                    if (bounds.size != 1) {
                        throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                    }
                    bounds.single()
                } else {
                    resolver.fallbackType(attributes)
                }
            }
        }
        2 -> {
            val item = p1 as RenderItem
            val state = captured as TouchTargetState
            val offset = state.offset
            // Both the bounds and the optional clip rect are shifted by the same offset, so the
            // clip stays aligned with the item.
            item.bounds.offset(offset.x, offset.y)
            val rect = item.clipBounds
            // clipBounds may be null; in that case only the bounds move.
            if (rect != null) {
                val offset2 = state.offset
                rect.offset(offset2.x, offset2.y)
            }
            Unit
        }
        3 -> {
            val item = p1 as RenderItem
            val predicate = LayerEntry.typeFilter
            val ids = item.layerTypes.values
            var i = 0
            val n = ids.size
            var shouldUnion = false
            // Stops at the first layer type the filter accepts; an empty list never unions.
            while (i < n) {
                if (predicate.invoke(ids[i]) as Boolean) {
                    shouldUnion = true
                    break
                }
                i++
            }
            // Grows the captured rect to cover the item, for example (0,0,10,10) joined with
            // (5,5,20,20) gives (0,0,20,20).
            if (shouldUnion) {
                (captured as Rect).union(item.bounds)
            }
            Unit
        }
        // Matches by equals against the captured key.
        4 -> (p1 as ClassKey) == (captured as ClassKey)
        5 -> {
            // The string argument only has to be a String; the result is the counter value before
            // incrementing, so successive calls return 0, 1, 2 when starting from 0.
            p1 as String
            ((captured as TypeBoundsResolver).counter as AtomicInteger).getAndIncrement()
        }
        6 -> {
            val predicate = (captured as ValueHolder).predicate
            // A missing predicate accepts every value.
            if (predicate != null) predicate.accept(p1) else true
        }
        7 -> {
            val layer = p1 as GraphicsLayerScope
            val g = captured as GraphicsLayerProps
            // NaN marks a property as unset; unset properties leave the layer untouched. If only
            // one pivot fraction is set, the other defaults to 0.5 (the center).
            if (!g.pivotFractionX.isNaN() || !g.pivotFractionY.isNaN()) {
                val f1 = if (g.pivotFractionX.isNaN()) 0.5f else g.pivotFractionX
                val f2 = if (!g.pivotFractionY.isNaN()) g.pivotFractionY else 0.5f
                val l1 = java.lang.Float.floatToRawIntBits(f1).toLong()
                val l2 =
                    (java.lang.Float.floatToRawIntBits(f2).toLong() and 4294967295L) or (l1 shl 32)
                layer.setTransformOrigin(l2)
            }
            if (!g.rotationX.isNaN()) layer.setRotationX(g.rotationX)
            if (!g.rotationY.isNaN()) layer.setRotationY(g.rotationY)
            if (!g.rotationZ.isNaN()) layer.setRotationZ(g.rotationZ)
            if (!g.translationX.isNaN()) layer.setTranslationX(g.translationX)
            if (!g.translationY.isNaN()) layer.setTranslationY(g.translationY)
            if (!g.shadowElevation.isNaN()) layer.setShadowElevation(g.shadowElevation)
            // As with the pivot, setting only one scale applies 1.0 to the other axis, so both are
            // always written together.
            if (!g.scaleX.isNaN() || !g.scaleY.isNaN()) {
                layer.setScaleX(if (g.scaleX.isNaN()) 1.0f else g.scaleX)
                layer.setScaleY(if (!g.scaleY.isNaN()) g.scaleY else 1.0f)
            }
            if (!g.alpha.isNaN()) layer.setAlpha(g.alpha)
            Unit
        }
        8 -> {
            val listeners = captured as List<*>
            val size = listeners.size
            // Calls each listener in list order with the same argument, using the size read before
            // the loop.
            for (i in 0 until size) {
                (listeners[i] as (Any?) -> Any?).invoke(p1)
            }
            Unit
        }
        9 -> {
            val holder = captured as LruCacheHolder
            // All reads and writes of the holder's entry happen under its lock; currentEntry and
            // currentKey must be non-null, otherwise !! throws.
            synchronized(holder.lock) {
                val entry = holder.currentEntry!!
                val k = entry.currentKey!!
                val v = entry.currentToken
                // If the entry has no value queue yet, one is created and stored both as the
                // current queue and under the current key, so later calls reuse it.
                val queue = entry.currentValues ?: VariableUnit().also {
                    entry.currentValues = it
                    entry.valuesByKey.set(k, it)
                }
                entry.record(p1, v, k, queue)
            }
            Unit
        }
        10 -> {
            val c = p1 as ClassDescriptor2
            var matches = false
            // Only descriptors with kind code 1 can match; their containing declaration must be a
            // ClassDescriptor, or the cast fails.
            if (c.kindCode() == 1) {
                // The captured value is only type-checked here; the lookup uses a shared name
                // table.
                captured as SpecialBuiltins
                val classDescriptor = c.containingDeclaration() as ClassDescriptor
                if (SpecialBuiltinNames.specialClasses.containsKey(DescriptorNames.fqNameOf(classDescriptor))) {
                    matches = true
                }
            }
            matches
        }
        11 -> {
            val module = p1 as ModuleDescriptor
            module.typeRegistry().contains((captured as ModuleCapability).key())
        }
        12 -> {
            val item = p1 as DrawCommand
            ResourceBindings.binding.bind(item, captured as Resource)
            Unit
        }
        13 -> {
            val type = p1 as ConcreteType
            var matches = false
            // Unresolved types never match; a type matches only when its classifier is a type
            // parameter declared by an owner other than the captured one.
            if (!TypeChecks.isUnresolved(type)) {
                val classifier = type.typeConstructor().classifier()
                if (classifier is TypeParameterDescriptor &&
                    classifier.containingDeclaration() != (captured as OwnerDescriptor)
                ) {
                    matches = true
                }
            }
            matches
        }
        14 -> {
            val fqName = p1 as FqName
            val z = captured as LazyPackageContext
            // The factory cast only checks its type; each call creates a new fragment for the
            // given name with the context's storage manager.
            z.fragmentFactory as PackageFragmentFactory
            LazyPackageFragment(z, fqName, z.storageManager)
        }
        15 -> {
            val layer = p1 as GraphicsLayerScope
            val g = captured as ShadowGraphicsLayerElement
            val b = g.b
            val density = layer.density

            // Converts a value by the layer's density scale; for example, elevation 4 at scale 2.0
            // becomes 8.
            fun t(a: Float): Float = density.scale() * a

            layer.setShadowElevation(t(b))
            layer.setShape(g.c)
            // A clipping layer is switched to no clipping, and a bit is set in flags to record the
            // change.
            if (layer.clip) {
                layer.flags = layer.flags or 16384
                layer.clip = false
            }
            layer.setAmbientShadowColor(g.d)
            layer.setSpotShadowColor(g.e)
            Unit
        }
        16 -> {
            // Each subscriber wraps its emitter and subscribes it to the captured event source.
            val d = TypedDispatcher(p1 as SingleEmitter<Any?>)
            (captured as EventSource).subscribe(d)
            Unit
        }
        17 -> {
            val method = p1 as Method
            var keep = false
            // Synthetic methods are always dropped; for non-enum classes every other method is
            // kept.
            if (!method.isSynthetic) {
                if ((captured as ClassRef).klass.isEnum) {
                    // Skip the compiler-generated values() and valueOf(String) of enums
                    val isEnumHelper = when (method.name) {
                        "values" -> method.parameterTypes.isEmpty()
                        "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        else -> false
                    }
                    if (!isEnumHelper) {
                        keep = true
                    }
                } else {
                    keep = true
                }
            }
            keep
        }
        18 -> {
            val loadState = p1 as LoadState
            val g = captured as LoadStateFlow
            // Without the handler flag, the state is delivered at once to each listener on the
            // calling thread; the copy-on-write list allows listeners to change it during
            // iteration.
            if (!((g.postToHandler as StateHolder).value as Boolean)) {
                for (listener in g.listeners as CopyOnWriteArrayList<Function1<LoadState, Unit>>) {
                    listener.invoke(loadState)
                }
            } else {
                val handler = (g.lazyHandler as CacheManager).value as Handler
                val task = g.dispatchTask as RunnableTask
                // With the handler, a pending post is removed before the new state is stored and
                // posted again, so rapid updates collapse into one dispatch that carries the
                // newest state.
                handler.removeCallbacks(task)
                (task.pendingState as AtomicReference<LoadState>).set(loadState)
                handler.post(task)
            }
            Unit
        }
        19 -> {
            // The throwable is ignored; any completion, failed or not, completes the captured
            // signal with null.
            p1 as Throwable?
            ((captured as LazyContext).signal as CompletableSignal).complete(null)
            Unit
        }
        20 -> {
            // As in the previous branch, the throwable is ignored and the owner is finished the
            // same way.
            p1 as Throwable?
            ((captured as LoadStateSubscription).owner).finish(null, false)
            Unit
        }
        21 -> {
            val layer = p1 as GraphicsLayerScope
            val g = captured as GraphicsLayerParams
            layer.setScaleX(g.scaleX)
            layer.setScaleY(g.scaleY)
            layer.setAlpha(g.alpha)
            // Translation and rotation are always reset to zero here, whatever the layer held
            // before.
            layer.setTranslationX(0f)
            layer.setTranslationY(0f)
            layer.setShadowElevation(g.shadowElevation)
            layer.setRotationX(0f)
            layer.setRotationY(0f)
            layer.setRotationZ(0f)
            val f = g.cameraDistance
            // Camera distance, clip and compositing strategy are written only when they differ,
            // and each change sets its own bit in flags.
            if (layer.cameraDistance != f) {
                layer.flags = layer.flags or 2048
                layer.cameraDistance = f
            }
            layer.setTransformOrigin(g.transformOrigin)
            layer.setShape(g.shape)
            val m1 = g.clip
            if (layer.clip != m1) {
                layer.flags = layer.flags or 16384
                layer.clip = m1
            }
            layer.setAmbientShadowColor(g.ambientShadowColor)
            layer.setSpotShadowColor(g.spotShadowColor)
            val i = g.compositingStrategy
            if (layer.compositingStrategy != i) {
                layer.flags = layer.flags or 32768
                layer.compositingStrategy = i
            }
            Unit
        }
        22 -> {
            // The descriptor argument is unused; the answer depends only on the key derived from
            // the captured provider.
            p1 as ClassDescriptor2
            BuiltinMethodMap.methodsByClass.containsKey(
                SupportUtils.keyOf(captured as PackageFragmentProvider)
            )
        }
        23 -> {
            val c = p1 as FqName
            val a1 = (captured as TypeSnapshot2).valuesByPackage as Map<*, *>
            var entries = LinkedHashMap<Any?, Any?>()
            for ((k, v) in a1) {
                val key = k as FqName
                // Keeps only entries whose key equals the name or its parent; for the root name no
                // parent is checked, so only an exact match stays.
                if (c != key && (if (c.isRoot()) null else c.parent()) != key) continue
                entries.put(k, v)
            }

            if (entries.isEmpty()) entries = LinkedHashMap<Any?, Any?>()

            // Picks the first entry whose remaining name relative to the key is the shortest
            val iterator = entries.iterator()
            var result: Map.Entry<Any?, Any?>? = null
            if (iterator.hasNext()) {
                var candidate = iterator.next()
                if (iterator.hasNext()) {
                    val start = AppUtils.subtract((candidate.key as FqName), c).asString().length
                    var bestLen = start

                    do {
                        val next = iterator.next()
                        val len = AppUtils.subtract((next.key as FqName), c).asString().length
                        // The strict comparison keeps the earlier entry on ties; with no matching
                        // entry the result is null.
                        if (bestLen > len) {
                            candidate = next
                            bestLen = len
                        }
                    } while (iterator.hasNext())
                }
                result = candidate
            }

            result?.value
        }
        24 -> {
            val stream = p1 as OutputStream
            // Writes the whole captured byte array to the stream without closing it.
            stream.write(captured as ByteArray)
            Unit
        }
        25 -> {
            val stream = p1 as OutputStream
            (captured as ByteArrayOutputStream).writeTo(stream)
            Unit
        }
        26 -> {
            val d = p1 as DrawContext
            val g = captured as DrawLayer
            val l = g.clipPath
            // Draws directly unless clipping is enabled, an outline exists and a clip path is set.
            if (!g.clipEnabled || !g.hasOutline || l == null) {
                (g.drawBlock as (Any?) -> Any?).invoke(d)
            } else {
                val block = g.drawBlock
                val n = d.drawState()
                val y = n.size()
                n.canvas().save()
                // The finally block restores the canvas and the saved size even when the draw
                // block throws, so the clip never leaks into later drawing.
                try {
                    ((n.delegate as TypedDispatcher).value as DrawState).canvas().clip(l)
                    (block as (Any?) -> Any?).invoke(d)
                } finally {
                    n.canvas().restore()
                    n.restoreSize(y)
                }
            }
            Unit
        }
        27 -> {
            p1 as Context
            // The context argument is ignored; the measurement manager is obtained from the
            // captured context.
            MeasurementWrapper(MeasurementManager.get(captured as Context))
        }
        28 -> {
            val annotation = p1 as AnnotationDescriptor
            val g = captured as LazyJavaAnnotations
            // Converts each annotation using the captured context and mode.
            AnnotationConverter.convert(g.context, annotation, g.mode)
        }
        else -> {
            val b = p1 as TypeParameterOwner
            val c = captured as i
            // Returns null when the owner has no entry in the map; otherwise the stored Int is
            // added to c.b to form the index of the new type parameter.
            val d = (c.e as LinkedHashMap<*, *>)[b] as Int?
            var result: LazyTypeParameter? = null
            if (d != null) {
                val w = c.c as LazyContext
                val a = w.components as ModuleDescriptor2
                val b2 = w.lazyValue
                val context = LazyContext(a, c, b2 as CacheManager2)
                val owner = c.d as ClassRef2
                // The lazy context is built from the captured components and then extended with
                // the owner's annotations.
                val annotated = ContextUtils.withAnnotations(context, owner.annotations)
                val c2 = c.b + d

                result = LazyTypeParameter(annotated, b, c2, owner)
            }
            result
        }
    }

}
