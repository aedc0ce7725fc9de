/*
 * A type parameter resolver that resolves nothing, because every lookup returns null. It keeps two
 * shared instances, and the package fragment provider uses PACKAGE_INSTANCE.
 */
package javainterop

import descriptors.TypeParameterDescriptor
import javastructure.TypeParameterOwner

class NullTypeParameterResolver : NextResourceDownloader {
    companion object {
        @JvmField
        val INSTANCE = NullTypeParameterResolver()

        @JvmField
        val PACKAGE_INSTANCE = NullTypeParameterResolver()
    }

    override fun resolveTypeParameter(javaTypeParameter: TypeParameterOwner): TypeParameterDescriptor? = null
}
