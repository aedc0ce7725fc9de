/*
 * Binds a checkout form whose root is a FrameLayout, keeping references to its child views so
 * callers need no further lookups. The static bind searches under the root for one id after
 * another and, once all are found, passes them to the constructor. The constructor stores them and
 * then calls bindCheckoutViews, which looks up a second group of views through requireView. Both
 * routes throw NullPointerException naming the first missing id, so a layout lacking one of these
 * views fails at binding time. A few checkout fields share an id with another field and so name
 * the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import com.elnono.tenants.tenantname.R;

import util.Views;

/**
 * Implements ViewBinding so getRoot hands out the FrameLayout root; the views found by bind are
 * final and fixed at construction, while the checkout group declared after them is assigned later
 * inside the constructor.
 */
public final class LargeFormBinding implements ViewBinding {
  /**
   * The FrameLayout that bind casts its argument to; requireView searches under it and reads its
   * Resources for error messages, so it has to be assigned before any checkout lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final PepperTextView headerText;

  @NonNull
  public final RecyclerView headerList;

  @NonNull
  public final PepperTextView subtitleText;

  @NonNull
  public final PepperButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final PepperButton footerButton;

  @NonNull
  public final MaterialCardView formCard;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final PepperTextView formText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final MaterialCardView detailCard;

  @NonNull
  public final PepperTextView detailText;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final PepperButton submitButton;

  /**
   * Stored as a plain View; bind takes it without a cast, so a view of any class with its id is
   * accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout submitFrame;

  /**
   * Built in bind straight from the found card through the IncludedCardBinding constructor,
   * whereas expiredCardBadge goes through IncludedCardBinding.bind.
   */
  @NonNull
  public final IncludedCardBinding includedCard;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final PepperTextView summaryTitle;

  @NonNull
  public final PepperTextView summaryText;

  @NonNull
  public final RecyclerView summaryList;

  @NonNull
  public final MaterialCardView notesCard;

  @NonNull
  public final PepperTextView notesText;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final PepperTextView searchTitle;

