/*
 * Performs field injection for the app's Hilt activities when each activity's context becomes
 * available, and in one case sets up the AppCompat delegate instead. Each instance pairs a host
 * activity with a case index fixed at construction. onContextAvailable switches on that index,
 * casts the host to the matching activity type, and fetches its generated component. It then
 * copies objects from the activity component and from that component's singleton component into
 * the activity's fields. Every injecting case checks and sets the activity's injected flag first,
 * so repeated callbacks inject only once.
 */
package app.init;

import navigation.AppNavigator;
import navigation.FragmentHost;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.analytics.DialogFactory;
import app.bill.mapping.ParentPresenter;
import app.bill.ui.FragmentBackStackWatcher;
import app.bill.ui.OrderCallbacks;
import app.checkin.RetryEventHandler;
import app.checkin.SessionRestarter;
import app.credential.CredentialPresenter;
import app.home.FcmTokenSyncer;
import org.greenrobot.eventbus.EventBus;
import app.ui.theme.ViewColorizer;
import app.signup.state.BaseViewModel;
import app.storage.PepperPreferences;
import app.auth.model.AuthPresenter;
import app.crop.CropComponent;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.welcome.WelcomeComponent;
import app.welcome.WelcomePresenter;
import app.bill.mapping.MappingComponent;
import app.pdf.viewer.PdfComponent;
import app.auth.model.AuthComponent;
import app.credential.CredentialComponent;
import app.signup.state.SignUpComponent;
import app.bill.ui.BillComponent;
import app.home.HomeComponent;
import app.browser.BrowserComponent;
import app.checkout3.ErrorMapper;
import okhttp3.OkHttpClient;

