package app.credential.secondary

/**
 * The one-argument steps that were kinds of the R8-merged LambdaDispatcher (left out of the
 * build), under the name the adapters that call them cast to; each step is a role class of its
 * own (AvatarUpdateCall, PinTextWatcher, OrderDetailOpener,
 * LocationErrorMessage, PermissionResultStep, LocationPickedEmitter, CheckInStarter,
 * PushTokenSaved, app.dob.DobEnrollmentError, ...).
 */
typealias LambdaDispatcher = (Any?) -> Any?
