/*
 * Takes the in-basket flag, quantity, product and validation error, plus the continuation as the
 * fifth argument, and returns a Boolean. Each call copies the values into a new instance whose
 * invokeSuspend computes the answer without suspending.
 */
package app.productdetails;

import kotlin.ResultKt;
import menu.product.CustomisableProduct;

import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase;

// Decides whether the add-to-basket button is enabled.
public final class ButtonEnabledLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public int quantity;
    public boolean isInBasket;
    public CustomisableProduct product;
    public AddToBasketUseCase.ProductValidationError validationError;

    public ButtonEnabledLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Argument order differs from field order: the flag comes first, then quantity, product
        // and error.
        boolean isInBasket = ((Boolean) obj).booleanValue();
        int quantity = ((Number) obj2).intValue();
        CustomisableProduct product = (CustomisableProduct) obj3;
        AddToBasketUseCase.ProductValidationError validationError = (AddToBasketUseCase.ProductValidationError) obj4;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj5;
        ButtonEnabledLambda buttonEnabledLambda = new ButtonEnabledLambda(5, continuation);
        buttonEnabledLambda.isInBasket = isInBasket;
        buttonEnabledLambda.quantity = quantity;
        buttonEnabledLambda.product = product;
        buttonEnabledLambda.validationError = validationError;
        return buttonEnabledLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean isInBasket = this.isInBasket;
        int quantity = this.quantity;
        CustomisableProduct product = this.product;
        AddToBasketUseCase.ProductValidationError validationError = this.validationError;
        // Needs a product. Then, in the basket with quantity 0, the button is enabled even with an
        // error; otherwise a quantity above 0 with no error enables it. For example, not in
        // basket, quantity 2, no error gives true; quantity 2 with an error gives false; quantity
        // 0 not in basket gives false.
        return Boolean.valueOf(product != null && ((isInBasket && quantity == 0) || (validationError == null && quantity > 0)));
    }
}