import com.elnono.features.crop.ImageCropActivity;
import com.elnono.tenants.tenantname.features.auth.login.main.LoginActivity;
import com.elnono.tenants.tenantname.features.auth.reset.main.ResetPassActivity;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * The activity whose fields are written; its runtime type must match the branch that caseIndex
     * selects.
     */
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Selects the switch branch: 0 to 10 each have their own case, and any other value falls to
     * the MainActivity branch.
     */
    public final int caseIndex;

    public ActivityInjector(androidx.appcompat.app.AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The host is cast without a type check, so a mismatched pair throws ClassCastException;
        // for example, index 1 with a BootActivity host fails at the BrowserActivity cast.
        switch (caseIndex) {
            case 0: // BootActivity
            {
                BootActivity activity = (BootActivity) host;
                // The flag is set before any provider call, so if a provider throws, the flag
                // stays true and later callbacks do not retry injection.
                if (!activity.injected) {
                    activity.injected = true;
                    // The activity-specific component is cast to ActivityComponent, which exposes
                    // both the activity-scoped providers and singletonComponent.
                    ActivityComponent activityComponent = (ActivityComponent)
                            (BootComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    // Preferences, event bus, colorizer and config manager come from the singleton
                    // graph; the fragment host, navigator, session restarter, retry handler and
                    // presenter come from the activity component.
                    activity.navigator = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.navigationRouter = activityComponent.fragmentHostProvider.get();
                    activity.navigationCallback = activityComponent.appNavigatorProvider.get();
                    activity.uiDecorator = sc.viewColorizerProvider.get();
                    activity.logoutManager = activityComponent.sessionRestarterProvider.get();
                    activity.globalEventHandler = activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    // Only the presenter differs between this case, the WelcomeActivity case and
                    // the default case, which otherwise assign the same nine fields.
                    activity.presenter = activityComponent.bootPresenterProvider.get();
                }
            }
            break;

            case 1: // BrowserActivity
            {
                BrowserActivity activity = (BrowserActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (BrowserComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    // BrowserActivity receives only the colorizer; its component is fetched just
                    // to reach the singleton graph.
                    activity.uiDecorator = (ViewColorizer) sc.viewColorizerProvider.get();
                }
            }
            break;

            case 2: // WelcomeActivity
            {
                WelcomeActivity activity = (WelcomeActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (WelcomeComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    activity.navigator = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.navigationRouter = activityComponent.fragmentHostProvider.get();
                    activity.navigationCallback = activityComponent.appNavigatorProvider.get();
                    activity.uiDecorator = sc.viewColorizerProvider.get();
                    activity.logoutManager = activityComponent.sessionRestarterProvider.get();
                    activity.globalEventHandler = activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (WelcomePresenter) activityComponent.welcomePresenterProvider.get();
                }
            }
            break;

            case 3: // LoginActivity
            {
                LoginActivity activity = (LoginActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (AuthComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    // The login, reset-password, sign-up, pre-order and bill cases assign the same
                    // nine dependencies under these field names, differing only in the presenter
                    // provider; the pre-order and bill cases add further fields.
                    activity.preferences = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.fragmentHost = (FragmentHost) activityComponent.fragmentHostProvider.get();
                    activity.appNavigator = (AppNavigator) activityComponent.appNavigatorProvider.get();
                    activity.viewColorizer = (ViewColorizer) sc.viewColorizerProvider.get();
                    activity.sessionRestarter = (SessionRestarter) activityComponent.sessionRestarterProvider.get();
                    activity.retryEventHandler = (RetryEventHandler) activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (AuthPresenter) activityComponent.authPresenterProvider.get();
                }
            }
            break;

            case 4: // PDFViewerActivity
            {
                PDFViewerActivity activity = (PDFViewerActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (PdfComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    // Unlike the other cases, this one takes the viewer's own fields from sc: the
                    // error mapper, the colours and the HTTP client that loads the document.
                    activity.rxUtils = sc.provideErrorMapperProvider.get();
                    activity.uiDecorator = (ViewColorizer) sc.viewColorizerProvider.get();
                    activity.httpCall = sc.httpClientProvider.get();
                }
            }
            break;

            case 5: // ResetPassActivity
            {
                ResetPassActivity activity = (ResetPassActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (CredentialComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    activity.preferences = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.fragmentHost = (FragmentHost) activityComponent.fragmentHostProvider.get();
                    activity.appNavigator = (AppNavigator) activityComponent.appNavigatorProvider.get();
                    activity.viewColorizer = (ViewColorizer) sc.viewColorizerProvider.get();
                    activity.sessionRestarter = (SessionRestarter) activityComponent.sessionRestarterProvider.get();
                    activity.retryEventHandler = (RetryEventHandler) activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (CredentialPresenter) activityComponent.credentialPresenterProvider.get();
                }
            }
            break;

            case 6: // PreOrderOC2Activity
            {
                PreOrderOC2Activity activity = (PreOrderOC2Activity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (MappingComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    activity.preferences = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.fragmentHost = (FragmentHost) activityComponent.fragmentHostProvider.get();
                    activity.appNavigator = (AppNavigator) activityComponent.appNavigatorProvider.get();
                    activity.viewColorizer = (ViewColorizer) sc.viewColorizerProvider.get();
                    activity.sessionRestarter = (SessionRestarter) activityComponent.sessionRestarterProvider.get();
                    activity.retryEventHandler = (RetryEventHandler) activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (ParentPresenter) activityComponent.parentPresenterProvider.get();
                    // The use case comes from the activity graph, while the resource manager below
                    // comes from the singleton graph.
                    activity.preOrderUseCase = (com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase) activityComponent.preOrderUseCaseProvider.get();
                    activity.resourceManager = (ResourceManager) sc.resourceManagerProvider.get();
                }
            }
            break;

            // This case casts nothing and checks no injected flag, so its setup runs each time the
            // callback fires.
            case 7: {
                androidx.appcompat.app.AppCompatActivity activity = host;
                androidx.appcompat.app.AppCompatDelegate delegate = activity.getDelegate();
                // Installing the view factory makes the delegate the layout inflater's factory,
                // which has to happen before any views are inflated.
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns the bundle saved under this key and then
                // forgets it, so a later call gets null; on a fresh start it is null.
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));

            }
            break;

            case 8: {
                SignUpActivity activity = (SignUpActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent)
                            (SignUpComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    activity.preferences = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.fragmentHost = (FragmentHost) activityComponent.fragmentHostProvider.get();
                    activity.appNavigator = (AppNavigator) activityComponent.appNavigatorProvider.get();
                    activity.viewColorizer = (ViewColorizer) sc.viewColorizerProvider.get();
                    activity.sessionRestarter = (SessionRestarter) activityComponent.sessionRestarterProvider.get();
                    activity.retryEventHandler = (RetryEventHandler) activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (BaseViewModel) activityComponent.baseViewModelProvider.get();
                }
            }
            break;

            case 9: {
                // Like BrowserActivity, the crop screen takes only the colorizer.
                ImageCropActivity activity = (ImageCropActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent) (CropComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    activity.uiDecorator = (ViewColorizer) sc.viewColorizerProvider.get();
                }
            }
            break;

            case 10: { // BillMainActivity
                BillMainActivity activity = (BillMainActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent) (BillComponent)
                            activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;
                    activity.preferences = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.fragmentHost = (FragmentHost) activityComponent.fragmentHostProvider.get();
                    activity.appNavigator = (AppNavigator) activityComponent.appNavigatorProvider.get();
                    activity.viewColorizer = (ViewColorizer) sc.viewColorizerProvider.get();
                    activity.sessionRestarter = (SessionRestarter) activityComponent.sessionRestarterProvider.get();
                    activity.retryEventHandler = (RetryEventHandler) activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (OrderCallbacks) activityComponent.orderCallbacksProvider.get();
                    // The bill screen also gets the dialog factory and back-stack watcher from the
                    // activity graph and the resource manager from the singleton graph.
                    activity.dialogManager = (DialogFactory) activityComponent.dialogFactoryProvider.get();
                    activity.resourceManager = (ResourceManager) sc.resourceManagerProvider.get();
                    activity.fragmentBackStackWatcher = (FragmentBackStackWatcher) activityComponent.fragmentBackStackWatcherProvider.get();
                }
            }
            break;

            // Handles every index other than 0 to 10, so any unlisted value treats the host as a
            // MainActivity.
            default: { // MainActivity
                MainActivity activity = (MainActivity) host;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent) (HomeComponent) activity.generatedComponent();
                    AppComponent sc = activityComponent.singletonComponent;

                    activity.navigator = sc.preferencesProvider.get();
                    activity.eventBus = (EventBus) sc.eventBusProvider.get();
                    activity.navigationRouter = activityComponent.fragmentHostProvider.get();
                    activity.navigationCallback = activityComponent.appNavigatorProvider.get();
                    activity.uiDecorator = sc.viewColorizerProvider.get();
                    activity.logoutManager = activityComponent.sessionRestarterProvider.get();
                    activity.globalEventHandler = activityComponent.retryEventHandlerProvider.get();
                    activity.configDataManager = (ConfigDataManager) sc.configDataManagerProvider.get();
                    activity.presenter = (FcmTokenSyncer) activityComponent.fcmTokenSyncerProvider.get();
                }
            }

        }
    }
}