  @NonNull
  public final PepperTextView searchText;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  /**
   * Also handed out by getLoadingView, so both names reach this one progress bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PepperTextView emptyText;

  @NonNull
  public final MaterialCardView emptyCard;

  @NonNull
  public final RecyclerView emptyList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PepperTextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final PepperTextView footerText;

  @NonNull
  public final PepperButton confirmButton;

  @NonNull
  public final PepperCheckBox agreeCheckBox;

  @NonNull
  public final MaterialCardView tagsCard;

  @NonNull
  public final PepperTextView tagsTitle;

  @NonNull
  public final PepperTextView tagsSubtitle;

  @NonNull
  public final PepperTextView tagsText;

  @NonNull
  public final RecyclerView tagsList;

  // The checkout screen (BasketFragment and its handlers) reads the sections of the form under
  // these names; the constructor looks each one up in the root, like the views above.

  @NonNull
  public LinearLayout content;
  @NonNull
  public View bottomAnchor;
  @NonNull
  public FloatingActionButton stickyButton;
  @NonNull
  public PepperButton couponApplyButton;
  @NonNull
  public TextInputEditText couponInput;
  @NonNull
  public LinearLayout bottomBar;
  @NonNull
  public FloatingActionButton floatingButton;
  @NonNull
  public PepperButton checkoutButton;
  @NonNull
  public PepperTextView itemsTitle;
  @NonNull
  public PepperTextView itemsSubtitle;
  @NonNull
  public RecyclerView itemsList;
  @NonNull
  public PepperTextView detailsTitle;
  @NonNull
  public PepperTextView detailsSubtitle;
  @NonNull
  public RecyclerView detailsList;
  @NonNull
  public PepperTextView instructionsTitle;
  @NonNull
  public PepperTextView instructionsSubtitle;
  @NonNull
  public PepperTextView instructionsDescription;
  @NonNull
  public TextInputLayout instructionsInputLayout;
  @NonNull
  public TextInputEditText instructionsInput;
  @NonNull
  public PepperTextView notesTitle;
  @NonNull
  public PepperTextView notesSubtitle;
  @NonNull
  public RecyclerView notesList;
  @NonNull
  public PepperTextView tipTitle;
  @NonNull
  public PepperTextView tipSubtitle;
  @NonNull
  public PepperTextView tipDescription;
  @NonNull
  public PepperTextView tipHint;
  @NonNull
  public TextInputLayout tipInputLayout;
  @NonNull
  public TextInputEditText tipInput;
  @NonNull
  public PepperButton tipButton;
  @NonNull
  public RecyclerView tipOptionsList;
  @NonNull
  public PepperTextView optionsTitle;
  @NonNull
  public PepperTextView optionsSubtitle;
  @NonNull
  public PepperTextView optionsDescription;
  @NonNull
  public PepperButton primaryOptionButton;
  @NonNull
  public PepperButton secondaryOptionButton;
  @NonNull
  public PepperTextView couponTitle;
  @NonNull
  public TextInputLayout couponInputLayout;
  @NonNull
  public PepperTextView couponDescription;
  @NonNull
  public PepperTextView paymentInfoTitle;
  @NonNull
  public PepperTextView paymentInfoSubtitle;
  @NonNull
  public PepperTextView paymentInfoDescription;
  @NonNull
  public RecyclerView paymentInfoList;
  @NonNull
  public MaterialCardView recommendationsCard;
  @NonNull
  public PepperTextView recommendationsSubtitle;
  @NonNull
  public RecyclerView recommendationsList;
  @NonNull
  public LinearLayout headerContainer;
  @NonNull
  public LinearLayout detailsSection;
  @NonNull
  public LinearLayout phoneSection;
  @NonNull
  public TextInputLayout phoneInputLayout;
  @NonNull
  public TextInputEditText phoneInput;
  @NonNull
  public LinearLayout tipsContainer;
  @NonNull
  public SwitchMaterial tipsSwitch;
  @NonNull
  public LinearLayout giftCardSection;
  @NonNull
  public TextInputLayout giftCardInputLayout;
  @NonNull
  public TextInputEditText giftCardInput;
  @NonNull
  public PepperButton giftCardButton;
  @NonNull
  public PepperTextView giftCardBalance;
  /**
   * Held as a plain View, so requireView accepts whatever class is found under its id.
   */
  @NonNull
  public View payDisabledOverlay;
  @NonNull
  public LinearLayout paymentMethodContainer;
  @NonNull
  public LinearLayout addPaymentMethodView;
  @NonNull
  public PepperTextView paymentMethodName;
  @NonNull
  public ImageView paymentMethodIcon;
  @NonNull
  public PepperButton changePaymentMethodButton;
  @NonNull
  public LinearLayout awardsSection;
  @NonNull
  public PepperButton showMoreItemsButton;
  /**
   * A plain View like bottomAnchor, so no class check applies to it.
   */
  @NonNull
  public View targetView;
  @NonNull
  public PepperTextView totalAmountText;
  @NonNull
  public IncludedCardBinding expiredCardBadge;

