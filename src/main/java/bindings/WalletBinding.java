/*
 * Binds the wallet layout, whose balanceCard child is an included balance card: bind finds that
 * child by id and builds a nested BalanceCardBinding on it, so the card's points and credit are
 * reached through balanceCard.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_wallet.xml: the wallet with its included balance card (hidden when there is nothing to show).
 */
public final class WalletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final BalanceCardBinding balanceCard;

    public WalletBinding(@NonNull LinearLayout rootView, @NonNull BalanceCardBinding balanceCard) {
        this.rootView = rootView;
        this.balanceCard = balanceCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate returns the wallet root rather than parent because attachToParent is passed as
        // false; a true flag then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static WalletBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.balanceCard;
            View balanceCardView = ViewBindings.findChildViewById(rootView, id);
            if (balanceCardView == null) {
                break missingId;
            }
            // The nested bind can throw on its own, naming balancePoints or balanceCredit when the
            // included card lacks them, and it needs the included root to be a MaterialCardView.
            BalanceCardBinding balanceCard = BalanceCardBinding.bind(balanceCardView);
            return new WalletBinding((LinearLayout) rootView, balanceCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
