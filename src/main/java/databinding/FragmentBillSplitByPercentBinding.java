/*
 * Holds the views of the bill-split-by-shares layout as typed fields, so callers read them
 * directly instead of searching the view tree. inflate builds the layout and passes its root to
 * bind, which looks up each view by id and hands them to the full constructor. The shorter
 * constructor takes the first 19 views from its caller and finds the remaining five itself through
 * requireView. On every path, the first view not found stops construction with a
 * NullPointerException naming its resource, and all fields are final once set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

/**
 * Binding of layout fragment_bill_split_by_percent.xml (split a bill by shares): the root and the
 * views its callers read. The first 18 views are the ones FenroTecByPercentBindingInflater looks
 * up, in its order (its constructor call is the 19-argument one below); the last five are the
 * texts FenroTecByPercentFragment colours on top of them.
 * guestsTicker<-tickerView1, sharesTicker<-tickerView2, actionButton<-button1,
 * sharesLayout<-linearLayout1, submitButton<-button2, amountIcon<-imageView1,
 * decreaseGuestsButton<-imageView3, decreaseSharesButton<-imageView4, guestsLayout<-linearLayout2,
 * increaseGuestsButton<-textView, increaseSharesButton<-textView2, totalText<-textView3,
 * headerLabel<-customFontTextView (the title), splitTotalAmountCard<-materialCardView,
 * enterAnAmountText<-textView4, amountInput<-moneyEditText.
 */
public final class FragmentBillSplitByPercentBinding implements ViewBinding {
    /**
     * The layout's root, cast by bind to LinearLayout, so bind must be given this layout's root
     * and not one of its children; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final ImageView amountIcon;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final PepperTextView decreaseGuestsButton;
    @NonNull
    public final PepperTextView decreaseSharesButton;
    @NonNull
    public final PepperTextView increaseGuestsButton;
    @NonNull
    public final PepperButton submitButton;
    @NonNull
    public final LinearLayout sharesLayout;
    @NonNull
    public final PepperTextView increaseSharesButton;
    @NonNull
    public final TickerView guestsTicker;
    @NonNull
    public final LinearLayout guestsLayout;
    @NonNull
    public final PepperTextView totalText;
    @NonNull
    public final TickerView sharesTicker;
    @NonNull
    public final CustomFontTextView headerLabel;
    @NonNull
    public final MaterialCardView splitTotalAmountCard;
    @NonNull
    public final PepperTextView enterAnAmountText;
    @NonNull
    public final MoneyEditText amountInput;
    @NonNull
    public final AppCompatImageView appCompatImageView;
    /**
     * This field and the four after it are the ones the shorter constructor finds itself, so a
     * caller of that constructor supplies only the views declared before them.
     */
    @NonNull
    public final PepperTextView tipLabel;
    @NonNull
    public final PepperTextView tipBalanceLabel;
    @NonNull
    public final PepperTextView splitTotalAmountTextHeading;
    @NonNull
    public final PepperTextView yourAmountText;
    @NonNull
    public final PepperTextView remainingAmountTextHeading;

