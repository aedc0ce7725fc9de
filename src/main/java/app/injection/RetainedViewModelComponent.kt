package app.injection

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle

/**
 * The ViewModel component Hilt's view-model factory would build for a @HiltViewModel. No screen
 * declares one (the factory's key set is empty), so Hilt never asks for it; it still carries the
 * scope's inputs so the factory has a real builder.
 */
class RetainedViewModelComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: LongPressData,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle
) : dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {

    class Builder(private val appComponent: AppComponent, private val retainedComponent: LongPressData) :
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): Builder {
            savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle)
            return this
        }

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): Builder {
            viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle)
            return this
        }

        override fun build(): dagger.hilt.android.components.ViewModelComponent {
            checkNotNull(savedStateHandle) { "SavedStateHandle must be set" }
            checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" }
            return RetainedViewModelComponent(appComponent, retainedComponent, savedStateHandle!!, viewModelLifecycle!!)
        }
    }
}
