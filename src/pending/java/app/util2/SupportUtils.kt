package app.util2

import adapters.CallableAdapter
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
/* Left out of the build with the library-internal members below:
import okhttp3.Request
import builtins.BuiltinNames
import builtins.Builtins
*/
import callbacks.ActivityRequestBlock
/* Left out of the build with the library-internal members below:
import checks.Guards
import collections.ArrayVector
*/
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.dorvono.peppersdk.model.order.OrderV4
/* Left out of the build with the library-internal members below:
import continuations.BaseContinuation
*/
import continuations.InterceptableContinuation
/* Left out of the build with the library-internal members below:
import coordinates.CoordinateUtils
import descriptors.CallableMemberDesc
import descriptors.ClassDesc
import descriptors.ConstructorDesc
import descriptors.FunctionDesc
import emoji.Api28SignatureHelper
import emoji.FontRequestConfig
import emoji.FontRequestLoader
import enums.EnumEntryList
*/
import events.EventSource
import okio.Path
import okio.FileSystem
/* Left out of the build with the library-internal members below:
import fonts.FontRequestSpec
import geometry.IntBounds
import helpers.SignatureHelper
import okhttp3.Response
import okhttp3.Headers
*/
import okhttp3.TlsVersion
/* Left out of the build with the library-internal members below:
import impl.FunctionDescImpl
import impl.NamedDesc
import impl.PropertyGetterDesc
import impl.ValueParamDesc
*/
import injection.ComponentLookup
/* Left out of the build with the library-internal members below:
import intrinsics.ContextCompletionWrapper
import intrinsics.ContextCoroutine
import intrinsics.EmptyContextCoroutine
import intrinsics.PlainCompletionWrapper
*/
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
/* Left out of the build with the library-internal members below:
import jobs.JobSettings
import jvmtypes.TypeModes
*/
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
/* Left out of the build with the library-internal members below:
import memberscopes.ClassScope
import metadata.FunctionProto
import metadata.PropertyProto
import metadata.TypeProto
import metadata.ValueParameterProto
import names.ClassRef
import names.Identifier
import network.CachedRequest
import network.CachedResponse
import network.HeaderMap
import network.ResponseSource
import network.SharedUtils
import nodes.NodeChecks
*/
import orders.OrderType
import payments.PaymentItem
import reactive.BlockOnSubscribe
import reactive.SourceResult
/* Left out of the build with the library-internal members below:
import resolve.ResolveUtils
import resolvers.NameLookup
import scopes.DescriptorScope
import scopes.KindFilter
import scopes.NameFilters
*/
import scopes.SafeBlock
/* Left out of the build with the library-internal members below:
import scroll.ScrollableNode
import scroll.ScrollableNodeCollector
import semantics.ActionKeys
import semantics.PropertyKeys
import semantics.ScrollRange
import semantics.SemanticsNode
import signatures.TypeSignatures
import tables.Table
*/
import tasks.TaskAdapter
/* Left out of the build with the library-internal members below:
import typemapping.TypeMappers
import types.TypeChecks
import types.TypeRef
*/
import app.base.BaseActivity
/* Left out of the build with the library-internal members below:
import utilities.DescriptorUtils
*/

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

    @JvmStatic
    fun saveActivityState(activity: Activity, outState: Bundle) {
    }

    /* Left out of the build: Kotlin metadata type lookups of the R8 merge (library internals); nothing in the app calls them.
    @JvmStatic
    fun TypeProto.linkedType(typeTable: Table): TypeProto? = when {
        // If both flags are set, the inline type wins over the table lookup. With neither flag
        // set, the result is null.
        flags and 0x100 == 0x100 -> linkedType
        flags and 0x200 == 0x200 -> typeTable.get(linkedTypeId)
        else -> null
    }

    @JvmStatic
    fun FunctionProto.extraType(typeTable: Table): TypeProto? = when {
        // The inline extraType is preferred over the table id. With neither flag set, the result
        // is null.
        flags and 0x20 == 0x20 -> extraType
        flags and 0x40 == 0x40 -> typeTable.get(extraTypeId)
        else -> null
    }

    @JvmStatic
    fun FunctionProto.returnType(typeTable: Table): TypeProto = when {
        // Unlike the optional lookups, a missing return type throws.
        flags and 0x8 == 0x8 -> returnType
        flags and 0x10 == 0x10 -> typeTable.get(returnTypeId)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }

    @JvmStatic
    fun PropertyProto.returnType(typeTable: Table): TypeProto = when {
        flags and 0x8 == 0x8 -> returnType
        flags and 0x10 == 0x10 -> typeTable.get(returnTypeId)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
    */

    @JvmStatic
    fun ExecutorService.submitSafely(block: () -> Any?): Future<*> {
        val safeBlock = SafeBlock(block, 1)
        return submit(TaskAdapter(8, safeBlock))
    }

    @JvmStatic
    fun BaseActivity.startSignUpActivity(credential: Credential2?) {
        val intent = Intent(this, SignUpActivity::class.java)
        if (credential != null) {
            // Added only when a credential is present. The credential must be Parcelable, or the
            // cast throws.
            intent.putExtra("pending_credential", credential as Parcelable)
        }
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    @JvmStatic
    fun EventSource.getSingleForActivity(
        activity: Activity
    ): Single<Any> = createSingle(this, ActivityRequestBlock(this, 24, activity))

    /* Left out of the build: Kotlin metadata parameter type of the R8 merge (library internals); nothing in the app calls it.
    @JvmStatic
    fun ValueParameterProto.type(typeTable: Table): TypeProto = when {
        // Bit 0x4 means the type is inline, bit 0x8 means it is read from the table by id. Neither
        // set throws.
        flags and 0x4 == 0x4 -> type
        flags and 0x8 == 0x8 -> typeTable.get(typeId)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
    */

    @JvmStatic
    fun checkReflection(message: String?, block: () -> Boolean): Boolean {
        // Only ClassNotFoundException and NoSuchMethodException are turned into false. Any other
        // exception propagates. The message is logged on a false result only when it is non-null.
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

    /* Left out of the build: Compose semantics scroll walk and a coroutine start of the R8 merge (library internals); nothing in the app calls them.
    // Walks the visible children of the node and reports every one that can scroll, with its nesting depth.
    @JvmStatic
    fun collectScrollableNodes(node: SemanticsNode, depth: Int, collector: ScrollableNodeCollector) {
        val stack = ArrayVector(arrayOfNulls<SemanticsNode>(16))
        stack.addAll(stack.size, node.children(false, false))
        while (stack.isNotEmpty()) {
            val child = stack.removeAt(stack.size - 1)
            // Ineligible or hidden nodes are skipped with everything under them, since their
            // children are never pushed.
            if (!NodeChecks.isEligible(child)) {
                continue
            }

            val config = child.config
            if (config.props.containsKey(PropertyKeys.hidden)) {
                continue
            }

            val coordinator = child.coordinator()
                ?: SharedUtils.throwIllegalState("Expected semantics node to have a coordinator.")
            val rect = CoordinateUtils.boundsOf(coordinator)
            // Edges are rounded to the nearest integer, so 10.5f becomes 11.
            val left = Math.round(rect.left)
            val top = Math.round(rect.top)
            val right = Math.round(rect.right)
            val bottom = Math.round(rect.bottom)
            val bounds = IntBounds(left, top, right, bottom)

            // Nodes with zero or negative width or height are dropped together with their whole
            // subtree, because their children are never pushed.
            if (left < right && top < bottom) {
                val scrollBy = config.props[ActionKeys.scrollBy] as Function2<*, *, *>?
                val scrollRange = config.props[PropertyKeys.scrollRange] as ScrollRange?
                if (scrollBy != null && scrollRange != null && scrollRange.maxValue().toFloat() > 0f) {
                    val childDepth = depth + 1
                    collector.invoke(ScrollableNode(child, childDepth, bounds, coordinator))
                    collectScrollableNodes(child, childDepth, collector)
                } else {
                    stack.addAll(stack.size, child.children(false, false))
                }
            }
        }
    }

    @JvmStatic
    fun ((Any?, Continuation<Any?>) -> Any?).startUninterceptedOrReturn(
        receiver: Any?,
        completion: Continuation<Any?>
    ): Any? {
        val context = completion.context
        // The identity check picks the lighter wrapper when the completion has no context
        // elements.
        val continuation: BaseContinuation =
            if (context === EmptyCoroutineContext) PlainCompletionWrapper(completion)
            else ContextCompletionWrapper(completion, context)
        // The block is invoked directly, and its result, including any suspension marker, is
        // returned unchanged.
        return invoke(receiver, continuation)
    }
    */


    /* Left out of the build: Coil network cache conversions of the R8 merge (library internals); nothing in the app calls them.
    @JvmStatic
    fun toCachedResponse(response: Response): CachedResponse {
        val code = response.code
        // Header names are lowercased, so names that differ only in case merge under one key, with
        // values in arrival order. For example, "Set-Cookie: a" and "set-cookie: b" give
        // "set-cookie" -> [a, b].
        val headerValues = LinkedHashMap<String, MutableList<String>>()
        for ((name, value) in response.headers) {
            val key = name.lowercase()
            headerValues.getOrPut(key) { ArrayList() }.add(value)
        }
        val headers = HeaderMap(headerValues.toMap())
        val source = response.body?.source()
        // Null when the response carries no body.
        val body = if (source != null) ResponseSource(source) else null
        return CachedResponse(code, response.sentRequestAtMillis, response.receivedResponseAtMillis, headers, body, response)
    }

    // The request is built without a body.
    @JvmStatic
    suspend fun CachedRequest.toHttpRequest(): Request {
        val builder = Request.Builder()
        builder.url(url)
        // The null argument gives a request with no body.
        builder.method(method, null)
        val headerBuilder = Headers.Builder()
        for ((key, values) in headers.values) {
            // Each value of a multi-valued header is added as its own entry.
            for (value in values) {
                headerBuilder.add(key, value)
            }
        }
        builder.headers(headerBuilder.build())
        return builder.build()
    }
    */

    @JvmStatic
    fun createSingle(source: EventSource, block: (Any?) -> Any?): Single<Any> {
        // An already-ready source gives its result through a callable, and the block never runs.
        // Otherwise the block runs on each subscription.
        if (source.isReady()) {
            return SingleFromCallable(CallableAdapter(1, SourceResult(0, source)))
        }
        return Single.create(BlockOnSubscribe(block))
    }

    /* Left out of the build: Library job-limit check of the R8 merge; nothing in the app calls it.
    @JvmStatic
    fun JobSettings.isWithinJobLimit(count: Int): Boolean {
        val limit = jobNumberLimit
        // A null limit means no limit. A count equal to the limit is still allowed.
        return limit == null || count <= limit
    }
    */

    @JvmStatic
    fun checkState(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) {
            // The message is formatted only on failure.
            throw IllegalStateException(String.format(message, *args))
        }
    }

    /* Left out of the build: Kotlin reflect JVM signatures of the R8 merge (library internals); nothing in the app calls them.
    // Bit 0 of the mask adds the return type, bit 1 the method name.
    @JvmStatic
    fun jvmSignature(function: FunctionDesc, mask: Int): String {
        val includeReturnType = (mask and 1) != 0
        val includeName = (mask and 2) != 0
        return buildString {
            if (includeName) {
                // Constructors use the JVM name "<init>". Any other function must be a NamedDesc,
                // or the cast throws.
                append(if (function is ConstructorDesc) "<init>" else (function as NamedDesc).name.asString())
            }
            append("(")
            // An extension receiver is written as the first parameter type.
            val receiver = function.receiverParameter()
            val mapper = TypeMappers.standard
            if (receiver != null) {
                append(TypeSignatures.mapType(receiver.type, TypeModes.standard, mapper))
            }
            for (parameter in function.parameters()) {
                append(TypeSignatures.mapType(parameter.type, TypeModes.standard, mapper))
            }
            append(")")
            if (includeReturnType) {
                if (function is ConstructorDesc) {
                    append("V")
                } else {
                    val returnType = function.returnType!!
                    // Unit maps to "V" only when it is non-nullable and the function is not a
                    // property getter. Otherwise the mapped type is written.
                    if (Builtins.isOfClass(returnType, BuiltinNames.unit) &&
                        !TypeChecks.isNullable(function.returnType!!) &&
                        function !is PropertyGetterDesc
                    ) {
                        append("V")
                    } else {
                        append(TypeSignatures.mapType(function.returnType!!, TypeModes.standard, mapper))
                    }
                }
            }
        }
    }

    @JvmStatic
    fun CallableMemberDesc.computeJvmSignature(): String? {
        // Returns null for excluded members, members not declared in a class, classes with special
        // names, and originals that are not FunctionDescImpl.
        if (!ResolveUtils.isExcludedMember(this)) {
            val container = containingDeclaration() as? ClassDesc
            if (container != null && !container.name.isSpecial) {
                val original = original() as? FunctionDescImpl
                if (original != null) {
                    // Mask 3 includes both the name and the return type.
                    return SharedUtils.signature(container, jvmSignature(original, 3))
                }
            }
        }
        return null
    }

    @JvmStatic
    fun copyValueParameters(
        newValueParameterTypes: List<TypeRef>,
        oldValueParameters: Collection<ValueParamDesc>,
        newOwner: FunctionDesc
    ): ArrayList<ValueParamDesc> {
        // zip stops at the shorter input, so extra types or extra old parameters are dropped.
        val pairs = newValueParameterTypes.zip(oldValueParameters)
        val result = ArrayList<ValueParamDesc>(pairs.size)

        for ((newType, oldParameter) in pairs) {
            result.add(
                ValueParamDesc(
                    newOwner,
                    null,
                    oldParameter.index,
                    oldParameter.annotations,
                    oldParameter.name,
                    newType,
                    oldParameter.hasDefaultValue(),
                    oldParameter.isCrossinline,
                    oldParameter.isNoinline,
                    if (oldParameter.varargElementType != null) {
                        // The vararg element type is derived again from the new parameter type,
                        // not copied from the old parameter.
                        DescriptorUtils.moduleOf(newOwner).builtIns().arrayElementType(newType)
                    } else {
                        null
                    },
                    oldParameter.source
                )
            )
        }

        return result
    }
    */

    /* Left out of the build: AndroidX emoji font request and a coroutine start of the R8 merge (library internals); nothing in the app calls them.
    @JvmStatic
    fun createEmojiConfig(context: Context): FontRequestConfig? {
        val helper: SignatureHelper = if (Build.VERSION.SDK_INT >= 28) {
            Api28SignatureHelper()
        } else {
            SignatureHelper()
        }

        val packageManager = context.packageManager
        // Fails at once if the context has no package manager.
        Guards.checkNotNull("Package manager required to locate emoji font provider", packageManager)

        val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        var provider: ProviderInfo? = null
        // The first provider installed as a system app wins, in the order the package manager
        // returns them.
        for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
            val info = resolveInfo.providerInfo ?: continue
            val applicationInfo = info.applicationInfo
            // Only providers installed as system apps are accepted.
            if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                provider = info
                break
            }
        }

        var spec: FontRequestSpec? = null
        if (provider != null) {
            try {
                val authority = provider.authority
                val packageName = provider.packageName
                val signatures = helper.signatures(packageManager, packageName)
                val certificates = ArrayList<ByteArray>()
                for (signature in signatures) {
                    certificates.add(signature.toByteArray())
                }
                // All signatures go into one certificate set, wrapped in a single-element list.
                spec = FontRequestSpec(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
            } catch (e: PackageManager.NameNotFoundException) {
                // A provider package that cannot be found is logged, and the method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            }
        }

        // Null when no system provider was found or its signatures could not be read.
        return if (spec != null) FontRequestConfig(FontRequestLoader(context, spec)) else null
    }

    @JvmStatic
    fun createUnintercepted(
        completion: Continuation<Any?>,
        receiver: Continuation<Any?>,
        block: (Any?, Continuation<Any?>) -> Any?
    ): Continuation<*> {
        // A BaseContinuation creates its own continuation. Other lambdas are wrapped according to
        // whether the receiver's context is empty.
        if (block is BaseContinuation) {
            return block.create(receiver, completion)
        }
        val context = receiver.context
        if (context === EmptyCoroutineContext) {
            return EmptyContextCoroutine(receiver, completion, block)
        }
        return ContextCoroutine(receiver, context, block, completion)
    }
    */

    @JvmStatic
    fun createFileIfMissing(fileSystem: FileSystem, path: Path) {
        if (!fileSystem.exists(path)) {
            // Opening and closing a sink creates an empty file. A RuntimeException from close is
            // rethrown, and other exceptions are ignored.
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
        // A missing directory counts as already empty.
        val children = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var firstException: IOException? = null
        for (child in children) {
            try {
                // A directory is emptied before it is deleted itself.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                // Deletion goes on after a failure. Only the first IOException is rethrown, after
                // every child has been tried.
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
        // Only an exact class match counts. A subtype of the class gives false.
        return method.returnType == type
    }

    /* Left out of the build: Kotlin enum entries of the R8 merge (library internals); nothing in the app calls it.
    @JvmStatic
    fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntryList<E> {
        return EnumEntryList(entries)
    }
    */

    @JvmStatic
    fun joinWithSeparator(separator: String, items: List<*>): String {
        val builder = StringBuilder()
        builder.append("")
        val size = items.size
        var count = 0
        for (index in 0 until size) {
            val item = items[index]
            // The separator goes before every item except the first. For example, ["a", null, 'c']
            // with ", " gives "a, null, c". A null item is appended as "null".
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

    @JvmStatic
    fun of(javaName: String): TlsVersion {
        // Any name not listed throws.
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
    fun create(context: Context, entryPoint: Class<*>): Any? {
        // Walks baseContext links from the application context until an Application is found. If
        // the chain reaches a context that is not a ContextWrapper, it throws.
        val applicationContext = context.applicationContext
        val application: Application
        if (applicationContext is Application) {
            application = applicationContext
        } else {
            var current: Context? = applicationContext
            do {
                if (current !is ContextWrapper) {
                    throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                }
                current = current.baseContext
            } while (current !is Application)
            application = current as Application
        }
        return ComponentLookup.get(entryPoint, application)
    }

    /* Left out of the build: Kotlin reflect name and scope lookups of the R8 merge (library internals); nothing in the app calls them.
    @JvmStatic
    fun NameLookup.classRef(index: Int): ClassRef =
        ClassRef.fromString(qualifiedClassName(index), isLocalClassName(index))

    // Bit 0 of the mask selects the default kind filter.
    @JvmStatic
    fun contributedDescriptors(scope: DescriptorScope, kindFilter: KindFilter, mask: Int): Collection<*> {
        val filter = if ((mask and 1) != 0) KindFilter.all else kindFilter
        return scope.descriptors(filter, NameFilters.all)
    }

    @JvmStatic
    fun NameLookup.nameAt(index: Int): Identifier =
        Identifier.of(string(index))

    // Follows the first class supertype upwards until a ClassScope is found.
    @JvmStatic
    fun ClassDesc.findInheritedScope(): ClassScope? {
        var superclass: ClassDesc? = null
        for (supertype in defaultType().typeConstructor().supertypes()) {
            // Any is skipped, so only a real superclass is followed.
            if (Builtins.isAny(supertype)) continue
            val classifier = supertype.typeConstructor().declaration()
            if (ResolveUtils.isClassKind(classifier, 1) || ResolveUtils.isClassKind(classifier, 3)) {
                superclass = classifier as ClassDesc
                break
            }
        }

        if (superclass == null) {
            return null
        }
        // If the superclass's member scope is not a ClassScope, the search goes on up its
        // hierarchy. Null when no class supertype other than Any exists.
        return (superclass.memberScope() as? ClassScope) ?: superclass.findInheritedScope()
    }
    */

    @JvmStatic
    fun calculateTotal(paymentItem: PaymentItem): Double {
        var total = 0.0
        val children = paymentItem.children
        if (children != null && children.isNotEmpty()) {
            for (child in children) {
                total += calculateTotal(child)
            }
        }
        // Child totals are added to the item's price before multiplying, so the parent's quantity
        // scales its children. For example, price 2.0, quantity 3 and one child priced 1.0 with
        // quantity 2 gives (2.0 + 2.0) * 3 = 12.0.
        return (paymentItem.price + total) * paymentItem.quantity
    }

    @JvmStatic
    fun getBits(value: Int, shift: Int): Int {
        // Extracts a 5-bit field, 0 to 31. For example, value 200 with shift 2 gives 50 and 31 =
        // 18.
        return (value shr shift) and 0x1F
    }

    @JvmStatic
    fun Continuation<*>.intercepted(): Continuation<*> =
            (this as? InterceptableContinuation)?.intercepted() ?: this

    @JvmStatic
    fun OrderV4?.isUserEditable(userId: String?): Boolean {
        // Only open TAB or TABLE orders qualify. The user must be listed and not locked. A null
        // order, null users list or unknown user gives false. A null userId matches a user whose
        // userId is null.
        val isTab = this != null && (orderType == OrderType.TAB || orderType == OrderType.TABLE)
        if (isTab && this != null && isOpen) {
            val users = users
            if (users != null) {
                val user = users.firstOrNull { it.userId == userId }
                return if (user != null) !user.isLocked else false
            }
        }
        return false
    }

    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float =
            (1f - fraction) * start + fraction * stop

    // Plain-argument form of OrderV4?.isUserEditable, for callers that write
    // SupportUtils.isUserEditable(order, userId).
    @JvmStatic
    @JvmName("isUserEditableOf")
    fun isUserEditable(order: OrderV4?, userId: String?): Boolean = order.isUserEditable(userId)

}
