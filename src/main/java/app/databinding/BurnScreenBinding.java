/*
 * Gives typed access to the views of burn_screen by looking up thirty-three children and wrapping
 * them with the root in one instance. inflate builds the tree and passes its root to bind, which
 * checks the children in a fixed order and throws a NullPointerException naming the first absent
 * one. The two included layouts are bound through their own classes, BurnScreenHelpBinding and
 * BurnScreenCloseBarBinding, and successLayout through ContentHolder.bind. The constructor then
 * copies several of those references into extra final fields, so one view object can be reached
 * under more than one name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Binding of layout burn_screen.xml, the physical stamp-card dialog (AlreRioAwardDialog) and the
 * handlers that read it (StampDialogHandler, StampDialogClickHandler, StampDialogTask and the award
 * animation of BootActionFunction). The header card holds the mode title, the mode image, the
 * progress bar and the switch-mode and help buttons. EARN mode (earnModeContainer) shows the offer
 * text (quantity prefix, quantity, suffix), the stamp image and hint, the stamp rows in a card that
 * pulses when a stamp lands (scaleView; the second row sits in secondRowGroup), the stamp count and
 * the points card; BURN mode (burnModeContainer) the stamp detector and the action button. The help
 * panel and the close bar are included layouts; the status text, the reveal overlay with the
 * mode-switch icon, the success layout and the konfetti view lie over the content.
 * The handlers name some views twice: rootLayout is the root; modesContainer is modeContainer;
 * progressView is progress; switchModeButtonIv is switchModeButton; leftStamps and rightStamps are
 * the stamp rows; stampsCountTv is stampsTicker; cardsCounterContainer and secondaryContainer are
 * pointsCard, secondaryScaleView its ticker; revealView is burnModeContainer (hidden by the burn
 * animation before the success layout is revealed); stampPanel, effectView and partYaboo are the
 * konfetti view.
 */
