/*
 * Fragment for entering a PIN inside a parent OpenOrDranoLioFragment. onAttach borrows the
 * parent's helpers and keeps the parent in startTabHolder. setupViews then styles the views built
 * by DranoLioBindingFactory and enables the join button only for a four-character PIN. It also
 * wires the button, the keyboard action and a text watcher. DeferredAction kind 0 later reads
 * startTabHolder and the binding to pass the entered PIN to the parent's presenter.
 */
package app.dranolio;

import android.widget.ScrollView;
import app.base.BaseFragmentContract;
import kotlin.Lazy;
import app.databinding.DranoLioBinding;
import kotlin.jvm.functions.Function3;
import app.checkout3.WindowUtils;
import sorting.ChildListProvider;
import actions.TabActions;
import app.response.AppUtils;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;
import android.text.Editable;
import app.flows.ActionClickListener;
import app.credential.secondary.PinTextWatcher;
import app.credential.secondary.DranoLioTitle;
import kotlin.LazyKt;

public final class DranoLioFragment extends BaseFragment<DranoLioBinding> {
    /**
     * Null unless the parent is an OpenOrDranoLioFragment. While it is null, setupViews leaves the
     * button disabled and DeferredAction kind 0 does nothing.
     */
    public ChildListProvider startTabHolder;
    /**
     * DranoLioTitle runs once, on the first getActivityTitle call, and its result is reused after
     * that.
     */
    public final Lazy activityTitle$delegate = LazyKt.lazy(new DranoLioTitle(this));

    public final String screenName = "fragDranoLio";

    public final DranoLioFragment viewContract = this;

    /**
     * The PIN entry is shown inside the start-tab screen (StartTabPresenter.showDranoLio): that
     * screen is its holder, whose presenter joins the tab, and it shares the screen's injected
     * helpers. Its own presenter only holds this view; it does no work of its own.
     */
    @Override
    public void onAttach(android.content.Context context) {
        // With any other parent, none of these setters run and startTabHolder stays null.
        if (getParentFragment() instanceof OpenOrDranoLioFragment) {
            OpenOrDranoLioFragment owner = (OpenOrDranoLioFragment) getParentFragment();
            startTabHolder = new ChildListProvider(owner);
            setNavigationCallback(owner.getNavigationCallback());
            setUiDecorator(owner.getUiDecorator());
            setEventBus(owner.getEventBus());
            setStorageHelper(owner.getStorageHelper());
            setResourceManager(owner.getResourceManager());
            setConfigDataManager(owner.getConfigDataManager());
            setPresenter(new app.base.BasePresenter() { });
        }
        super.onAttach(context);
    }

    /** The holder under the name the join button's click listener reads. */
    public final ChildListProvider getListener() {
        return startTabHolder;
    }

    /** The holder under the name the PIN field's text listener reads. */
    public final ChildListProvider getHeader() {
        return startTabHolder;
    }

    @Override
    public final Function3 getBindingInflater() {
        return DranoLioBindingFactory.bindingInflater;
    }

    @Override
    public final void setupViews() {
        // The same binding object goes to the click listener, the editor action and the text
        // watcher set below.
        DranoLioBinding binding = getBinding();
        ScrollView root = binding.root;
        WindowUtils.INSTANCE.applyBottomPadding(root, 0, 31);
        getUiDecorator().applyBackground(binding.scrollView);
        getUiDecorator().applyInputLayoutColors(binding.pinInputLayout);
        PepperEditText input = binding.pinEditText;
        getUiDecorator().applyEditTextColors(input);
        FloatingActionButton button = binding.btnJoin;
        getUiDecorator().applyFabColors(button);
        getUiDecorator().applyTextViewColors(binding.pepperTextView2);
        getUiDecorator().applyTextViewColors(binding.pepperTextView3);
        button.setOnClickListener(new ActionClickListener(this, 3, binding));
        // The join button stays disabled until a four-character PIN is entered.
        boolean enabled = false;
        ChildListProvider holder = this.startTabHolder;
        if (holder != null) {
            Editable editable = input.getText();
            String str;
            // A missing Editable counts as an empty PIN, which keeps the button disabled.
            if (editable == null || (str = editable.toString()) == null) {
                str = "";
            }
            TabActions presenter = (TabActions) ((OpenOrDranoLioFragment) holder.owner).getPresenter();
            // This is an exact length check. For example, "123" and "12345" leave the button off
            // and "1234" turns it on; the characters themselves are not checked here.
            enabled = str.length() == 4;
        }
        // This sets only the state for the text present now. The editor action and text watcher
        // are registered after it.
        button.setEnabled(enabled);
        AppUtils.setOnEditorAction(input, new PinJoinAction(this, binding));
        AppUtils.setOnTextChanged(input, new PinTextWatcher(binding, this));
    }

    @Override
    public final String getActivityTitle() {
        return (String) this.activityTitle$delegate.getValue();
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    @Override
    public final BaseFragmentContract getViewContract() {
        return this.viewContract;
    }
}
