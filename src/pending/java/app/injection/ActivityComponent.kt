package app.injection

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import app.credential.CredentialActivityInjector
import app.crop.CropActivityInjector
import app.dialog.DialogActivityInjector
import app.dragdrop.DragDropActivityInjector
import app.intent.IntentActivityInjector
import app.onboarding.OnboardingActivityInjector
import app.payment.PaymentActivityInjector
import app.pdf.PdfActivityInjector
import app.providers.ActivityProviders
import app.render.SharedUtils
import app.signup.SignupActivityInjector
import app.spans.ImageSpanFactory
import app.tip.TipActivityInjector
import app.util.LogCompanion
import app.webview.WebViewActivityInjector

/**
 * Activity-scoped dependency component.
 */
class ActivityComponent(
    val appComponent: AppComponent,
    val retainedComponent: LongPressData,
    val viewModelFactory: SharedUtils,
    val resourceProvider: LogCompanion,
    val dataHolder: ImageSpanFactory,
    val activity: Activity
) : CropActivityInjector, CredentialActivityInjector, DialogActivityInjector, DragDropActivityInjector,
    IntentActivityInjector, OnboardingActivityInjector, PaymentActivityInjector, PdfActivityInjector,
    SignupActivityInjector, TipActivityInjector, WebViewActivityInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

    /**
     * Each accessor casts the held activity and throws IllegalStateException through error() when
     * it lacks the required superclass. The failure surfaces when a binding first asks for the
     * activity, not when this component is built.
     */
    companion object {
        @JvmStatic fun baseActivity(component: ActivityComponent): BaseActivity =
            component.activity as? BaseActivity ?: error("Every Activity is expected to extend BaseActivity")

        @JvmStatic fun appCompatActivity(component: ActivityComponent): AppCompatActivity =
            component.activity as? AppCompatActivity ?: error("Every Activity is expected to extend AppCompatActivity")
    }

    fun componentActivity(): ComponentActivity =
        activity as? ComponentActivity ?: error("Every Activity is expected to extend ComponentActivity")

    val self: ActivityComponent = this

    // Binding providers; the index selects the binding the provider creates.
    val lazyProviderH = ActivityProviders.create(appComponent, this, 0)
    /**
     * Declaration order differs from index order, and each index from 0 to 44 is used exactly
     * once. A new binding needs an index that is still free. Properties initialise top to bottom
     * while this constructor is still running, and `this` is already handed to each provider.
     * Anything declared further down is still null at that point.
     */
    val lazyProviderI = ActivityProviders.create(appComponent, this, 1)
    val lazyProviderJ = ActivityProviders.create(appComponent, this, 4)
    val lazyProviderK = ActivityProviders.create(appComponent, this, 5)
    val lazyProviderL = ActivityProviders.create(appComponent, this, 3)
    val lazyProviderM = ActivityProviders.create(appComponent, this, 6)
    val lazyProviderN = ActivityProviders.create(appComponent, this, 8)
    val lazyProviderO = ActivityProviders.create(appComponent, this, 7)
    val lazyProviderP = ActivityProviders.create(appComponent, this, 2)
    val lazyProviderQ = ActivityProviders.create(appComponent, this, 9)
    /**
     * Only some providers go through DoubleCheck.provider; the others are stored exactly as created. When
     * moving or adding a line, keep that choice with its index.
     */
    val lazyProviderR = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 10))
    val lazyProviderS = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 11))
    val lazyProviderT = ActivityProviders.create(appComponent, this, 14)
    val lazyProviderU = SwitchingProvider(appComponent, this, 15)
    val lazyProviderV = ActivityProviders.create(appComponent, this, 16)
    val lazyProviderW = ActivityProviders.create(appComponent, this, 13)
    val lazyProviderX = ActivityProviders.create(appComponent, this, 17)
    val lazyProviderY = ActivityProviders.create(appComponent, this, 18)
    val lazyProviderZ = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 12))
    val lazyProviderAa = ActivityProviders.create(appComponent, this, 22)
    val lazyProviderAb = ActivityProviders.create(appComponent, this, 23)
    val lazyProviderAc = ActivityProviders.create(appComponent, this, 21)
    val lazyProviderAd = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 24))
    val lazyProviderAe = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 25))
    val lazyProviderAf = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 26))
    val lazyProviderAg = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 20))
    val lazyProviderAh = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 19))
    val lazyProviderAi = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 27))
    val lazyProviderAj = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 28))
    val lazyProviderAk = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 30))
    val lazyProviderAl = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 29))
    val lazyProviderAm = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 31))
    val lazyProviderAn = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 32))
    val lazyProviderAo = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 33))
    val lazyProviderAp = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 34))
    val lazyProviderAq = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 35))
    val lazyProviderAr = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 38))
    val lazyProviderAs = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 37))
    val lazyProviderAt = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 36))
    val lazyProviderAu = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 40))
    val lazyProviderAv = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 39))
    val lazyProviderAw = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 41))
    val lazyProviderAx = ActivityProviders.create(appComponent, this, 42)
    val lazyProviderAy = ActivityProviders.create(appComponent, this, 43)
    val lazyProviderAz = ActivityProviders.create(appComponent, this, 44)
}
