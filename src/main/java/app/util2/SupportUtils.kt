/*
 * Static helpers exposed to Java through @JvmStatic: they launch sign-up with an optional pending
 * credential, turn Play Services tasks into RxJava Singles, guard reflection lookups and
 * preconditions, clean up okio files, join lists, map TLS names, pick bits, interpolate floats and
 * decide whether an order is editable. Several helpers come in both an extension form and a
 * plain-argument form, and the plain form has its own JVM name. The methods share no state and
 * need no call order.
 */
package app.util2

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import auth.login.Credential2
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.dorvono.peppersdk.model.order.OrderV4
import com.google.android.gms.tasks.Task
import app.tasks.toSingle
import okio.Path
import okio.FileSystem
import okhttp3.TlsVersion
import io.reactivex.Single
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import ordering.OrderOption
import scopes.SafeBlock
import tasks.TaskAdapter
import app.base.BaseActivity

object SupportUtils{
    @JvmField
    var firstLongValue: Long = 0

    @JvmField
    var firstIntValue: Int = 0

    @JvmField
    var secondLongValue: Long = 0

    @JvmField
    var secondIntValue: Int = 0

    @JvmField
    var thirdLongValue: Long = 0

    @JvmField
    var thirdIntValue: Int = 0

    @JvmField
    var floatValue: Float = 0f

    @JvmField
    var fourthIntValue: Int = 0

    @JvmField
    var fifthIntValue: Int = 0

    /**
     * The extension below compiles to the same JVM signature, startSignUpActivity(Activity,
     * Credential2), so this form needs a different JVM name.
     */
    @JvmStatic
    @JvmName("startSignUpActivityOf")
    fun startSignUpActivity(activity: Activity, credential: Credential2?) = activity.startSignUpActivity(credential)

    @JvmStatic
    fun saveActivityState(activity: Activity, outState: Bundle) {
    }


    @JvmStatic
    fun ExecutorService.submitSafely(block: () -> Any?): Future<*> {
        // The block is not submitted as is. It is wrapped in SafeBlock and then TaskAdapter, and
        // the Future returned is the one the executor gives back for that adapter.
        val safeBlock = SafeBlock(block, 1)
        return submit(TaskAdapter(8, safeBlock))
    }

    @JvmStatic
    fun Activity.startSignUpActivity(credential: Credential2?) {
        val intent = Intent(this, SignUpActivity::class.java)
        // With a null credential no extra is added. Otherwise the receiving screen must read it
        // back under the same key.
        if (credential != null) {
            intent.putExtra("pending_credential", credential as Parcelable)
        }
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    /**
     * Delegates to toSingle, so the Single is tied to the given activity.
     */
    @JvmStatic
    fun <T : Any> Task<T>.getSingleForActivity(
        activity: Activity
    ): Single<T> = toSingle(activity)

    // Plain-argument form, for callers that write SupportUtils.getSingleForActivity(task, activity).
    @JvmStatic
    @JvmName("getSingleForActivityOf")
    fun <T : Any> getSingleForActivity(task: Task<T>, activity: Activity): Single<T> = task.toSingle(activity)


    /**
     * Returns the block's own result and logs the message only when that result is false. Missing
     * classes or methods are logged with a prefix and give false, while any other exception
     * propagates to the caller.
     */
    @JvmStatic
    fun checkReflection(message: String?, block: () -> Boolean): Boolean {
        try {
            val result = block()
            if (!result && message != null) {
                Log.e("ReflectionGuard", message)
            }
            return result
        } catch (e: ClassNotFoundException) {
            Log.e("ReflectionGuard", "ClassNotFound: " + (message ?: ""))
        } catch (e: NoSuchMethodException) {
            Log.e("ReflectionGuard", "NoSuchMethod: " + (message ?: ""))
        }
        return false
    }




    @JvmStatic
    fun checkState(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) {
            // The message is formatted only on failure, e.g. checkState(false, "size %d", 3)
            // throws with "size 3".
            throw IllegalStateException(String.format(message, *args))
        }
    }



    @JvmStatic
    fun createFileIfMissing(fileSystem: FileSystem, path: Path) {
        if (!fileSystem.exists(path)) {
            val closeable: Closeable = fileSystem.sink(path, false)
            try {
                closeable.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                // Do nothing.
            }
        }
    }

    @JvmStatic
    fun deleteContents(fileSystem: FileSystem, directory: Path) {
        val children = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var firstException: IOException? = null
        for (child in children) {
            try {
                if (fileSystem.metadata(child).isDirectory) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                if (firstException == null) firstException = e
            }
        }
        if (firstException != null) {
            throw firstException
        }
    }

    @JvmStatic
    fun returnsClass(method: Method, clazz: KClass<*>): Boolean {
        val type = clazz.java
        return method.returnType == type
    }


    @JvmStatic
    fun joinWithSeparator(separator: String, items: List<*>): String {
        val builder = StringBuilder()
        builder.append("")
        val size = items.size
        var count = 0
        for (index in 0 until size) {
            val item = items[index]
            if (++count > 1) {
                builder.append(separator)
            }
            when {
                item == null || item is CharSequence -> builder.append(item as CharSequence?)
                item is Char -> builder.append(item)
                else -> builder.append(item.toString())
            }
        }
        builder.append("")
        return builder.toString()
    }

    /**
     * Maps Java SSL protocol names. Any other name throws.
     */
    @JvmStatic
    fun of(javaName: String): TlsVersion {
        return when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }

    @JvmStatic
    fun getBits(value: Int, shift: Int): Int {
        return (value shr shift) and 0x1F
    }

    @JvmStatic
    fun OrderV4?.isUserEditable(userId: String?): Boolean {
        // Only open TAB or TABLE orders qualify. The user must be listed and not have left. A null
        // order, null users list or unknown user gives false.
        val isTab = this != null && (scenario == OrderOption.TAB || scenario == OrderOption.TABLE)
        if (isTab && this != null && isOpen) {
            val users = users
            if (users != null) {
                // Only the first matching user counts. A null userId matches a user whose id is
                // null.
                val user = users.firstOrNull { it.userId == userId }
                return if (user != null) !user.isHasLeft else false
            }
        }
        return false
    }

    /**
     * The fraction is not clamped: 10 to 20 at 0.25 gives 12.5, and at 1.5 gives 25.
     */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float =
            (1f - fraction) * start + fraction * stop

    // Plain-argument form of OrderV4?.isUserEditable, for callers that write
    // SupportUtils.isUserEditable(order, userId).
    @JvmStatic
    @JvmName("isUserEditableOf")
    fun isUserEditable(order: OrderV4?, userId: String?): Boolean = order.isUserEditable(userId)

}