  /**
   * Stores the views bind found, in the order bind passes them, then runs bindCheckoutViews; so
   * calling it directly can throw NullPointerException for a missing checkout view even when every
   * argument is present. Several parameters share a type, so two swapped at a call site still
   * compile.
   */
  public LargeFormBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView headerCard, @NonNull PepperTextView headerText,
      @NonNull RecyclerView headerList, @NonNull PepperTextView subtitleText,
      @NonNull PepperButton actionButton, @NonNull LinearLayout contentLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull PepperButton footerButton, @NonNull MaterialCardView formCard,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull PepperTextView formText, @NonNull RecyclerView itemList,
      @NonNull MaterialCardView itemCard, @NonNull FrameLayout imageFrame,
      @NonNull ImageView image, @NonNull LinearLayout imageLayout,
      @NonNull MaterialCardView detailCard, @NonNull PepperTextView detailText,
      @NonNull RecyclerView detailList, @NonNull PepperButton submitButton,
      @NonNull View dividerView, @NonNull FrameLayout submitFrame,
      @NonNull IncludedCardBinding includedCard, @NonNull MaterialCardView summaryCard,
      @NonNull PepperTextView summaryTitle, @NonNull PepperTextView summaryText,
      @NonNull RecyclerView summaryList, @NonNull MaterialCardView notesCard,
      @NonNull PepperTextView notesText, @NonNull MaterialCardView searchCard,
      @NonNull PepperTextView searchTitle, @NonNull PepperTextView searchText,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchLayout,
      @NonNull ProgressBar progressBar, @NonNull PepperTextView emptyText,
      @NonNull MaterialCardView emptyCard, @NonNull RecyclerView emptyList,
      @NonNull NestedScrollView scrollView, @NonNull PepperTextView titleText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView footerImage,
      @NonNull PepperTextView footerText, @NonNull PepperButton confirmButton,
      @NonNull PepperCheckBox agreeCheckBox, @NonNull MaterialCardView tagsCard,
      @NonNull PepperTextView tagsTitle, @NonNull PepperTextView tagsSubtitle,
      @NonNull PepperTextView tagsText, @NonNull RecyclerView tagsList) {
    // The assignments only copy references; nothing here checks that the views come from the tree
    // under rootView, though the checkout lookups below search under rootView alone.
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.headerText = headerText;
    this.headerList = headerList;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.footerButton = footerButton;
    this.formCard = formCard;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.formText = formText;
    this.itemList = itemList;
    this.itemCard = itemCard;
    this.imageFrame = imageFrame;
    this.image = image;
    this.imageLayout = imageLayout;
    this.detailCard = detailCard;
    this.detailText = detailText;
    this.detailList = detailList;
    this.submitButton = submitButton;
    this.dividerView = dividerView;
    this.submitFrame = submitFrame;
    this.includedCard = includedCard;
    this.summaryCard = summaryCard;
    this.summaryTitle = summaryTitle;
    this.summaryText = summaryText;
    this.summaryList = summaryList;
    this.notesCard = notesCard;
    this.notesText = notesText;
    this.searchCard = searchCard;
    this.searchTitle = searchTitle;
    this.searchText = searchText;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.emptyCard = emptyCard;
    this.emptyList = emptyList;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.footerImage = footerImage;
    this.footerText = footerText;
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
    this.tagsCard = tagsCard;
    this.tagsTitle = tagsTitle;
    this.tagsSubtitle = tagsSubtitle;
    this.tagsText = tagsText;
    this.tagsList = tagsList;
    // Runs after every assignment because requireView searches under rootView and reads its
    // Resources for the error message; placed before this.rootView = rootView it would read a null
    // rootView.
    bindCheckoutViews();
  }

  /** Looks up the checkout screen's views; a missing one throws as bind does. */
  private void bindCheckoutViews() {
    // Lookups run top to bottom and the first missing id throws, leaving the fields after it
    // unset; since the exception leaves the constructor, no half-filled binding reaches a caller.
    content = requireView(R.id.checkoutContent);
    bottomAnchor = requireView(R.id.checkoutBottomAnchor);
    // One view under two names: the floating button that fades in while content lies below the fold is
    // the one whose tap scrolls down (floatingButton); Change is the button that opens the payment
    // method picker (secondaryOptionButton); the tap target over the disabled pay button is the
    // footer button, whose tap brings the section that stops the order on screen.
    stickyButton = requireView(R.id.checkoutFloatingButton);
    couponApplyButton = requireView(R.id.checkoutCouponApplyButton);
    couponInput = requireView(R.id.checkoutCouponInput);
    bottomBar = requireView(R.id.checkoutBottomBar);
    floatingButton = requireView(R.id.checkoutFloatingButton);
    // This is the view getPayButton returns.
    checkoutButton = requireView(R.id.checkoutCheckoutButton);
    itemsTitle = requireView(R.id.checkoutItemsTitle);
    itemsSubtitle = requireView(R.id.checkoutItemsSubtitle);
    itemsList = requireView(R.id.checkoutItemsList);
    detailsTitle = requireView(R.id.checkoutDetailsTitle);
    detailsSubtitle = requireView(R.id.checkoutDetailsSubtitle);
    detailsList = requireView(R.id.checkoutDetailsList);
    instructionsTitle = requireView(R.id.checkoutInstructionsTitle);
    instructionsSubtitle = requireView(R.id.checkoutInstructionsSubtitle);
    instructionsDescription = requireView(R.id.checkoutInstructionsDescription);
    // The phone number section's field: BasketFragment styles it and reads its text under these names.
    instructionsInputLayout = requireView(R.id.checkoutPhoneInputLayout);
    instructionsInput = requireView(R.id.checkoutPhoneInput);
    notesTitle = requireView(R.id.checkoutNotesTitle);
    notesSubtitle = requireView(R.id.checkoutNotesSubtitle);
    notesList = requireView(R.id.checkoutNotesList);
    tipTitle = requireView(R.id.checkoutTipTitle);
    tipSubtitle = requireView(R.id.checkoutTipSubtitle);
    tipDescription = requireView(R.id.checkoutTipDescription);
    tipHint = requireView(R.id.checkoutTipHint);
    tipInputLayout = requireView(R.id.checkoutTipInputLayout);
    tipInput = requireView(R.id.checkoutTipInput);
    tipButton = requireView(R.id.checkoutTipButton);
    tipOptionsList = requireView(R.id.checkoutTipOptionsList);
    optionsTitle = requireView(R.id.checkoutOptionsTitle);
    optionsSubtitle = requireView(R.id.checkoutOptionsSubtitle);
    optionsDescription = requireView(R.id.checkoutOptionsDescription);
    primaryOptionButton = requireView(R.id.checkoutPrimaryOptionButton);
    secondaryOptionButton = requireView(R.id.checkoutChangePaymentMethodButton);
    couponTitle = requireView(R.id.checkoutCouponTitle);
    couponInputLayout = requireView(R.id.checkoutCouponInputLayout);
    couponDescription = requireView(R.id.checkoutCouponDescription);
    paymentInfoTitle = requireView(R.id.checkoutPaymentInfoTitle);
    paymentInfoSubtitle = requireView(R.id.checkoutPaymentInfoSubtitle);
    paymentInfoDescription = requireView(R.id.checkoutPaymentInfoDescription);
    paymentInfoList = requireView(R.id.checkoutPaymentInfoList);
    recommendationsCard = requireView(R.id.checkoutRecommendationsCard);
    recommendationsSubtitle = requireView(R.id.checkoutRecommendationsSubtitle);
    recommendationsList = requireView(R.id.checkoutRecommendationsList);
    headerContainer = requireView(R.id.checkoutHeaderContainer);
    detailsSection = requireView(R.id.checkoutDetailsSection);
    phoneSection = requireView(R.id.checkoutPhoneSection);
    // phoneInputLayout and phoneInput use the same ids as instructionsInputLayout and
    // instructionsInput, so each pair refers to one view, and text set or read through one name is
    // the text of the other.
    phoneInputLayout = requireView(R.id.checkoutPhoneInputLayout);
    phoneInput = requireView(R.id.checkoutPhoneInput);
    tipsContainer = requireView(R.id.checkoutTipsContainer);
    tipsSwitch = requireView(R.id.checkoutTipsSwitch);
    giftCardSection = requireView(R.id.checkoutGiftCardSection);
    giftCardInputLayout = requireView(R.id.checkoutGiftCardInputLayout);
    giftCardInput = requireView(R.id.checkoutGiftCardInput);
    giftCardButton = requireView(R.id.checkoutGiftCardButton);
    giftCardBalance = requireView(R.id.checkoutGiftCardBalance);
    // The only lookup in this group whose id lacks the checkout prefix.
    payDisabledOverlay = requireView(R.id.footerButton);
    paymentMethodContainer = requireView(R.id.checkoutPaymentMethodContainer);
    addPaymentMethodView = requireView(R.id.checkoutAddPaymentMethodView);
    paymentMethodName = requireView(R.id.checkoutPaymentMethodName);
    paymentMethodIcon = requireView(R.id.checkoutPaymentMethodIcon);
    // As with stickyButton and floatingButton, this field and secondaryOptionButton share an id,
    // so a click listener set through one name replaces any set through the other.
    changePaymentMethodButton = requireView(R.id.checkoutChangePaymentMethodButton);
    awardsSection = requireView(R.id.checkoutAwardsSection);
    showMoreItemsButton = requireView(R.id.checkoutShowMoreItemsButton);
    targetView = requireView(R.id.checkoutTargetView);
    totalAmountText = requireView(R.id.checkoutTotalAmountText);
    // requireView runs first, so a missing badge fails here with this class's message before
    // IncludedCardBinding.bind receives the view.
    expiredCardBadge = IncludedCardBinding.bind(requireView(R.id.checkoutExpiredCardBadge));
  }

  /**
   * T is inferred from where the result goes; after erasure this method returns a View, so a view
   * of another class throws ClassCastException at the assignment in bindCheckoutViews, not in
   * here. A null lookup result throws NullPointerException with the resource name in the same
   * format as bind, so both routes report a missing view alike. getResourceName itself throws
   * Resources.NotFoundException for an id that has no resource.
   */
  private <T extends View> T requireView(int id) {
    T view = Views.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /** The pay button of the checkout handlers is the screen's checkout button. */
  @NonNull
  public PepperButton getPayButton() {
    // Returns the checkoutButton field rather than a separate view, so if that field is reassigned
    // this getter follows it.
    return checkoutButton;
  }

  /** The checkout handlers' loading view is the form's progress bar. */
  @NonNull
  public ProgressBar getLoadingView() {
    // Returns the progressBar field, which comes from bind, not from the checkout lookups.
    return progressBar;
  }

  /** The frame root, under the name the bill checkout screen passes to its screen host. */
  @NonNull
  public FrameLayout getFrameRoot() {
    // Same object getRoot returns, but typed as FrameLayout so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Casts the root to FrameLayout only after every child is found, so a root of another class
   * throws ClassCastException rather than the missing-view message. Returning the binding also
   * runs the constructor's checkout lookups, which can still throw NullPointerException.
   */
  @NonNull
  public static LargeFormBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; fails with the resource name of the first one missing.
    int id;
    // id is written before each lookup and never after it, so a break leaves it holding the id
    // that came back null and the code after the block names that view; for example, with the
    // first two views present and headerList absent, id holds the third id at the break. Java
    // keeps labels in their own namespace, so the String declared after the block can reuse the
    // name missingId.
    missingId: {
      id = 2131361949;
      MaterialCardView headerCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131361950;
      PepperTextView headerText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131361951;
      RecyclerView headerList = (RecyclerView) Views.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      id = 2131362045;
      PepperTextView subtitleText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362059;
      PepperButton actionButton = (PepperButton) Views.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362090;
      LinearLayout contentLayout = (LinearLayout) Views.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362131;
      TextInputEditText emailInput = (TextInputEditText) Views.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362132;
      TextInputLayout emailLayout = (TextInputLayout) Views.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131362299;
      PepperButton footerButton = (PepperButton) Views.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = 2131362300;
      MaterialCardView formCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (formCard == null) {
        break missingId;
      }

      id = 2131362301;
      TextInputEditText passwordInput = (TextInputEditText) Views.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131362302;
      TextInputLayout passwordLayout = (TextInputLayout) Views.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131362304;
      PepperTextView formText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (formText == null) {
        break missingId;
      }

      id = 2131362397;
      RecyclerView itemList = (RecyclerView) Views.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362398;
      MaterialCardView itemCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = 2131362527;
      FrameLayout imageFrame = (FrameLayout) Views.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = 2131362528;
      ImageView image = (ImageView) Views.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362529;
      LinearLayout imageLayout = (LinearLayout) Views.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131362584;
      MaterialCardView detailCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = 2131362585;
      PepperTextView detailText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362586;
      RecyclerView detailList = (RecyclerView) Views.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = 2131362619;
      PepperButton submitButton = (PepperButton) Views.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362620;
      // Taken as View with no cast, so this step cannot throw ClassCastException whatever class
      // the view is.
      View dividerView = Views.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362621;
      FrameLayout submitFrame = (FrameLayout) Views.findChildViewById(rootView, id);
      if (submitFrame == null) {
        break missingId;
      }

      id = 2131362623;
      // Fetched as a View and cast only after the null check, so a missing include reports its id;
      // the cast then throws ClassCastException if the view is not a MaterialCardView.
      View includedCardView = Views.findChildViewById(rootView, id);
      if (includedCardView == null) {
        break missingId;
      }
      // The included layout's root card is both its root and its card.
      MaterialCardView includedCardRoot = (MaterialCardView) includedCardView;
      // Built with the constructor rather than IncludedCardBinding.bind, which the constructor of
      // this class uses for expiredCardBadge; the third argument is passed as 0.
      IncludedCardBinding includedCard = new IncludedCardBinding(includedCardRoot, includedCardRoot, 0);

      id = 2131362632;
      MaterialCardView summaryCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = 2131362633;
      PepperTextView summaryTitle = (PepperTextView) Views.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = 2131362634;
      PepperTextView summaryText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362635;
      RecyclerView summaryList = (RecyclerView) Views.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = 2131362636;
      MaterialCardView notesCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (notesCard == null) {
        break missingId;
      }

      id = 2131362637;
      PepperTextView notesText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = 2131362650;
      MaterialCardView searchCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = 2131362651;
      PepperTextView searchTitle = (PepperTextView) Views.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = 2131362652;
      PepperTextView searchText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = 2131362653;
      TextInputEditText searchInput = (TextInputEditText) Views.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362654;
      TextInputLayout searchLayout = (TextInputLayout) Views.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // This is the view getLoadingView returns.
      id = 2131362684;
      ProgressBar progressBar = (ProgressBar) Views.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362694;
      PepperTextView emptyText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362695;
      MaterialCardView emptyCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (emptyCard == null) {
        break missingId;
      }

      id = 2131362696;
      RecyclerView emptyList = (RecyclerView) Views.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = 2131362750;
      NestedScrollView scrollView = (NestedScrollView) Views.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362769;
      PepperTextView titleText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362774;
      LinearLayout footerLayout = (LinearLayout) Views.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362775;
      ImageView footerImage = (ImageView) Views.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = 2131362776;
      PepperTextView footerText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362792;
      PepperButton confirmButton = (PepperButton) Views.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362889;
      PepperCheckBox agreeCheckBox = (PepperCheckBox) Views.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = 2131362958;
      MaterialCardView tagsCard = (MaterialCardView) Views.findChildViewById(rootView, id);
      if (tagsCard == null) {
        break missingId;
      }

      id = 2131362959;
      PepperTextView tagsTitle = (PepperTextView) Views.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = 2131362960;
      PepperTextView tagsSubtitle = (PepperTextView) Views.findChildViewById(rootView, id);
      if (tagsSubtitle == null) {
        break missingId;
      }

      id = 2131362961;
      PepperTextView tagsText = (PepperTextView) Views.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = 2131362962;
      RecyclerView tagsList = (RecyclerView) Views.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the casts above already fixed
      // each type, so only a swap between two parameters of the same type would compile and bind a
      // view to the wrong field.
      return new LargeFormBinding((FrameLayout) rootView, headerCard, headerText, headerList,
          subtitleText, actionButton, contentLayout, emailInput, emailLayout, footerButton,
          formCard, passwordInput, passwordLayout, formText, itemList, itemCard, imageFrame, image,
          imageLayout, detailCard, detailText, detailList, submitButton, dividerView, submitFrame,
          includedCard, summaryCard, summaryTitle, summaryText, summaryList, notesCard, notesText,
          searchCard, searchTitle, searchText, searchInput, searchLayout, progressBar, emptyText,
          emptyCard, emptyList, scrollView, titleText, footerLayout, footerImage, footerText,
          confirmButton, agreeCheckBox, tagsCard, tagsTitle, tagsSubtitle, tagsText, tagsList);
    }
    // Only reached through a break, since the block otherwise returns; the name comes from the id
    // left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
