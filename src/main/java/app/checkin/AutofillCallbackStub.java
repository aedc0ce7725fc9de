/*
 * Extends AutofillManager.AutofillCallback with no overrides, so it inherits every default
 * callback unchanged.
 */
package app.checkin;

import android.view.autofill.AutofillManager;

public final class AutofillCallbackStub extends AutofillManager.AutofillCallback {}
