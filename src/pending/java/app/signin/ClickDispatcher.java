/*
 * Click listener that dispatches on kind over targets stored as Object, casting each to the type
 * its branch expects. Kind 0 pulses the sign-in fragment's root view. Kind 1 switches the target's
 * f between 1 and 2. Kind 2 sends a stored message for the clicked view, then a second message.
 * Kind 3 calls a. Kind 4 collapses the toolbar's expanded action view. Any other kind cancels the
 * target if its theme allows it. A wrong target type for the kind throws ClassCastException.
 */
package app.signin;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.databinding.ViewHolderBinding;
import app.response.AppUtils;

import n.T0_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GoogleSignInFragment googleSignInFragment = (GoogleSignInFragment) this.target;
                // The pulse runs only while the root is visible; a hidden root makes the click do
                // nothing.
                if (AppUtils.isVisible(((ViewHolderBinding) googleSignInFragment.getBinding()).root)) {
                    AppUtils.createPulseAnimator(((ViewHolderBinding) googleSignInFragment.getBinding()).root, 0L, 0.0f, 7);
                    return;
                }
                return;
            case 1:
                com.google.android.material.datepicker.o_2 calendar = (com.google.android.material.datepicker.o_2) this.target;
                int i = calendar.f;
                // Switches f through n from 2 to 1 and from 1 to 2; any other value is left
                // unchanged.
                if (i == 2) {
                    calendar.n(1);
                    return;
                } else {
                    if (i == 1) {
                        calendar.n(2);
                        return;
                    }
                    return;
                }
            case 2:
                h.f_2 controller = (h.f_2) this.target;
                Message message;
                // Compares the clicked view with i, l and o in turn and copies the message kept
                // for the first match (k, n or q); no match or a null message sends nothing here.
                if (view == controller.i && controller.k != null) {
                    message = Message.obtain(controller.k);
                } else if (view == controller.l && controller.n != null) {
                    message = Message.obtain(controller.n);
                } else if (view == controller.o && controller.q != null) {
                    message = Message.obtain(controller.q);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs whether or not a message matched: what 1 with object b is always sent
                // through E.
                controller.E.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 3:
                ((l.b_2) this.target).a();
                return;
            case 4:
                Toolbar toolbar = (Toolbar) this.target;
                T0_2 expandedMenuPresenter = toolbar.i0;
                // Either i0 or its b may be null, and then the click does nothing.
                m.n_2 menuItem = expandedMenuPresenter == null ? null : expandedMenuPresenter.b;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            default:
                z5.d_2 dialog = (z5.d_2) this.target;
                // Acts only when j is set and the target is showing.
                if (dialog.j && dialog.isShowing()) {
                    // Reads windowCloseOnTouchOutside from the theme only on the first click,
                    // defaulting to true, caches it in k and sets t so later clicks skip the
                    // lookup.
                    if (!dialog.t) {
                        TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.k = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        dialog.t = true;
                    }
                    if (dialog.k) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
