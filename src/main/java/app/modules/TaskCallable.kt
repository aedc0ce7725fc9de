/*
 * Runs one of several unrelated blocking jobs chosen by kind: a cached module read, an image
 * decode, an asset text download, sign-up form checks, markdown linking, building a user-details
 * update, and a PDF download. Callers wrap it in SingleFromCallable, as ModuleRepository.getModule
 * does for kind 0, so the work runs where that Single is subscribed. Kinds 2 and 7 run HTTP calls
 * synchronously, so on Android they must be called off the main thread. Failures come back in
 * different ways: kind 1 returns null, kinds 2 and 7 throw RestError, and kind 3 returns an
 * Optional holding the error.
 */
package app.modules

import account.support.ContactMethod
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.checkin.AssetPage
import app.checkin.AvatarManager
import app.checkin.SignUpBody
import app.checkin.TextLinkifier
import app.markdown3.MarkdownFragment
import app.text.NamedValue
import app.userdetails.UserDetailsViewModel
import app.util.Optional
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import com.elnono.tenants.tenantname.managers.SignUpManager
import com.elnono.tenants.tenantname.managers.SignUpSessionManager
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User
import okhttp3.Request
import okhttp3.internal.readBomAsCharset
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.Callable

/**
 * Runs the job selected by kind; arg1 and arg2 are cast to the types that branch expects, so a
 * mismatched pair throws ClassCastException. Kind 5 and kinds above 7 have no job.
 */
class TaskCallable(val arg1: Any?, val kind: Int, val arg2: Any?) :
    Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            // Returns whatever LayoutCache holds for the id, which getModule passes on as Module?.
            0 -> return ((arg1 as ModuleRepository).preferences.getModule(arg2 as String))

            1 -> {
                val r = (arg2 as AvatarManager).context.contentResolver
                val u = arg1 as Uri
                var b: Bitmap? = null
                try {
                    // ImageDecoder exists from API 28; older devices use the MediaStore call
                    // instead.
                    b = if (Build.VERSION.SDK_INT >= 28) {
                        val source = ImageDecoder.createSource(r, u)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(
                            r,
                            u
                        )
                    }
                } catch (e: IOException) {
                    // A failed decode yields no bitmap
                }
                // Null when decoding threw IOException; other exceptions still propagate.
                return b
            }

            2 -> {
                val t = arg1 as TextLinkifier
                val s = arg2 as AssetPage
                // Sends a blocking request through Firebase Performance's wrapper so the call is
                // recorded; the URL is the base URL and the page path joined as plain text.
                val b = FirebasePerfOkHttpClient.execute(
                    t.assetUrlLazy.value.newCall(Request.Builder().url(t.assetBaseUrl + s.path).build())
                )
                if (b.isSuccessful) {
                    b.body?.let { body ->
                        body.source().use {
                            // A byte-order mark decides the charset first, then the response's
                            // content type, then UTF-8; use closes the source after the read.
                            return it.readString(
                                it.readBomAsCharset(body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
                            )
                        }
                    }
                }

                // Reached on a non-success code, or on success with no body; the body is closed
                // before the RestError carrying the HTTP code is thrown.
                b.body?.close()
                throw RestError(t.resourceManager.getString(R.string.http_error_message), b.code)
            }

            3 -> {
                val m = (arg1 as SignUpSessionManager).validationManager
                val d = arg2 as SignUpBody
                var error: SignUpManager.SignUpError? = null
                val firstName = d.firstName?.trim()
                // Last name is read only when the first name is non-blank, so a blank first name
                // ends as a FormError.
                val lastName = if (firstName != null && !firstName.isBlank()) d.lastName?.trim() else null
                if (lastName != null && !lastName.isBlank() && m.passwordsMatch(
                        d.password,
                        d.repeatPassword
                    )
                ) {
                    val checker = m.loginTypeChecker
                    // The credential is checked only once the names and passwords pass; the
                    // message depends on whether the checker is set to email, phone or neither.
                    if (!checker.isValid(d.credential)) {
                        val isEmail = checker.loginType() == ContactMethod.EMAIL
                        error = SignUpManager.SignUpError.CredentialValidationError(
                            when {
                                isEmail -> m.resourceManager.getString(2131952363)
                                checker.isPhoneType() -> m.resourceManager.getString(2131952364)
                                else -> m.resourceManager.getString(2131952365)
                            }
                        )
                    }
                } else {
                    error = SignUpManager.SignUpError.FormError()
                }
                // An Optional holding null means the form passed every check.
                return Optional(error)
            }

            4 -> {
                val f = arg1 as MarkdownFragment
                return f.markdownManager.linkify(arg2 as String)
            }

            6 -> {
                // Starts from an empty request and copies in only the fields that differ from
                // currentUser.
                var u = UpdateUserDetailsRequest()
                val vModel = arg1 as UserDetailsViewModel
                val fName = vModel.firstNameState.value
                val currentUser = arg2 as User
                // A blank field counts as unchanged, so this path never clears a name.
                val firstNameChanged = !fName.isBlank() && fName != currentUser.firstName
                if (firstNameChanged) {
                    u = u.copy(firstName = fName)
                }
                val lName = vModel.lastNameState.value
                val lastNameChanged = !lName.isBlank() && lName != currentUser.lastName
                if (lastNameChanged) {
                    u = u.copy(lastName = lName)
                }
                // fullName is rebuilt from both current field values whenever either name
                // changes, so the unchanged name is filled into the template as well.
                if (firstNameChanged || lastNameChanged) {
                    u = u.copy(fullName = vModel.resourceManager.getString(
                        R.string.user_details_name_template,
                        NamedValue("firstName", fName.toString()),
                        NamedValue("lastName", lName.toString())
                    ))
                }

                val dob = vModel.dateOfBirthState.value
                if (dob != null) {
                    currentUser.birthdate?.let { date ->
                        val myDate = Calendar.getInstance()
                        myDate.setTime(dob)
                        val serverDate = Calendar.getInstance()
                        serverDate.setTime(date)
                        // Only calendar day and year are compared, so the same date at 09:00 and
                        // 23:00 sends nothing.
                        if (myDate.get(Calendar.DAY_OF_YEAR) != serverDate.get(Calendar.DAY_OF_YEAR) ||
                            myDate.get(Calendar.YEAR) != serverDate.get(Calendar.YEAR)
                        ) {
                            u = u.copy(birthdate = dob)
                        }
                    } ?: let {
                        // With no birthdate on the server, any chosen date is sent.
                        u = u.copy(birthdate = dob)
                    }
                }
                // A request with no changed fields comes back as the empty
                // UpdateUserDetailsRequest.
                return u

            }

            7 -> {
                val v = arg1 as PDFViewerActivity
                val file = arg2 as String

                // On success the open response body is returned, and closing it falls to the
                // caller.
                return FirebasePerfOkHttpClient.execute(
                    v.httpClient.value.newCall(Request.Builder().url(file).build())
                ).let {
                    if (it.isSuccessful) {
                        it.body!!
                    } else {
                        // The error body is closed before throwing, and the RestError carries the
                        // HTTP message and code.
                        it.body?.close()
                        throw RestError(it.message, it.code)
                    }
                }
            }
            // Kinds above 7 were library internals merged into this class; none is app work.
            else -> throw IllegalArgumentException("TaskCallable kind $kind has no job")
        }
    }
}
