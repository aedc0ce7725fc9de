package app.payment

import app.payment.obtain.CardObtainer

/**
 * The card obtainer the card manager is given (SwitchingProvider2 id 13, provideObtainerProvider):
 * the default strategy, used whatever payment provider the tenant configures, since the app ships
 * no provider's card entry; CardManager.registerCard therefore ends in its "not supported" error.
 */
class PaymentStrategy : CardObtainer
