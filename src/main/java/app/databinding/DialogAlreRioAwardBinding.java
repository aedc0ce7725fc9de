/*
 * Collects the references of the physical stamp award dialog, built from
 * dialog_physical_stamp_award by inflate and bind. bind walks the layout id by id, turning two
 * included sections into sub-bindings and the rest into typed view fields. It stops with an error
 * at the first id it cannot find. The constructor only stores what bind gathered, and the same
 * FrameLayout root is held twice: as rootLayout, which getRoot returns, and as rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Binding of layout dialog_physical_stamp_award.xml: the root and the views its callers read.
 * The inflater passes the crop sub-binding and the terms-actions ContainerBinding where its locals are named btn_close and expandedActionSection; their views sit inside their containers.
 */
public final class DialogAlreRioAwardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Resolved by passing the included view to CropImageBinding.bind, so the checks on its inner
     * views follow that class's rules, not the ones in this bind.
     */
    @NonNull
    public final CropImageBinding cropBinding;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final MaterialCardView contentCard;
    /**
     * amountText and pointsText are TickerViews, widgets that animate between text values, unlike
     * the plain text fields of this binding.
     */
    @NonNull
    public final TickerView amountText;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final PepperTextView termsText;
    @NonNull
    public final TickerView pointsText;
    @NonNull
    public final KonfettiView konfetti;
    @NonNull
    public final MaterialCardView termsCard;
    @NonNull
    public final CustomFontTextView termsDetails;
    @NonNull
    public final AppCompatImageButton closeButton;
    /**
     * Built directly through the ContainerBinding constructor, not through a bind method, so its
     * inner views are not checked for presence here.
     */
    @NonNull
    public final ContainerBinding expandedActionSection;
    @NonNull
    public final AppCompatImageButton shareButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView stampImage;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final AppCompatImageView conversionImageview;
    @NonNull
    public final CustomFontTextView conversionText;
    @NonNull
    public final Space conversionTextContainer;
    @NonNull
    public final StampDetectorView stampLayout;
    @NonNull
    public final LinearLayout rewardPointsLayout;
    @NonNull
    public final LinearLayout pointsLayout;
    @NonNull
    public final FlexboxLayout segmentsLayout;
    /**
     * segmentsLayout and previewContainer are both FlexboxLayouts, which wrap their children
     * across lines. They are two separate views with different ids.
     */
    @NonNull
    public final FlexboxLayout previewContainer;
    @NonNull
    public final ShapeableImageView profilePic;
    @NonNull
    public final FrameLayout lottieContainer;

    /**
     * Only assigns. Every argument is expected to be non-null, which bind ensures for the views it
     * looks up but not for the inner views of expandedActionSection.
     */
    public DialogAlreRioAwardBinding(@NonNull FrameLayout rootLayout, @NonNull CropImageBinding cropBinding, @NonNull LinearLayout contentContainer, @NonNull MaterialCardView contentCard, @NonNull TickerView amountText, @NonNull PepperTextView titleText, @NonNull PepperTextView termsText, @NonNull TickerView pointsText, @NonNull KonfettiView konfetti, @NonNull MaterialCardView termsCard, @NonNull CustomFontTextView termsDetails, @NonNull AppCompatImageButton closeButton, @NonNull ContainerBinding expandedActionSection, @NonNull AppCompatImageButton shareButton, @NonNull ProgressBar progressBar, @NonNull FrameLayout rootView, @NonNull ImageView stampImage, @NonNull FrameLayout imageContainer, @NonNull AppCompatImageView conversionImageview, @NonNull CustomFontTextView conversionText, @NonNull Space conversionTextContainer, @NonNull StampDetectorView stampLayout, @NonNull LinearLayout rewardPointsLayout, @NonNull LinearLayout pointsLayout, @NonNull FlexboxLayout segmentsLayout, @NonNull FlexboxLayout previewContainer, @NonNull ShapeableImageView profilePic, @NonNull FrameLayout lottieContainer) {
        this.rootLayout = rootLayout;
        this.cropBinding = cropBinding;
        this.contentContainer = contentContainer;
        this.contentCard = contentCard;
        this.amountText = amountText;
        this.titleText = titleText;
        this.termsText = termsText;
        this.pointsText = pointsText;
        this.konfetti = konfetti;
        this.termsCard = termsCard;
        this.termsDetails = termsDetails;
        this.closeButton = closeButton;
        this.expandedActionSection = expandedActionSection;
        this.shareButton = shareButton;
        this.progressBar = progressBar;
        this.rootView = rootView;
        this.stampImage = stampImage;
        this.imageContainer = imageContainer;
        this.conversionImageview = conversionImageview;
        this.conversionText = conversionText;
        this.conversionTextContainer = conversionTextContainer;
        this.stampLayout = stampLayout;
        this.rewardPointsLayout = rewardPointsLayout;
        this.pointsLayout = pointsLayout;
        this.segmentsLayout = segmentsLayout;
        this.previewContainer = previewContainer;
        this.profilePic = profilePic;
        this.lottieContainer = lottieContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogAlreRioAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlreRioAwardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params during inflation. addView then attaches on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_physical_stamp_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogAlreRioAwardBinding bind(@NonNull View rootLayout) {
        // id always holds the id of the current lookup, so a break leaves it pointing at the view
        // that was missing, and the thrown message names that view.
        int id;
        missingId: {
            // The crop section is looked up as a plain View first, so its absence is reported with
            // the cropBinding id before its inner binding is built.
            id = R.id.cropBinding;
            View cropBindingView = ViewBindings.findChildViewById(rootLayout, id);
            if (cropBindingView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so a problem inside the crop section stops bind
            // before any later id is checked.
            CropImageBinding cropBinding = CropImageBinding.bind(cropBindingView);
            // The field contentContainer comes from the id content_view.
            id = R.id.content_view;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootLayout, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.contentCard;
            MaterialCardView contentCard = ViewBindings.findChildViewById(rootLayout, id);
            if (contentCard == null) {
                break missingId;
            }
            id = R.id.amountText;
            TickerView amountText = ViewBindings.findChildViewById(rootLayout, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootLayout, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.termsText;
            PepperTextView termsText = ViewBindings.findChildViewById(rootLayout, id);
            if (termsText == null) {
                break missingId;
            }
            id = R.id.pointsText;
            TickerView pointsText = ViewBindings.findChildViewById(rootLayout, id);
            if (pointsText == null) {
                break missingId;
            }
            id = R.id.konfetti;
            KonfettiView konfetti = ViewBindings.findChildViewById(rootLayout, id);
            if (konfetti == null) {
                break missingId;
            }
            id = R.id.termsCard;
            MaterialCardView termsCard = ViewBindings.findChildViewById(rootLayout, id);
            if (termsCard == null) {
                break missingId;
            }
            id = R.id.termsDetails;
            CustomFontTextView termsDetails = ViewBindings.findChildViewById(rootLayout, id);
            if (termsDetails == null) {
                break missingId;
            }
            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootLayout, id);
            if (closeButton == null) {
                break missingId;
            }
            // The terms-actions section must exist, but only its root is checked. Its five inner
            // ids are fetched with findViewById, which yields null for any that are absent.
            id = R.id.termsActions;
            View expandedActionSectionView = ViewBindings.findChildViewById(rootLayout, id);
            if (expandedActionSectionView == null) {
                break missingId;
            }
            // The section's root must be a LinearLayout for the cast. The inner views are passed
            // in the order ctaButtonButton, redeemText, offerText, rewardText, expiryText,
            // followed by the constant 1 that the ContainerBinding constructor takes as its last
            // argument.
            ContainerBinding expandedActionSection = new ContainerBinding((LinearLayout) expandedActionSectionView, expandedActionSectionView.findViewById(R.id.ctaButtonButton), expandedActionSectionView.findViewById(R.id.redeemText), expandedActionSectionView.findViewById(R.id.offerText), expandedActionSectionView.findViewById(R.id.rewardText), expandedActionSectionView.findViewById(R.id.expiryText), 1);
            id = R.id.shareButton;
            AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootLayout, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootLayout, id);
            if (progressBar == null) {
                break missingId;
            }
            // No lookup is needed for rootView: it is the root itself cast to FrameLayout, and so
            // the same object as rootLayout.
            FrameLayout rootView = (FrameLayout) rootLayout;
            id = R.id.stampImage;
            // The remaining ids are searched below the root in this fixed order, from stampImage
            // to lottieContainer. With several missing, only the earliest is named. For example, a
            // layout missing both segmentsLayout and profilePic reports segmentsLayout.
            ImageView stampImage = ViewBindings.findChildViewById(rootLayout, id);
            if (stampImage == null) {
                break missingId;
            }
            id = R.id.imageContainer;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootLayout, id);
            if (imageContainer == null) {
                break missingId;
            }
            // The id conversion_imageview maps to the field conversionImageview, with the
            // underscore dropped.
            id = R.id.conversion_imageview;
            AppCompatImageView conversionImageview = ViewBindings.findChildViewById(rootLayout, id);
            if (conversionImageview == null) {
                break missingId;
            }
            id = R.id.conversionText;
            CustomFontTextView conversionText = ViewBindings.findChildViewById(rootLayout, id);
            if (conversionText == null) {
                break missingId;
            }
            id = R.id.conversionTextContainer;
            // Typed as Space: it takes room in the layout but has no children to fill.
            Space conversionTextContainer = ViewBindings.findChildViewById(rootLayout, id);
            if (conversionTextContainer == null) {
                break missingId;
            }
            id = R.id.stampLayout;
            StampDetectorView stampLayout = ViewBindings.findChildViewById(rootLayout, id);
            if (stampLayout == null) {
                break missingId;
            }
            id = R.id.rewardPointsLayout;
            LinearLayout rewardPointsLayout = ViewBindings.findChildViewById(rootLayout, id);
            if (rewardPointsLayout == null) {
                break missingId;
            }
            id = R.id.pointsLayout;
            LinearLayout pointsLayout = ViewBindings.findChildViewById(rootLayout, id);
            if (pointsLayout == null) {
                break missingId;
            }
            id = R.id.segmentsLayout;
            FlexboxLayout segmentsLayout = ViewBindings.findChildViewById(rootLayout, id);
            if (segmentsLayout == null) {
                break missingId;
            }
            id = R.id.previewContainer;
            FlexboxLayout previewContainer = ViewBindings.findChildViewById(rootLayout, id);
            if (previewContainer == null) {
                break missingId;
            }
            // profilePic is a ShapeableImageView, so its outline shape can be set in code through
            // the material shape API.
            id = R.id.profilePic;
            ShapeableImageView profilePic = ViewBindings.findChildViewById(rootLayout, id);
            if (profilePic == null) {
                break missingId;
            }
            // lottieContainer is the last required view; once it is found every lookup has
            // succeeded and the binding is built.
            id = R.id.lottieContainer;
            FrameLayout lottieContainer = ViewBindings.findChildViewById(rootLayout, id);
            if (lottieContainer == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter list exactly. Several
            // neighbours share a type, such as the two TickerViews and the two MaterialCardViews,
            // and swapping them would still compile.
            return new DialogAlreRioAwardBinding((FrameLayout) rootLayout, cropBinding, contentContainer, contentCard, amountText, titleText, termsText, pointsText, konfetti, termsCard, termsDetails, closeButton, expandedActionSection, shareButton, progressBar, rootView, stampImage, imageContainer, conversionImageview, conversionText, conversionTextContainer, stampLayout, rewardPointsLayout, pointsLayout, segmentsLayout, previewContainer, profilePic, lottieContainer);
        }
        // Reached only through a break, so id is the failing lookup. getResourceName gives the
        // package:type/entry form, for example ending in id/konfetti when the konfetti view is
        // absent.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