public final class BurnScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Same object as rootView: the constructor fills both from its rootView parameter, and bind
     * does no separate lookup for it.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final MaterialCardView header;
    @NonNull
    public final LinearLayout modeContainer;
    @NonNull
    public final PepperTextView modeTitle;
    @NonNull
    public final ShapeableImageView modeImage;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatImageButton switchModeButton;
    @NonNull
    public final AppCompatImageButton helpButton;
    @NonNull
    public final ImageView decorImage;
    /**
     * Both mode containers are required and bound together, whatever mode is showing, so code that
     * switches modes can toggle these two fields without another lookup.
     */
    @NonNull
    public final LinearLayout earnModeContainer;
    @NonNull
    public final PepperTextView quantityPrefixTv;
    @NonNull
    public final PepperTextView quantityTv;
    @NonNull
    public final PepperTextView quantitySuffixTv;
    @NonNull
    public final ImageView stampImageIv;
    @NonNull
    public final ImageView stampHintIv;
    @NonNull
    public final FrameLayout scaleView;
    @NonNull
    public final FlexboxLayout topStampsRow;
    @NonNull
    public final FrameLayout secondRowGroup;
    @NonNull
    public final FlexboxLayout bottomStampsRow;
    @NonNull
    public final PepperTextView stampsTitle;
    @NonNull
    public final TickerView stampsTicker;
    @NonNull
    public final PepperTextView stampsSubtitle;
    @NonNull
    public final MaterialCardView pointsCard;
    @NonNull
    public final TickerView pointsTicker;
    @NonNull
    public final LinearLayout burnModeContainer;
    @NonNull
    public final StampDetectorView stampDetector;
    @NonNull
    public final PepperButton actionButton;
    /**
     * Not a view but the nested binding of the included help layout, built in bind from the view
     * with id helpPanel; the views inside that layout are reached through it.
     */
    @NonNull
    public final BurnScreenHelpBinding helpPanel;
    /**
     * Nested binding of the included close-bar layout; a view absent inside it makes
     * BurnScreenCloseBarBinding.bind throw before the remaining lookups here run.
     */
    @NonNull
    public final BurnScreenCloseBarBinding closeBar;
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final FrameLayout revealOverlay;
    @NonNull
    public final ImageView modeSwitchIcon;
    /**
     * Typed as ContentHolder, obtained by passing the view with id successLayout to
     * ContentHolder.bind during bind.
     */
    @NonNull
    public final ContentHolder successLayout;
    @NonNull
    public final KonfettiView konfettiView;
    /** modeContainer under the name modesContainer. */
    @NonNull
    public final LinearLayout modesContainer;
    /** progress under the name progressView. */
    @NonNull
    public final ProgressBar progressView;
    /** switchModeButton under the name switchModeButtonIv. */
    @NonNull
    public final AppCompatImageButton switchModeButtonIv;
    /** topStampsRow under the name leftStamps. */
    @NonNull
    public final FlexboxLayout leftStamps;
    /** bottomStampsRow under the name rightStamps. */
    @NonNull
    public final FlexboxLayout rightStamps;
    /** stampsTicker under the name stampsCountTv. */
    @NonNull
    public final TickerView stampsCountTv;
    /** pointsCard under the name cardsCounterContainer. */
    @NonNull
    public final MaterialCardView cardsCounterContainer;
    /** pointsCard under the name secondaryContainer. */
    @NonNull
    public final MaterialCardView secondaryContainer;
    /** pointsTicker under the name secondaryScaleView. */
    @NonNull
    public final TickerView secondaryScaleView;
    /** burnModeContainer under the name revealView. */
    @NonNull
    public final LinearLayout revealView;
    /** konfettiView under the name stampPanel. */
    @NonNull
    public final KonfettiView stampPanel;
    /** konfettiView under the name effectView. */
    @NonNull
    public final KonfettiView effectView;
    /** konfettiView under the name partYaboo. */
    @NonNull
    public final KonfettiView partYaboo;

    /**
     * Takes neither rootLayout nor any alias as an argument; it fills those fields from the
     * parameters it already has, so callers pass each view once and every alias points at the
     * object its source parameter points at.
     */
    public BurnScreenBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView header, @NonNull LinearLayout modeContainer, @NonNull PepperTextView modeTitle, @NonNull ShapeableImageView modeImage, @NonNull ProgressBar progress, @NonNull AppCompatImageButton switchModeButton, @NonNull AppCompatImageButton helpButton, @NonNull ImageView decorImage, @NonNull LinearLayout earnModeContainer, @NonNull PepperTextView quantityPrefixTv, @NonNull PepperTextView quantityTv, @NonNull PepperTextView quantitySuffixTv, @NonNull ImageView stampImageIv, @NonNull ImageView stampHintIv, @NonNull FrameLayout scaleView, @NonNull FlexboxLayout topStampsRow, @NonNull FrameLayout secondRowGroup, @NonNull FlexboxLayout bottomStampsRow, @NonNull PepperTextView stampsTitle, @NonNull TickerView stampsTicker, @NonNull PepperTextView stampsSubtitle, @NonNull MaterialCardView pointsCard, @NonNull TickerView pointsTicker, @NonNull LinearLayout burnModeContainer, @NonNull StampDetectorView stampDetector, @NonNull PepperButton actionButton, @NonNull BurnScreenHelpBinding helpPanel, @NonNull BurnScreenCloseBarBinding closeBar, @NonNull PepperTextView statusText, @NonNull FrameLayout revealOverlay, @NonNull ImageView modeSwitchIcon, @NonNull ContentHolder successLayout, @NonNull KonfettiView konfettiView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.header = header;
        this.modeContainer = modeContainer;
        this.modeTitle = modeTitle;
        this.modeImage = modeImage;
        this.progress = progress;
        this.switchModeButton = switchModeButton;
        this.helpButton = helpButton;
        this.decorImage = decorImage;
        this.earnModeContainer = earnModeContainer;
        this.quantityPrefixTv = quantityPrefixTv;
        this.quantityTv = quantityTv;
        this.quantitySuffixTv = quantitySuffixTv;
        this.stampImageIv = stampImageIv;
        this.stampHintIv = stampHintIv;
        this.scaleView = scaleView;
        this.topStampsRow = topStampsRow;
        this.secondRowGroup = secondRowGroup;
        this.bottomStampsRow = bottomStampsRow;
        this.stampsTitle = stampsTitle;
        this.stampsTicker = stampsTicker;
        this.stampsSubtitle = stampsSubtitle;
        this.pointsCard = pointsCard;
        this.pointsTicker = pointsTicker;
        this.burnModeContainer = burnModeContainer;
        this.stampDetector = stampDetector;
        this.actionButton = actionButton;
        this.helpPanel = helpPanel;
        this.closeBar = closeBar;
        this.statusText = statusText;
        this.revealOverlay = revealOverlay;
        this.modeSwitchIcon = modeSwitchIcon;
        this.successLayout = successLayout;
        this.konfettiView = konfettiView;
        // The alias fields are set from the parameters, not from the fields above, so changing one
        // of the primary assignments does not change its alias; the two must be kept in step by
        // hand.
        this.modesContainer = modeContainer;
        this.progressView = progress;
        this.switchModeButtonIv = switchModeButton;
        this.leftStamps = topStampsRow;
        this.rightStamps = bottomStampsRow;
        this.stampsCountTv = stampsTicker;
        // cardsCounterContainer and secondaryContainer both refer to pointsCard, so animating or
        // hiding the card through one name affects what the other name sees.
        this.cardsCounterContainer = pointsCard;
        this.secondaryContainer = pointsCard;
        this.secondaryScaleView = pointsTicker;
        this.revealView = burnModeContainer;
        // One KonfettiView is shared by four names (konfettiView, stampPanel, effectView,
        // partYaboo), so starting or stopping an effect through any of them acts on the same view.
        this.stampPanel = konfettiView;
        this.effectView = konfettiView;
        this.partYaboo = konfettiView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BurnScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters declared on the layout root are not
        // resolved against any container for the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BurnScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the result is the layout root, then attaches by hand when asked.
        // bind runs after attaching, so a failing lookup leaves the root already added to parent.
        View root = inflater.inflate(R.layout.burn_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static BurnScreenBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow the constructor's argument order; each sets id first, so a break
        // leaves the failing id for the message after the block.
        missingId: {
            id = R.id.header;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. If rootView is not a ViewGroup, every lookup yields null, so bind
            // throws at the first id, header.
            MaterialCardView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.modeContainer;
            LinearLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
            if (modeContainer == null) {
                break missingId;
            }
            id = R.id.modeTitle;
            PepperTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
            if (modeTitle == null) {
                break missingId;
            }
            id = R.id.modeImage;
            ShapeableImageView modeImage = ViewBindings.findChildViewById(rootView, id);
            if (modeImage == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.switchModeButton;
            AppCompatImageButton switchModeButton = ViewBindings.findChildViewById(rootView, id);
            if (switchModeButton == null) {
                break missingId;
            }
            id = R.id.helpButton;
            AppCompatImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }
            id = R.id.decorImage;
            ImageView decorImage = ViewBindings.findChildViewById(rootView, id);
            if (decorImage == null) {
                break missingId;
            }
            id = R.id.earnModeContainer;
            LinearLayout earnModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (earnModeContainer == null) {
                break missingId;
            }
            id = R.id.quantityPrefixTv;
            PepperTextView quantityPrefixTv = ViewBindings.findChildViewById(rootView, id);
            if (quantityPrefixTv == null) {
                break missingId;
            }
            id = R.id.quantityTv;
            PepperTextView quantityTv = ViewBindings.findChildViewById(rootView, id);
            if (quantityTv == null) {
                break missingId;
            }
            id = R.id.quantitySuffixTv;
            PepperTextView quantitySuffixTv = ViewBindings.findChildViewById(rootView, id);
            if (quantitySuffixTv == null) {
                break missingId;
            }
            id = R.id.stampImageIv;
            ImageView stampImageIv = ViewBindings.findChildViewById(rootView, id);
            if (stampImageIv == null) {
                break missingId;
            }
            id = R.id.stampHintIv;
            ImageView stampHintIv = ViewBindings.findChildViewById(rootView, id);
            if (stampHintIv == null) {
                break missingId;
            }
            id = R.id.scaleView;
            FrameLayout scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            // topStampsRow and bottomStampsRow are also stored as leftStamps and rightStamps, so a
            // change to either lookup changes both of its names.
            id = R.id.topStampsRow;
            FlexboxLayout topStampsRow = ViewBindings.findChildViewById(rootView, id);
            if (topStampsRow == null) {
                break missingId;
            }
            // secondRowGroup is checked between the two stamp rows, matching the constructor
            // order; all three views are required, so a layout without any of them fails here.
            id = R.id.secondRowGroup;
            FrameLayout secondRowGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondRowGroup == null) {
                break missingId;
            }
            id = R.id.bottomStampsRow;
            FlexboxLayout bottomStampsRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomStampsRow == null) {
                break missingId;
            }
            id = R.id.stampsTitle;
            PepperTextView stampsTitle = ViewBindings.findChildViewById(rootView, id);
            if (stampsTitle == null) {
                break missingId;
            }
            id = R.id.stampsTicker;
            TickerView stampsTicker = ViewBindings.findChildViewById(rootView, id);
            if (stampsTicker == null) {
                break missingId;
            }
            id = R.id.stampsSubtitle;
            PepperTextView stampsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (stampsSubtitle == null) {
                break missingId;
            }
            // pointsCard is required here; it later backs three fields, pointsCard,
            // cardsCounterContainer and secondaryContainer.
            id = R.id.pointsCard;
            MaterialCardView pointsCard = ViewBindings.findChildViewById(rootView, id);
            if (pointsCard == null) {
                break missingId;
            }
            id = R.id.pointsTicker;
            TickerView pointsTicker = ViewBindings.findChildViewById(rootView, id);
            if (pointsTicker == null) {
                break missingId;
            }
            // burnModeContainer also becomes revealView, so this one lookup serves both names.
            id = R.id.burnModeContainer;
            LinearLayout burnModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (burnModeContainer == null) {
                break missingId;
            }
            id = R.id.stampDetector;
            StampDetectorView stampDetector = ViewBindings.findChildViewById(rootView, id);
            if (stampDetector == null) {
                break missingId;
            }
            id = R.id.actionButton;
            PepperButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.helpPanel;
            // The include is found as a plain View and only then bound; the nested bind does its
            // own lookups and throws its own NullPointerException for a view absent inside the
            // help layout.
            View helpPanelView = ViewBindings.findChildViewById(rootView, id);
            if (helpPanelView == null) {
                break missingId;
            }
            BurnScreenHelpBinding helpPanel = BurnScreenHelpBinding.bind(helpPanelView);
            id = R.id.closeBar;
            View closeBarView = ViewBindings.findChildViewById(rootView, id);
            if (closeBarView == null) {
                break missingId;
            }
            // The close-bar bind requires both fabClose and barcodeHolder; if one is absent, its
            // failure message names that inner id, not closeBar, and statusText and the later
            // views are never looked up.
            BurnScreenCloseBarBinding closeBar = BurnScreenCloseBarBinding.bind(closeBarView);
            id = R.id.statusText;
            PepperTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.revealOverlay;
            FrameLayout revealOverlay = ViewBindings.findChildViewById(rootView, id);
            if (revealOverlay == null) {
                break missingId;
            }
            id = R.id.modeSwitchIcon;
            ImageView modeSwitchIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeSwitchIcon == null) {
                break missingId;
            }
            id = R.id.successLayout;
            View successLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (successLayoutView == null) {
                break missingId;
            }
            // The successLayout view is converted by ContentHolder.bind, so whatever that method
            // requires of the view is checked there and not by the null checks here.
            ContentHolder successLayout = ContentHolder.bind(successLayoutView);
            id = R.id.konfettiView;
            KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
            if (konfettiView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after every lookup has succeeded, so a wrong
            // root type shows up as ClassCastException only for otherwise complete layouts; an
            // incomplete one still reports the absent id first.
            return new BurnScreenBinding((FrameLayout) rootView, header, modeContainer, modeTitle, modeImage, progress, switchModeButton, helpButton, decorImage, earnModeContainer, quantityPrefixTv, quantityTv, quantitySuffixTv, stampImageIv, stampHintIv, scaleView, topStampsRow, secondRowGroup, bottomStampsRow, stampsTitle, stampsTicker, stampsSubtitle, pointsCard, pointsTicker, burnModeContainer, stampDetector, actionButton, helpPanel, closeBar, statusText, revealOverlay, modeSwitchIcon, successLayout, konfettiView);
        }
        // Reached only through a break. The message is the fixed prefix joined to the full
        // resource name of the absent view, in package:type/entry form, for example ending in
        // id/konfettiView when the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
