package app.resetpassword

import android.os.Bundle
import navigation.AppNavigator

/**
 * The route after a reset that signed the user in (ResetPasswordCallbacks 0, on the screen's
 * flowController): the same as after a sign-in, Boot again with the launch [extras] (see
 * AppNavigator.setDialogShown).
 */
fun AppNavigator.onRestoreState(extras: Bundle?) = setDialogShown(extras)
