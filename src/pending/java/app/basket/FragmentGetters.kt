package app.basket

import androidx.viewbinding.ViewBinding
import app.analytics.ResourceManager
import app.base.BaseFragment
import app.base.BasePresenter
import app.ui.theme.ViewColorizer

// The basket screens read BaseFragment's properties through their Java getter names
// (getBinding(), getPresenter(), ...), as decompiled Kotlin does. Kotlin code can't call a Kotlin
// property's getter by that name, so these forward each one to its property.

/** The screen's view binding: BaseFragment.binding, valid between onCreateView and onDestroyView. */
internal fun <VB : ViewBinding> BaseFragment<*, *, VB>.getBinding(): VB = binding

/** The injected presenter: BaseFragment.presenter. */
internal fun <T : BasePresenter> BaseFragment<*, T, *>.getPresenter(): T = presenter

/** The tenant's colours and fonts: BaseFragment.uiDecorator. */
internal fun BaseFragment<*, *, *>.getUiDecorator(): ViewColorizer = uiDecorator

/** Strings, drawables and the context: BaseFragment.resourceManager. */
internal fun BaseFragment<*, *, *>.getResourceManager(): ResourceManager = resourceManager
