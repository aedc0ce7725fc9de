/*
 * Runs one of several small, unrelated computations picked by caseIndex, casting receiver and
 * argument to whatever that case expects. Case 0 merges default qualifiers with extra annotations.
 * Case 1 builds a package fragment, and cases 3 and 4 format file log messages. Any other index
 * stores a UI node's current local value into a shared reference and returns Unit.
 */
package javainterop

import annotated.Annotations
import fragments.PackageFragment
import java.io.File
import javastructure.JavaPackage
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import nodes.NodeLocals
import qualifiers.DefaultQualifiers
import resolution.ResolverContext
import ui.UiNode
import uilocals.UiLocals

class AnnotationLambda(val receiver: Any?, val caseIndex: Int, val argument: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val context = receiver as ResolverContext
            val additionalAnnotations = argument as Annotations
            val components = context.components as AlignedMessage
            // The default qualifiers sit behind a Lazy, so reading value here may compute them on
            // first use.
            val defaultQualifiers = (context.defaultQualifiers as Lazy<*>).value as DefaultQualifiers
            components.qualifierResolver.combine(defaultQualifiers, additionalAnnotations)
        }
        1 -> PackageFragment((receiver as LazyJavaPackageFragmentProvider).context, argument as JavaPackage)
        // The class finder knows no class names for the package.
        2 -> null
        3 -> "readBytes(): file = ${(receiver as File).name} - failed with Exception: ${(argument as Exception).message}"
        4 -> "writeBytes(): file = ${(receiver as File).name}, bytes = ${(argument as ByteArray).size}"
        else -> {
            val value = NodeLocals.currentValueOf(argument as UiNode, UiLocals.primaryLocal)
            (receiver as Ref.ObjectRef<Any?>).element = value
            Unit
        }
    }
}
