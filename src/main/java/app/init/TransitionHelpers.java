/*
 * Static helpers that each wrap a single Android framework call. They cover fade transitions for
 * the welcome and boot screens, broadcast options and sending, and builders for credential
 * requests. Callers pass in every object the helpers need.
 */
package app.init;

import android.app.Activity;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;

public abstract class TransitionHelpers {
    /**
     * OVERRIDE_TRANSITION_OPEN with fade_in as the enter animation and 0 as the exit fades the
     * welcome screen in, with no exit animation for the screen below it.
     */
    public static void fadeInWelcome(WelcomeActivity activity) {
        activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, 0);
    }

    public static void prepareBootStateC() {
    }

    public static void prepareBootStateD() {
    }

    /**
     * Returns whatever the setter returns, so the caller can keep configuring the same options.
     */
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void prepareBootStateU() {
    }

    public static ClearCredentialStateRequest newClearCredentialStateRequest(Bundle options) {
        return new ClearCredentialStateRequest(options);
    }

    public static CredentialOption.Builder newCredentialOptionBuilder(
            String type, Bundle credentialRetrievalData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, credentialRetrievalData, candidateQueryData);
    }

    public static GetCredentialRequest.Builder newGetCredentialRequestBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }

    /**
     * Sends the broadcast without a receiver permission, passing
     * {@code options} as the broadcast options bundle.
     */
    public static void sendBroadcastWithOptions(
            Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }

    /**
     * Changes the builder in place; the caller still has to build the request.
     */
    public static void addCredentialOption(
            GetCredentialRequest.Builder builder, CredentialOption option) {
        builder.addCredentialOption(option);
    }

    /**
     * The close transition uses no enter animation and fades the boot screen out as it leaves.
     */
    public static void fadeOutBoot(BootActivity activity) {
        activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE, 0, android.R.anim.fade_out);
    }
}
