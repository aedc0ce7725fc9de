package app.credential.secondary

/**
 * The roles of the credential sheet's error step (LambdaDispatcher kind 0): the view that shows
 * the message, and the view model whose context gives the fallback text.
 */
typealias MessageView = app.base.ErrorView

typealias MessagePresenter = AddCredentialViewModel
