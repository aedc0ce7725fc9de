package app.fragments

/**
 * The sign-in form's function group under the name LoginFragment constructs it by: kind 0 gives
 * the screen title, kinds 1 and 2 (the keyboard done action on the password or credential field)
 * submit the login. It is the same R8 group as [FragmentCallback].
 */
typealias BuildChannel = FragmentCallback
