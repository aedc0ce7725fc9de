package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.robinhood.ticker.TickerView;

/**
 * Binding of layout fragment_bill_split_by_percent.xml: the root and the views its callers read.
 * guestsTicker<-tickerView1(words)
 * sharesTicker<-tickerView2(words)
 * actionButton<-button1(sim)
 * sharesLayout<-linearLayout1(sim)
 * submitButton<-button2(sim)
 * amountIcon<-imageView1(type)
 * amountInput<-imageView2(order)
 * decreaseGuestsButton<-imageView3(order)
 * decreaseSharesButton<-imageView4(order)
 * guestsLayout<-linearLayout2(type)
 * increaseGuestsButton<-textView(order)
 * increaseSharesButton<-textView2(order)
 * totalText<-textView3(type)
 * customFontTextView: type/id not read from inflater
 * materialCardView: type/id not read from inflater
 * textView4: type/id not read from inflater
 * moneyEditText: type/id not read from inflater
 * appCompatImageView: type/id not read from inflater
 */
public final class FragmentBillSplitByPercentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final ImageView amountIcon;
    @NonNull
    public final ImageView amountInput;
    @NonNull
    public final ImageView decreaseGuestsButton;
    @NonNull
    public final ImageView decreaseSharesButton;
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
    public final View customFontTextView;
    @NonNull
    public final View materialCardView;
    @NonNull
    public final View textView4;
    @NonNull
    public final View moneyEditText;
    @NonNull
    public final View appCompatImageView;

    public FragmentBillSplitByPercentBinding(@NonNull LinearLayout rootView, @NonNull PepperButton actionButton, @NonNull ImageView amountIcon, @NonNull ImageView amountInput, @NonNull ImageView decreaseGuestsButton, @NonNull ImageView decreaseSharesButton, @NonNull PepperTextView increaseGuestsButton, @NonNull PepperButton submitButton, @NonNull LinearLayout sharesLayout, @NonNull PepperTextView increaseSharesButton, @NonNull TickerView guestsTicker, @NonNull LinearLayout guestsLayout, @NonNull PepperTextView totalText, @NonNull TickerView sharesTicker, @NonNull View customFontTextView, @NonNull View materialCardView, @NonNull View textView4, @NonNull View moneyEditText, @NonNull View appCompatImageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.amountIcon = amountIcon;
        this.amountInput = amountInput;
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
        this.customFontTextView = customFontTextView;
        this.materialCardView = materialCardView;
        this.textView4 = textView4;
        this.moneyEditText = moneyEditText;
        this.appCompatImageView = appCompatImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillSplitByPercentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillSplitByPercentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bill_split_by_percent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentBillSplitByPercentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            ImageView amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentImageView3;
            ImageView decreaseGuestsButton = ViewBindings.findChildViewById(rootView, id);
            if (decreaseGuestsButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentImageView4;
            ImageView decreaseSharesButton = ViewBindings.findChildViewById(rootView, id);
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
            id = R.id.customFontTextView;
            View customFontTextView = ViewBindings.findChildViewById(rootView, id);
            if (customFontTextView == null) {
                break missingId;
            }
            id = R.id.materialCardView;
            View materialCardView = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView == null) {
                break missingId;
            }
            id = R.id.textView4;
            View textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.moneyEditText;
            View moneyEditText = ViewBindings.findChildViewById(rootView, id);
            if (moneyEditText == null) {
                break missingId;
            }
            id = R.id.appCompatImageView;
            View appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }
            return new FragmentBillSplitByPercentBinding((LinearLayout) rootView, actionButton, amountIcon, amountInput, decreaseGuestsButton, decreaseSharesButton, increaseGuestsButton, submitButton, sharesLayout, increaseSharesButton, guestsTicker, guestsLayout, totalText, sharesTicker, customFontTextView, materialCardView, textView4, moneyEditText, appCompatImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
