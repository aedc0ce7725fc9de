package app.injection

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The activity-retained component: Hilt's ActivityRetainedComponentManager keeps one per activity
 * in a ViewModel, so it outlives configuration changes. It builds the ActivityComponent of each
 * new activity instance and owns the retained lifecycle that Hilt clears when that ViewModel is
 * cleared.
 */
class LongPressData(
    @JvmField val appComponent: AppComponent,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder
) : dagger.hilt.android.components.ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

    // One lifecycle per retained component; Hilt casts it back to RetainedLifecycleImpl to
    // dispatch onCleared.
    private val lifecycleProvider: Provider<ActivityRetainedLifecycle> = DoubleCheck.provider<ActivityRetainedLifecycle>(
        Provider { ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() }
    )

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycleProvider.get()

    override fun activityComponentBuilder(): dagger.hilt.android.internal.builders.ActivityComponentBuilder =
        ActivityComponent.Builder(appComponent, this)

    /** AppComponent.retainedComponentBuilder() hands this to the retained-component manager. */
    class Builder(private val appComponent: AppComponent) :
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): Builder {
            savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder)
            return this
        }

        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent {
            checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
            return LongPressData(appComponent, savedStateHandleHolder!!)
        }
    }
}
