/*
 * Coroutine body that builds the account sections to display, chosen by login state. Logged-in
 * users get history, user details and preferences, with payment methods inserted second when a
 * payment configuration exists and a payment option is enabled. Logged-out users get one sign-up
 * benefits section whose title is formatted with the application name. Labels come from the
 * resource manager and payment flags from config data, both reached through the view model's
 * sections provider. Nothing suspends, so the list is returned directly.
 */
package account;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import kotlin.jvm.functions.Function2;
import app.layout2.ConfigResources;

import com.dorvono.peppersdk.model.settings.TenantSettings;

import kotlinx.coroutines.CoroutineScope;

import bindings.ViewBindings;

import formatting.NamedValue;

import menu.product.AccountSection;
import menu.product.AccountSectionType;

import kotlin.Unit;

import java.util.ArrayList;

public final class TabsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel this$0;

    public TabsContinuation(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TabsContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((TabsContinuation) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before doing any work.
        ResultKt.throwOnFailure(obj);
        AccountViewModel accountViewModel = this.this$0;
        boolean loggedIn = accountViewModel.storageHelper.isLoggedIn();
        ConfigResources configResources = accountViewModel.sectionsProvider;
        String string;
        if (loggedIn) {
            ArrayList arrayList = new ArrayList();
            AccountSectionType accountSectionType = AccountSectionType.HISTORY;
            ResourceManager resourceManager = configResources.resources;
            String string2 = resourceManager.getString(2131952625);
            // The third AccountSection argument is true for every logged-in section and false for
            // the sign-up section.
            arrayList.add(new AccountSection(accountSectionType, string2, true));
            ConfigDataManager configData = configResources.configData;
            // A payment config is required first. After that, any one of the tenant flag, card
            // payments or alternative payments adds the entry. Null tenant settings count as the
            // flag being off, so card or alternative payments can still add it.
            if (configData.getPaymentConfig() != null) {
                TenantSettings settings = configData.getTenantSettings();
                boolean paymentsEnabled = settings != null && settings.paymentMethodsEnabled;
                if (paymentsEnabled || configData.hasCardPayments() || configData.hasAlternativePayments()) {
                    accountSectionType = AccountSectionType.PAYMENT_METHODS;
                    arrayList.add(new AccountSection(accountSectionType, resourceManager.getString(2131952628), true));
                }
            }
            accountSectionType = AccountSectionType.USER_DETAILS;
            string2 = resourceManager.getString(2131952630);
            // The logged-in list ends with three or four entries, depending on the payment check
            // above.
            arrayList.add(new AccountSection(accountSectionType, string2, true));
            accountSectionType = AccountSectionType.PREFERENCES;
            string2 = resourceManager.getString(2131952629);
            arrayList.add(new AccountSection(accountSectionType, string2, true));
            return arrayList;
        } else {
            AccountSectionType accountSectionType2 = AccountSectionType.SIGN_UP_BENEFITS;
            Object[] args = new Object[1];
            // toString is called on the name directly, so a null application name throws here.
            String applicationName = configResources.configData.getApplicationName().toString();
            // The name is wrapped under the key applicationName before being passed to the
            // formatted resource lookup.
            args[0] = new NamedValue("applicationName", applicationName);
            string = configResources.resources.getString(2131952915, args);
            // This branch returns a one-element list holding only the sign-up section.
            return ViewBindings.listOf(new AccountSection(accountSectionType2, string, false));
        }
    }
}
