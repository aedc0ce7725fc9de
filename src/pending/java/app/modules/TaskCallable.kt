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
import app.filestore.StorageContent
import app.filestore.StorageWriteTask
import app.markdown3.MarkdownFragment
import app.messaging.ClientBuilder
import app.messaging.IntentHandler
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
 * mismatched pair throws ClassCastException. Any kind other than 0 to 7 runs the storage write.
 */
class TaskCallable(val arg1: Any?, val kind: Int, val arg2: Any?) :
    Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> return ((arg1 as ModuleRepository).preferences.getModule(arg2 as String))

            1 -> {
                val r = (arg2 as AvatarManager).context.contentResolver
                val u = arg1 as Uri
                var b: Bitmap? = null
                try {
                    // ImageDecoder exists from API 28; older releases fall back to
                    // MediaStore.getBitmap.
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
                // Null when decoding throws IOException; other exceptions propagate to the caller.
                return b
            }

            2 -> {
                val t = arg1 as TextLinkifier
                val s = arg2 as AssetPage
                // Runs synchronously and blocks, so this kind must be called off the main thread.
                val b = FirebasePerfOkHttpClient.execute(
                    t.assetUrlLazy.value.newCall(Request.Builder().url(t.assetBaseUrl + s.path).build())
                )
                if (b.isSuccessful) {
                    b.body?.let { body ->
                        body.source().use {
                            // A byte-order mark overrides the declared charset; with no charset in
                            // the Content-Type, UTF-8 is used. Returning inside use closes the
                            // source.
                            return it.readString(
                                it.readBomAsCharset(body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
                            )
                        }
                    }
                }

                // Reached both for a non-2xx response and for a successful response with no body;
                // the error carries the HTTP code.
                throw RestError(t.resourceManager.getString(R.string.http_error_message), b.code)
            }

            3 -> {
                val m = (arg1 as SignUpSessionManager).validationManager
                val d = arg2 as SignUpBody
                var error: SignUpManager.SignUpError? = null
                val firstName = d.firstName?.trim()
                // The last name is only read when the first name is non-blank, so a blank first
                // name always ends in FormError.
                val lastName = if (firstName != null && !firstName.isBlank()) d.lastName?.trim() else null
                if (lastName != null && !lastName.isBlank() && m.passwordsMatch(
                        d.useData,
                        d.receiveMarketingEmail
                    )
                ) {
                    val checker = m.loginTypeChecker
                    if (!checker.isValid(d.credential)) {
                        // Email is tested before phone, so a checker that reports both gets the
                        // email message.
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
                // Holds a null error when every check passed.
                return Optional(error)
            }

            4 -> {
                val f = arg1 as MarkdownFragment
                return f.markdownManager.linkify(arg2 as String)
            }

            5 -> {
                val c = arg1 as Context
                val i = arg2 as Intent
                val m = ClientBuilder.getInstance()
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                // The started intent carries none of i's data, so the payload reaches the service
                // only through this queue; it is queued before the start so it is already there
                // when the service runs.
                m.queue.offer(i)
                val intent = Intent("com.google.firebase.MESSAGING_EVENT")
                intent.setPackage(c.packageName)
                // The resolved class name is cached on the shared instance under its lock, so a
                // successful lookup happens once; failed lookups are not cached and are retried on
                // the next call.
                val target: String? = synchronized(m) {
                    if (m.targetService != null) {
                        return@synchronized m.targetService
                    }
                    val resolveInfo: ResolveInfo? = c.packageManager.resolveService(intent, 0)
                    if (resolveInfo != null && resolveInfo.serviceInfo != null) {
                        // A service from another package is not targeted by class; the intent then
                        // stays restricted only by package.
                        if (c.packageName == resolveInfo.serviceInfo.packageName &&
                            resolveInfo.serviceInfo.name != null
                        ) {
                            // A name starting with "." is relative to the package, e.g. ".Svc" in
                            // package "a.b" becomes "a.b.Svc".
                            m.targetService = if (resolveInfo.serviceInfo.name
                                    .startsWith(".")
                            ) {
                                c.packageName + resolveInfo.serviceInfo.name
                            } else resolveInfo.serviceInfo.name
                            return@synchronized m.targetService
                        }
                        Log.e(
                            "FirebaseMessaging",
                            "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                    + resolveInfo.serviceInfo.packageName + "/" + resolveInfo.serviceInfo.name
                        )
                        return@synchronized null
                    }
                    Log.e(
                        "FirebaseMessaging",
                        "Failed to resolve target intent service, skipping classname enforcement"
                    )
                    null
                }
                if (target != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $target")
                    }
                    intent.setClassName(c.packageName, target)
                }
                try {
                    val componentName = if (m.hasWakeLockPermission(c)) IntentHandler.startWakefulService(
                        c,
                        intent
                    ) else c.startService(intent).apply {
                        Log.d(
                            "FirebaseMessaging",
                            "Missing wake lock permission, service start may be delayed"
                        )
                    }
                    if (componentName == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        // Result codes: -1 started, 404 no matching service, 401
                        // SecurityException, 402 IllegalStateException from a start refused while
                        // in the background.
                        return 404
                    }
                    return -1
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    return 401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    return 402
                }
            }

            6 -> {
                var u = UpdateUserDetailsRequest()
                val vModel = arg1 as UserDetailsViewModel
                val fName = vModel.firstNameState.value
                val currentUser = arg2 as User
                // A blank field counts as unchanged; only fields that differ from the server user
                // are set, so an untouched form yields an empty request.
                val firstNameChanged = !fName.isBlank() && fName != currentUser.firstName
                if (firstNameChanged) {
                    u = u.copy(firstName = fName)
                }
                val lName = vModel.lastNameState.value
                val lastNameChanged = !lName.isBlank() && lName != currentUser.lastName
                if (lastNameChanged) {
                    u = u.copy(lastName = lName)
                }
                // displayName is rebuilt from both current field values whenever either name
                // changes, so the unchanged name is filled into the template as well.
                if (firstNameChanged || lastNameChanged) {
                    u = u.copy(displayName = vModel.resourceManager.getString(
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
                        // Dates are compared by year and day of year in the default time zone,
                        // ignoring time of day: the same date at 09:00 and at 23:00 sends nothing.
                        if (myDate.get(Calendar.DAY_OF_YEAR) != serverDate.get(Calendar.DAY_OF_YEAR) ||
                            myDate.get(Calendar.YEAR) != serverDate.get(Calendar.YEAR)
                        ) {
                            u = u.copy(birthdate = dob)
                        }
                    } ?: let {
                        u = u.copy(birthdate = dob)
                    }
                }
                return u

            }

            7 -> {
                val v = arg1 as PDFViewerActivity
                val file = arg2 as String

                return FirebasePerfOkHttpClient.execute(
                    v.httpClient.value.newCall(Request.Builder().url(file).build())
                ).let {
                    if (it.isSuccessful) {
                        // The body is returned open; whoever consumes it must close it.
                        it.body!!
                    } else {
                        throw RestError(it.message, it.code)
                    }
                }
            }
            else -> {
                val f = arg1 as StorageWriteTask
                val content = arg2 as StorageContent
                val storageFile = f.file
                // Locking on the file object keeps concurrent writes to the same file from
                // interleaving; MODE_PRIVATE replaces the previous contents.
                synchronized(storageFile) {
                    val stream = storageFile.context.openFileOutput(storageFile.fileName, Context.MODE_PRIVATE)
                    try {
                        stream.write(
                            content.json.toString().toByteArray(Charsets.UTF_8)
                        )
                    } finally {
                        // Closed even when the write throws, so the file handle never leaks.
                        stream.close()
                    }
                }
                return null
            }
        }
    }
}
