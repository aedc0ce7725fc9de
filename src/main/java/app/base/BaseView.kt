package app.base

/**
 * The view contract a presenter is given, under the names some screens and presenters use
 * (AddToBasketPresenter, SecondaryCredentialFragment, the checkout actions): the same interface as
 * [BaseFragmentContract].
 */
typealias BaseView = BaseFragmentContract

typealias SignUpFlowContract = BaseFragmentContract

typealias BaseScreen = BaseFragmentContract
