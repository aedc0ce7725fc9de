/*
 * Presents a Java annotation owner's annotations as descriptors. Each Java annotation is converted
 * through a memoized function from the storage manager, so repeated requests for the same
 * annotation can reuse one result. Iteration and lookup by name both add annotations found by
 * AnnotationConverter.findMapped.
 */
package javainterop

import annotated.AnnotationDescriptor
import annotated.Annotations
import mapping.AnnotationConverter
import names.FqName
import owners.AnnotationOwner
import resolution.ResolverContext
import standard.BaseFragment
import app.lambdas.DispatchingLambda

class LazyJavaAnnotations(val context: ResolverContext, val annotationOwner: AnnotationOwner, val fromSource: Boolean) : Annotations {
    val annotations = (context.components as AlignedMessage).storageManager.createMemoizedFunction(DispatchingLambda(28, this))

    override fun iterator(): Iterator<AnnotationDescriptor> {
        val descriptors = annotationOwner.getAnnotations().asSequence().map { annotations.invoke(it) as AnnotationDescriptor? }
        val mapped = AnnotationConverter.findMapped(BaseFragment.mappedAnnotationName, annotationOwner, context)
        // Failed conversions and a missing mapped annotation come through as null and are dropped
        // here, so the iterator can yield fewer entries than the owner has annotations.
        return (descriptors + mapped).filterNotNull().iterator()
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val javaAnnotation = annotationOwner.findAnnotation(fqName)
        return (if (javaAnnotation != null) annotations.invoke(javaAnnotation) as AnnotationDescriptor? else null)
            ?: AnnotationConverter.findMapped(fqName, annotationOwner, context)
    }

    /**
     * Counts only the owner's own annotations and ignores mapped ones.
     */
    override fun isEmpty(): Boolean = annotationOwner.getAnnotations().isEmpty()
}
