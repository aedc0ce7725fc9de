@file:JvmName("SupportViewHelpers")

package app.util2

import android.content.res.ColorStateList
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import account.support.UrlAndDateUtils
import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.Date

// Top-level helpers that callers import one by one from app.util2.

fun setVisibleOrGone(view: View?, visible: Boolean) = AppUtils.setVisibleOrGone(view, visible)

fun isVisible(view: View?): Boolean = AppUtils.isVisible(view)

fun childViews(viewGroup: ViewGroup): List<View> = AppUtils.getChildViews(viewGroup)

fun Int.asColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/** Subscribes for the side effect only; an error is logged instead of reaching RxJavaPlugins. */
fun Completable.subscribeSafely(): Disposable = AppUtils.subscribeQuietly(this)

/**
 * Encodes bytes (a password handed between screens in an intent or bundle) as ASCII-only Base64
 * bytes, without line breaks; Base64.decode(bytes, Base64.NO_WRAP) gives them back.
 */
fun ByteArray.encodeAscii(): ByteArray = Base64.encode(this, Base64.NO_WRAP)

/** chipMode gives a short date ("5 Mar", with the year only when it isn't this year); else the long form. */
fun Date.formatDate(chipMode: Boolean): String = UrlAndDateUtils.formatDate(this, chipMode)
