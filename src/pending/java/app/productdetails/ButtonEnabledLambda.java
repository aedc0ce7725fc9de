package app.productdetails;

import Sc.J_2;
import menu.product.CustomisableProduct;

import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase$ProductValidationError;

// Decides whether the add-to-basket button is enabled.
public final class ButtonEnabledLambda extends Cc.j implements Lc.q {
    public int quantity;
    public boolean isInBasket;
    public CustomisableProduct product;
    public AddToBasketUseCase$ProductValidationError validationError;

    public ButtonEnabledLambda(int arity, Ac.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Argument order (isInBasket, quantity, product, validationError) differs from the field
        // order, so the casts depend on this order.
        boolean isInBasket = ((Boolean) obj).booleanValue();
        int quantity = ((Number) obj2).intValue();
        CustomisableProduct product = (CustomisableProduct) obj3;
        AddToBasketUseCase$ProductValidationError validationError = (AddToBasketUseCase$ProductValidationError) obj4;
        Ac.e_2 continuation = (Ac.e_2) obj5;
        ButtonEnabledLambda buttonEnabledLambda = new ButtonEnabledLambda(5, continuation);
        buttonEnabledLambda.isInBasket = isInBasket;
        buttonEnabledLambda.quantity = quantity;
        buttonEnabledLambda.product = product;
        buttonEnabledLambda.validationError = validationError;
        return buttonEnabledLambda.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        boolean isInBasket = this.isInBasket;
        int quantity = this.quantity;
        CustomisableProduct product = this.product;
        AddToBasketUseCase$ProductValidationError validationError = this.validationError;
        // A null product always disables. In the basket with quantity 0 it is enabled even with an
        // error. Otherwise it needs no error and quantity above 0: 2 with no error enables, 2 with
        // an error or 0 outside the basket disables.
        return Boolean.valueOf(product != null && ((isInBasket && quantity == 0) || (validationError == null && quantity > 0)));
    }
}
