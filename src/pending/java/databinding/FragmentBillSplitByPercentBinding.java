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
 * actionButton<-button1(sim)
 * sharesLayout<-linearLayout1(sim)
 * submitButton<-button2(sim)
 * amountIcon<-imageView1(type)
 * amountInput<-imageView2(order)
 * decreaseGuestsButton<-imageView3(order)
 * decreaseSharesButton<-imageView4(order)
 * guestsLayout<-textView(order)
 * guestsTicker<-customFontTextView(type)
 * increaseGuestsButton<-textView2(order)
 * increaseSharesButton<-tickerView1(order)
 * sharesTicker<-materialCardView(type)
 * totalText<-textView3(type)
 * guestsTicker: type/id not read from inflater
 * sharesTicker: type/id not read from inflater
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
    public final PepperTextView guestsLayout;
    @NonNull
    public final PepperButton submitButton;
    @NonNull
    public final LinearLayout sharesLayout;
    @NonNull
    public final PepperTextView increaseGuestsButton;
    @NonNull
    public final TickerView increaseSharesButton;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final PepperTextView totalText;
    @NonNull
    public final TickerView tickerView2;
    @NonNull
    public final View guestsTicker;
    @NonNull
    public final View sharesTicker;
    @NonNull
    public final View textView4;
    @NonNull
    public final View moneyEditText;
    @NonNull
    public final View appCompatImageView;

    public FragmentBillSplitByPercentBinding(@NonNull LinearLayout rootView, @NonNull PepperButton actionButton, @NonNull ImageView amountIcon, @NonNull ImageView amountInput, @NonNull ImageView decreaseGuestsButton, @NonNull ImageView decreaseSharesButton, @NonNull PepperTextView guestsLayout, @NonNull PepperButton submitButton, @NonNull LinearLayout sharesLayout, @NonNull PepperTextView increaseGuestsButton, @NonNull TickerView increaseSharesButton, @NonNull LinearLayout linearLayout2, @NonNull PepperTextView totalText, @NonNull TickerView tickerView2, @NonNull View guestsTicker, @NonNull View sharesTicker, @NonNull View textView4, @NonNull View moneyEditText, @NonNull View appCompatImageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.amountIcon = amountIcon;
        this.amountInput = amountInput;
        this.decreaseGuestsButton = decreaseGuestsButton;
        this.decreaseSharesButton = decreaseSharesButton;
        this.guestsLayout = guestsLayout;
        this.submitButton = submitButton;
        this.sharesLayout = sharesLayout;
        this.increaseGuestsButton = increaseGuestsButton;
        this.increaseSharesButton = increaseSharesButton;
        this.linearLayout2 = linearLayout2;
        this.totalText = totalText;
        this.tickerView2 = tickerView2;
        this.guestsTicker = guestsTicker;
        this.sharesTicker = sharesTicker;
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
            PepperTextView guestsLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestsLayout == null) {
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
            PepperTextView increaseGuestsButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseGuestsButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTickerView1;
            TickerView increaseSharesButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseSharesButton == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentLinearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTextView3;
            PepperTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.fenroTecByPercentTickerView2;
            TickerView tickerView2 = ViewBindings.findChildViewById(rootView, id);
            if (tickerView2 == null) {
                break missingId;
            }
            id = R.id.guestsTicker;
            View guestsTicker = ViewBindings.findChildViewById(rootView, id);
            if (guestsTicker == null) {
                break missingId;
            }
            id = R.id.sharesTicker;
            View sharesTicker = ViewBindings.findChildViewById(rootView, id);
            if (sharesTicker == null) {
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
            return new FragmentBillSplitByPercentBinding((LinearLayout) rootView, actionButton, amountIcon, amountInput, decreaseGuestsButton, decreaseSharesButton, guestsLayout, submitButton, sharesLayout, increaseGuestsButton, increaseSharesButton, linearLayout2, totalText, tickerView2, guestsTicker, sharesTicker, textView4, moneyEditText, appCompatImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
