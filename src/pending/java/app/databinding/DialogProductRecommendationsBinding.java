package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.base.ui.custom_views.PlusMinusCounter;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout dialog_product_recommendations.xml: the root and the views its callers read.
 * addButton<-btnAddDesktop(words)
 * counter<-dContent(sim)
 * closeButton<-desktopRejectButton(type)
 */
public final class DialogProductRecommendationsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView alternative;
    @NonNull
    public final PepperTextView alternativeText;
    @NonNull
    public final PepperButton addButton;
    @NonNull
    public final PepperTextView currencyDesktop;
    @NonNull
    public final MaterialCardView cvProdImg;
    @NonNull
    public final AppCompatImageView cvProductExitButtonDesktop;
    @NonNull
    public final PepperTextView cvProductName;
    @NonNull
    public final PepperTextView dBody;
    @NonNull
    public final MaterialCardView counter;
    @NonNull
    public final TextView desktopProductDesc;
    @NonNull
    public final ShapeableImageView desktopProductImage;
    @NonNull
    public final TextView desktopProductName;
    @NonNull
    public final PlusMinusCounter desktopProductQty;
    @NonNull
    public final PepperButton closeButton;
    @NonNull
    public final CustomFontTextView powerViewLabel;
    @NonNull
    public final CustomFontTextView tvProdName;

    public DialogProductRecommendationsBinding(@NonNull LinearLayout rootView, @NonNull TextView alternative, @NonNull PepperTextView alternativeText, @NonNull PepperButton addButton, @NonNull PepperTextView currencyDesktop, @NonNull MaterialCardView cvProdImg, @NonNull AppCompatImageView cvProductExitButtonDesktop, @NonNull PepperTextView cvProductName, @NonNull PepperTextView dBody, @NonNull MaterialCardView counter, @NonNull TextView desktopProductDesc, @NonNull ShapeableImageView desktopProductImage, @NonNull TextView desktopProductName, @NonNull PlusMinusCounter desktopProductQty, @NonNull PepperButton closeButton, @NonNull CustomFontTextView powerViewLabel, @NonNull CustomFontTextView tvProdName) {
        this.rootView = rootView;
        this.alternative = alternative;
        this.alternativeText = alternativeText;
        this.addButton = addButton;
        this.currencyDesktop = currencyDesktop;
        this.cvProdImg = cvProdImg;
        this.cvProductExitButtonDesktop = cvProductExitButtonDesktop;
        this.cvProductName = cvProductName;
        this.dBody = dBody;
        this.counter = counter;
        this.desktopProductDesc = desktopProductDesc;
        this.desktopProductImage = desktopProductImage;
        this.desktopProductName = desktopProductName;
        this.desktopProductQty = desktopProductQty;
        this.closeButton = closeButton;
        this.powerViewLabel = powerViewLabel;
        this.tvProdName = tvProdName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_product_recommendations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogProductRecommendationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.alternative;
            TextView alternative = ViewBindings.findChildViewById(rootView, id);
            if (alternative == null) {
                break missingId;
            }
            id = R.id.alternativeText;
            PepperTextView alternativeText = ViewBindings.findChildViewById(rootView, id);
            if (alternativeText == null) {
                break missingId;
            }
            id = R.id.btnAddDesktop;
            PepperButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.currencyDesktop;
            PepperTextView currencyDesktop = ViewBindings.findChildViewById(rootView, id);
            if (currencyDesktop == null) {
                break missingId;
            }
            id = R.id.cvProdImg;
            MaterialCardView cvProdImg = ViewBindings.findChildViewById(rootView, id);
            if (cvProdImg == null) {
                break missingId;
            }
            id = R.id.cvProductExitButtonDesktop;
            AppCompatImageView cvProductExitButtonDesktop = ViewBindings.findChildViewById(rootView, id);
            if (cvProductExitButtonDesktop == null) {
                break missingId;
            }
            id = R.id.cvProductName;
            PepperTextView cvProductName = ViewBindings.findChildViewById(rootView, id);
            if (cvProductName == null) {
                break missingId;
            }
            id = R.id.dBody;
            PepperTextView dBody = ViewBindings.findChildViewById(rootView, id);
            if (dBody == null) {
                break missingId;
            }
            id = R.id.dContent;
            MaterialCardView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.desktopProductDesc;
            TextView desktopProductDesc = ViewBindings.findChildViewById(rootView, id);
            if (desktopProductDesc == null) {
                break missingId;
            }
            id = R.id.desktopProductImage;
            ShapeableImageView desktopProductImage = ViewBindings.findChildViewById(rootView, id);
            if (desktopProductImage == null) {
                break missingId;
            }
            id = R.id.desktopProductName;
            TextView desktopProductName = ViewBindings.findChildViewById(rootView, id);
            if (desktopProductName == null) {
                break missingId;
            }
            id = R.id.desktopProductQty;
            PlusMinusCounter desktopProductQty = ViewBindings.findChildViewById(rootView, id);
            if (desktopProductQty == null) {
                break missingId;
            }
            id = R.id.desktopRejectButton;
            PepperButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.powerViewLabel;
            CustomFontTextView powerViewLabel = ViewBindings.findChildViewById(rootView, id);
            if (powerViewLabel == null) {
                break missingId;
            }
            id = R.id.tvProdName;
            CustomFontTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
            if (tvProdName == null) {
                break missingId;
            }
            return new DialogProductRecommendationsBinding((LinearLayout) rootView, alternative, alternativeText, addButton, currencyDesktop, cvProdImg, cvProductExitButtonDesktop, cvProductName, dBody, counter, desktopProductDesc, desktopProductImage, desktopProductName, desktopProductQty, closeButton, powerViewLabel, tvProdName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