    /**
     * Stores the views as given, in parameter order, with no lookup or null check of its own; bind
     * and the shorter constructor are the callers that have already confirmed each view exists.
     */
    public FragmentBillSplitByPercentBinding(@NonNull LinearLayout rootView, @NonNull PepperButton actionButton, @NonNull ImageView amountIcon, @NonNull ImageView imageView2, @NonNull PepperTextView decreaseGuestsButton, @NonNull PepperTextView decreaseSharesButton, @NonNull PepperTextView increaseGuestsButton, @NonNull PepperButton submitButton, @NonNull LinearLayout sharesLayout, @NonNull PepperTextView increaseSharesButton, @NonNull TickerView guestsTicker, @NonNull LinearLayout guestsLayout, @NonNull PepperTextView totalText, @NonNull TickerView sharesTicker, @NonNull CustomFontTextView headerLabel, @NonNull MaterialCardView splitTotalAmountCard, @NonNull PepperTextView enterAnAmountText, @NonNull MoneyEditText amountInput, @NonNull AppCompatImageView appCompatImageView, @NonNull PepperTextView tipLabel, @NonNull PepperTextView tipBalanceLabel, @NonNull PepperTextView splitTotalAmountTextHeading, @NonNull PepperTextView yourAmountText, @NonNull PepperTextView remainingAmountTextHeading) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.amountIcon = amountIcon;
        this.imageView2 = imageView2;
        this.decreaseGuestsButton = decreaseGuestsButton;
        this.decreaseSharesButton = decreaseSharesButton;
        this.increaseGuestsButton = increaseGuestsButton;
        this.submitButton = submitButton;
        this.sharesLayout = sharesLayout;
        this.increaseSharesButton = increaseSharesButton;
        this.guestsTicker = guestsTicker;
        this.guestsLayout = guestsLayout;
        this.totalText = totalText;
        this.sharesTicker = sharesTicker;
        this.headerLabel = headerLabel;
        this.splitTotalAmountCard = splitTotalAmountCard;
        this.enterAnAmountText = enterAnAmountText;
        this.amountInput = amountInput;
        this.appCompatImageView = appCompatImageView;
        this.tipLabel = tipLabel;
        this.tipBalanceLabel = tipBalanceLabel;
        this.splitTotalAmountTextHeading = splitTotalAmountTextHeading;
        this.yourAmountText = yourAmountText;
        this.remainingAmountTextHeading = remainingAmountTextHeading;
    }

    /**
     * The constructor FenroTecByPercentBindingInflater calls with the 18 views it has looked up;
     * the five texts it does not look up are found here, with the same error when one is missing.
     */
    public FragmentBillSplitByPercentBinding(@NonNull LinearLayout rootView, @NonNull PepperButton actionButton, @NonNull ImageView amountIcon, @NonNull ImageView imageView2, @NonNull PepperTextView decreaseGuestsButton, @NonNull PepperTextView decreaseSharesButton, @NonNull PepperTextView increaseGuestsButton, @NonNull PepperButton submitButton, @NonNull LinearLayout sharesLayout, @NonNull PepperTextView increaseSharesButton, @NonNull TickerView guestsTicker, @NonNull LinearLayout guestsLayout, @NonNull PepperTextView totalText, @NonNull TickerView sharesTicker, @NonNull CustomFontTextView headerLabel, @NonNull MaterialCardView splitTotalAmountCard, @NonNull PepperTextView enterAnAmountText, @NonNull MoneyEditText amountInput, @NonNull AppCompatImageView appCompatImageView) {
        // Java evaluates the five requireView arguments left to right before the full constructor
        // starts, so if both tipLabel and yourAmountText are missing, the exception names
        // tipLabel.
        this(rootView, actionButton, amountIcon, imageView2, decreaseGuestsButton, decreaseSharesButton, increaseGuestsButton, submitButton, sharesLayout, increaseSharesButton, guestsTicker, guestsLayout, totalText, sharesTicker, headerLabel, splitTotalAmountCard, enterAnAmountText, amountInput, appCompatImageView,
                requireView(rootView, R.id.tipLabel), requireView(rootView, R.id.tipBalanceLabel), requireView(rootView, R.id.splitTotalAmountTextHeading), requireView(rootView, R.id.yourAmountText), requireView(rootView, R.id.remainingAmountTextHeading));
    }

    /**
     * Searches the children of rootView (not rootView itself) for the id and returns the result
     * typed as whatever the call site expects; T is inferred from the parameter the result is
     * passed to, so a view of another class fails with a ClassCastException at that call rather
     * than here.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its full package:type/entry name, so the
            // message identifies the missing view, for example one ending in id/tipLabel.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; callers that
     * need them use the three-argument form.
     */
    @NonNull
    public static FragmentBillSplitByPercentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillSplitByPercentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, even when attaching is asked for, so bind receives
        // the layout's own root rather than the parent that an attaching inflate would return; the
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_bill_split_by_percent, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentBillSplitByPercentBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break out of the block the
        // error below names exactly the view that was missing.
        int id;
        // Each lookup that finds nothing breaks out of this labelled block; the return inside it
        // runs only when all 23 views are found.
        missingId: {
            // Lookups follow the constructor's parameter order, so when several views are missing,
            // the one reported is the earliest in that order.
            id = R.id.fenroTecByPercentButton1;
            PepperButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentImageView1;
            ImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
            if (amountIcon == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentImageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentDecreaseGuestsButton;
            PepperTextView decreaseGuestsButton = ViewBindings.findChildViewById(rootView, id);
            if (decreaseGuestsButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentDecreaseSharesButton;
            PepperTextView decreaseSharesButton = ViewBindings.findChildViewById(rootView, id);
            if (decreaseSharesButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTextView;
            PepperTextView increaseGuestsButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseGuestsButton == null) {
                break missingId;
            }
            id = R.id.payButton;
            PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentLinearLayout1;
            LinearLayout sharesLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharesLayout == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTextView2;
            PepperTextView increaseSharesButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseSharesButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTickerView1;
            TickerView guestsTicker = ViewBindings.findChildViewById(rootView, id);
            if (guestsTicker == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentLinearLayout2;
            LinearLayout guestsLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestsLayout == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTextView3;
            PepperTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTickerView2;
            TickerView sharesTicker = ViewBindings.findChildViewById(rootView, id);
            if (sharesTicker == null) {
                break missingId;
            }
            id = R.id.title;
            CustomFontTextView headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentMaterialCardView;
            MaterialCardView splitTotalAmountCard = ViewBindings.findChildViewById(rootView, id);
            if (splitTotalAmountCard == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTextView4;
            PepperTextView enterAnAmountText = ViewBindings.findChildViewById(rootView, id);
            if (enterAnAmountText == null) {
                break missingId;
            }
            id = R.id.moneyEditText;
            MoneyEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentAppCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }
            // From here the lookups cover the same five views the shorter constructor finds with
            // requireView, and they give the same message for the same missing id.
            id = R.id.tipLabel;
            PepperTextView tipLabel = ViewBindings.findChildViewById(rootView, id);
            if (tipLabel == null) {
                break missingId;
            }
            id = R.id.tipBalanceLabel;
            PepperTextView tipBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tipBalanceLabel == null) {
                break missingId;
            }
            id = R.id.splitTotalAmountTextHeading;
            PepperTextView splitTotalAmountTextHeading = ViewBindings.findChildViewById(rootView, id);
            if (splitTotalAmountTextHeading == null) {
                break missingId;
            }
            id = R.id.yourAmountText;
            PepperTextView yourAmountText = ViewBindings.findChildViewById(rootView, id);
            if (yourAmountText == null) {
                break missingId;
            }
            id = R.id.remainingAmountTextHeading;
            PepperTextView remainingAmountTextHeading = ViewBindings.findChildViewById(rootView, id);
            if (remainingAmountTextHeading == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; a root of another class throws
            // ClassCastException here, after every lookup has succeeded.
            return new FragmentBillSplitByPercentBinding((LinearLayout) rootView, actionButton, amountIcon, imageView2, decreaseGuestsButton, decreaseSharesButton, increaseGuestsButton, submitButton, sharesLayout, increaseSharesButton, guestsTicker, guestsLayout, totalText, sharesTicker, headerLabel, splitTotalAmountCard, enterAnAmountText, amountInput, appCompatImageView, tipLabel, tipBalanceLabel, splitTotalAmountTextHeading, yourAmountText, remainingAmountTextHeading);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
