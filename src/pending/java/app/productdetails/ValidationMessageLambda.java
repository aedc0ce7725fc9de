/*
 * Produces the label string for the add-to-basket button from price, quantity, validity,
 * validation error, availability and a utensils flag. invoke unpacks the typed arguments into a
 * new instance and calls invokeSuspend at once. invokeSuspend has no suspension point, so the
 * string comes back directly rather than a suspension marker. The result is one of the fragment's
 * string resources, with price formatted by CurrencyFormatter using the fragment's
 * ConfigDataManager.
 */
package app.productdetails;

import kotlin.ResultKt;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.checkout3.CurrencyFormatter;
import app.text.NamedValue;

import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase;

// Builds the add-to-basket button text from the current product state.
public final class ValidationMessageLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function7<Object, Object, Object, Object, Object, Object, Object, Object> {
    public boolean isValid;
    public boolean isAvailable;
    public boolean isUtensilsItem;
    public int quantity;
    /**
     * Shared by every copy that invoke creates; it supplies the ResourceManager and the config
     * used for price formatting.
     */
    public final ProductDetailsOC2Fragment fragment;
    public double price;
    /**
     * Only tested with instanceof ProductUnavailableError, so null and any other error type take
     * the same path.
     */
    public AddToBasketUseCase.ProductValidationError validationError;

    public ValidationMessageLambda(ProductDetailsOC2Fragment productDetailsOC2Fragment, kotlin.coroutines.Continuation continuation) {
        // Arity 7 counts the six values plus the continuation taken by invoke.
        super(7, continuation);
        this.fragment = productDetailsOC2Fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        // The casts assume the order price, quantity, isValid, validationError, isAvailable,
        // isUtensilsItem, continuation. Any Number is accepted for price and quantity, and a wrong
        // type throws ClassCastException.
        double price = ((Number) obj).doubleValue();
        int quantity = ((Number) obj2).intValue();
        boolean isValid = ((Boolean) obj3).booleanValue();
        AddToBasketUseCase.ProductValidationError validationError = (AddToBasketUseCase.ProductValidationError) obj4;
        boolean isAvailable = ((Boolean) obj5).booleanValue();
        boolean isUtensilsItem = ((Boolean) obj6).booleanValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj7;
        // Each call gets a fresh instance, so concurrent invocations keep separate state.
        ValidationMessageLambda validationMessageLambda = new ValidationMessageLambda(this.fragment, continuation);
        validationMessageLambda.price = price;
        validationMessageLambda.quantity = quantity;
        validationMessageLambda.isValid = isValid;
        validationMessageLambda.validationError = validationError;
        validationMessageLambda.isAvailable = isAvailable;
        validationMessageLambda.isUtensilsItem = isUtensilsItem;
        return validationMessageLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the incoming value is a failure result; invoke always passes Unit, which goes
        // through.
        ResultKt.throwOnFailure(obj);
        double price = this.price;
        int quantity = this.quantity;
        boolean isValid = this.isValid;
        AddToBasketUseCase.ProductValidationError validationError = this.validationError;
        boolean isAvailable = this.isAvailable;
        boolean isUtensilsItem = this.isUtensilsItem;
        // Only getResourceManager and getConfigDataManager are used, so the BaseFragment view of
        // the fragment is enough.
        BaseFragment baseFragment = this.fragment;
        // For utensils items, quantity 0 shows the max-product-limit text before availability or
        // validity is checked.
        if (isUtensilsItem) {
            if (quantity == 0) {
                return baseFragment.getResourceManager().getString(R.string.max_product_limit);
            }
            // Either flag being false leads to an error text; only when both are true is the cost
            // text shown.
            if (!isValid || !isAvailable) {
                // Precedence: unavailable first, then ProductUnavailableError, else the
                // select-required-options text. A null validationError while invalid gives the
                // last one.
                return !isAvailable ? baseFragment.getResourceManager().getString(R.string.product_not_available_for_order) : validationError instanceof AddToBasketUseCase.ProductValidationError.ProductUnavailableError ? baseFragment.getResourceManager().getString(R.string.product_unavailable_message) : baseFragment.getResourceManager().getString(R.string.select_all_required_options);
            } else {
                // Reached only for a utensils item with nonzero quantity that is both valid and
                // available.
                ResourceManager resourceManager = baseFragment.getResourceManager();
                Object[] args = new Object[1];
                String format = CurrencyFormatter.INSTANCE.format(price, baseFragment.getConfigDataManager());
                // Utensils text takes only the formatted price; quantity is not shown.
                args[0] = new NamedValue("price", format.toString());
                // Negative quantities also reach here, since only 0 is special-cased.
                return resourceManager.getString(R.string.add_utensils_cost, args);
            }
        } else if (!isValid || !isAvailable) {
            // Non-utensils items have no zero-quantity check, so a valid quantity 0 still reaches
            // the cost text with "0".
            return !isAvailable ? baseFragment.getResourceManager().getString(R.string.product_not_available_for_order) : validationError instanceof AddToBasketUseCase.ProductValidationError.ProductUnavailableError ? baseFragment.getResourceManager().getString(R.string.product_unavailable_message) : baseFragment.getResourceManager().getString(R.string.select_all_required_options);
        } else {
            // Reached for a valid, available non-utensils item of any quantity.
            ResourceManager resourceManager2 = baseFragment.getResourceManager();
            // For example, quantity 3 fills the quantity slot with "3", while price is formatted
            // the same way as in the utensils branch.
            Object[] args = new Object[2];
            // Both placeholders are named: quantity as plain digits, price through
            // CurrencyFormatter with the config's settings.
            args[0] = new NamedValue("quantity", new Integer(quantity).toString());
            String format2 = CurrencyFormatter.INSTANCE.format(price, baseFragment.getConfigDataManager());
            args[1] = new NamedValue("price", format2.toString());
            return resourceManager2.getString(R.string.add_to_basket_cost, args);
        }
    }
}
