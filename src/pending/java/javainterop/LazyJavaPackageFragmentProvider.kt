/*
 * Supplies a package fragment for any qualified name, building it on demand and keeping it in a
 * concurrent memoizing cache tied to the storage manager. collectPackageFragments and
 * getSubPackages both go through getPackageFragment. That method gives the cache a key made of the
 * name and an AnnotationLambda case 1. The lambda builds the fragment from this provider's
 * resolver context and a new JavaPackage.
 */
package javainterop

import descriptors.StateMonitor
import fragments.PackageFragment
import java.util.concurrent.ConcurrentHashMap
import javastructure.JavaPackage
import names.FqName
import resolution.ResolverContext
import storage.ComputationKey
import app.util.callback.InvokeAdapter
import storage.MemoizedCache

class LazyJavaPackageFragmentProvider(components: AlignedMessage) : StateMonitor {
    val context = ResolverContext(components, NullTypeParameterResolver.PACKAGE_INSTANCE, lazyOf(null))
    val fragmentCache = MemoizedCache(components.storageManager, ConcurrentHashMap<Any, Any?>(3, 1.0f, 2), InvokeAdapter(), 0)

    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<Any?>) {
        packageFragments.add(getPackageFragment(fqName))
    }

    // The class finder never reports an existing package.
    override fun doesPackageExist(fqName: FqName): Boolean = false

    fun getPackageFragment(fqName: FqName): PackageFragment {
        // The class finder hands out a fresh package for every name.
        val javaPackage = JavaPackage(fqName)
        val compute = AnnotationLambda(this, 1, javaPackage)
        val fragment = fragmentCache.invoke(ComputationKey(fqName, compute))
        if (fragment == null) {
            // A null result is reported with code 3 and then turned into a NullPointerException,
            // so callers never receive null.
            MemoizedCache.reportNull(3)
            throw NullPointerException()
        }
        return fragment as PackageFragment
    }

    override fun getSubPackages(fqName: FqName, nameFilter: (Any?) -> Boolean): Collection<Any?> {
        // A null sub-package list becomes an empty list, and nameFilter is not applied.
        return (getPackageFragment(fqName).subPackages.invoke() as List<Any?>?) ?: emptyList()
    }

    override fun toString(): String = "LazyJavaPackageFragmentProvider of module ${(context.components as AlignedMessage).module}"
}
