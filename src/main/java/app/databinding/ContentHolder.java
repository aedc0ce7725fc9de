package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

/**
 * One binding class for several small layouts (as the shrinker merged them); layoutType tells
 * which one it holds, and the fields of the other layouts are null:
 * 0 the simple message dialog (root card, title, progress, message),
 * 1 the basket summary bar layout_basket_summary_card (item count and total tickers),
 * 2 the GDPR consent content layout_gdpr_content (header, share-data and marketing switches, terms),
 * 3 the date-of-birth content layout_dob_content (header, message, input layout, date field),
 * 4 an included layout whose views no caller reads (root only),
 * 5 the history item's merchant header (container, date, listing image, merchant details, title).
 * {@link #bind} tells the included layouts apart by the views they hold.
 */
public final class ContentHolder implements ViewBinding {
    public final int layoutType;
    @NonNull
    private final View root;
    // simple message dialog
    public final View card;
    public final View title;
    public final View progressBar;
    public final View message;
    // basket summary bar: the item count and total (callers name them either way)
    public final TickerView itemCount;
    public final TickerView total;
    public final TickerView itemCountTicker;
    public final TickerView totalTicker;
    // GDPR consent content and date-of-birth content
    public final View headerText;
    public final View shareDataSwitch;
    public final View marketingSwitch;
    public final View termsText;
    public final View messageText;
    public final View inputLayout;
    public final View dobEditText;
    // merchant header
    public final View container;
    public final View date;
    public final View listingImage;
    public final View merchantDetails;

    private ContentHolder(int layoutType, View root, View card, View title, View progressBar, View message,
            TickerView itemCount, TickerView total, View headerText, View shareDataSwitch, View marketingSwitch,
            View termsText, View messageText, View inputLayout, View dobEditText, View container, View date,
            View listingImage, View merchantDetails) {
        this.layoutType = layoutType;
        this.root = root;
        this.card = card;
        this.title = title;
        this.progressBar = progressBar;
        this.message = message;
        this.itemCount = itemCount;
        this.total = total;
        this.itemCountTicker = itemCount;
        this.totalTicker = total;
        this.headerText = headerText;
        this.shareDataSwitch = shareDataSwitch;
        this.marketingSwitch = marketingSwitch;
        this.termsText = termsText;
        this.messageText = messageText;
        this.inputLayout = inputLayout;
        this.dobEditText = dobEditText;
        this.container = container;
        this.date = date;
        this.listingImage = listingImage;
        this.merchantDetails = merchantDetails;
    }

    /** The simple message dialog: its root is the card itself, passed as root and card. */
    public ContentHolder(@NonNull MaterialCardView root, @NonNull PepperTextView title, @NonNull ProgressBar progressBar,
            @NonNull MaterialCardView card, @NonNull PepperTextView message) {
        this(0, root, card, title, progressBar, message, null, null, null, null, null, null, null, null, null,
                null, null, null, null);
    }

    /** The merchant header of a history item, whose frame is both root and container. */
    public ContentHolder(@NonNull FrameLayout container, @NonNull PepperTextView date,
            @NonNull AspectRatioImageView listingImage, @NonNull LinearLayout merchantDetails,
            @NonNull PepperTextView title, int layoutType) {
        this(layoutType, container, null, title, null, null, null, null, null, null, null, null, null, null, null,
                container, date, listingImage, merchantDetails);
    }

    /** The GDPR content's share-data switch under the sign-up screen's name (dataSwitch). */
    public View getDataSwitch() {
        return shareDataSwitch;
    }

    /** The share-data switch under the sign-up helpers' name (toggle: the consent the form needs). */
    public View getToggle() {
        return shareDataSwitch;
    }

    /** The GDPR content's header text under the sign-up screen's name (dataConsentText). */
    public View getDataConsentText() {
        return headerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Binds an included layout: the basket summary bar, the GDPR consent content or the
     * date-of-birth content, told apart by a view only that layout has; any other layout is bound
     * as its root alone. A missing view of the recognised layout throws with its resource name.
     */
    @NonNull
    public static ContentHolder bind(@NonNull View rootView) {
        if (rootView.findViewById(R.id.summaryItemCount) != null) {
            TickerView itemCount = require(rootView, R.id.summaryItemCount);
            TickerView total = require(rootView, R.id.summaryTotal);
            return new ContentHolder(1, rootView, null, null, null, null, itemCount, total, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
        if (rootView.findViewById(R.id.gdprShareDataSwitch) != null) {
            return new ContentHolder(2, rootView, null, null, null, null, null, null,
                    require(rootView, R.id.gdprHeaderText), require(rootView, R.id.gdprShareDataSwitch),
                    require(rootView, R.id.gdprMarketingSwitch), require(rootView, R.id.gdprTermsText),
                    null, null, null, null, null, null, null);
        }
        if (rootView.findViewById(R.id.dobEditText) != null) {
            return new ContentHolder(3, rootView, null, null, null, null, null, null,
                    require(rootView, R.id.dobHeaderText), null, null, null,
                    require(rootView, R.id.dobMessageText), require(rootView, R.id.dobInputLayout),
                    require(rootView, R.id.dobEditText), null, null, null, null);
        }
        return new ContentHolder(4, rootView, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
