/*
 * Runs one of many unrelated small jobs, picked by the integer kind, against the single target
 * object given at construction. Each call to invoke re-runs the chosen branch from scratch, casts
 * target to the type that branch expects and returns the result as Any?, or Unit for jobs run only
 * for their side effect. A kind paired with a target of the wrong type fails with
 * ClassCastException at the cast. The jobs include sizing an in-memory image cache, collecting
 * class-path roots, decoding bitmaps with EXIF orientation and sampling, decoding GIFs into
 * animated drawables, building adapters and HTTP clients, and creating a persisted instance id.
 */
package app.credential.secondary

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import app.R
import app.cache.CacheStore
import app.cache.ImageMemoryCache
import app.cache.TypeBoundsResolver
import app.checkin.ServiceLocator
import app.checkin.StoredStateProvider
import app.checkin.SuccessSignal
import app.checkin.TextLinkifier
import app.checkout2.CheckoutPresenter
import app.databinding.FragmentHostBinding
import app.databinding.SecondaryCredentialBinding
import app.dispatch.TypedDispatcher
import app.filters.FilterEventHandler
import app.filters.FilterGroupAdapter
import app.filters.LocationsFiltersDialog
import app.fragment.NativeModuleFragment
import app.fragment2.PreferencesFragment
import app.image.AnimatedMovieDrawable
import app.image.AnimationCallbacks
import app.image.BitmapConfigs
import app.image.BitmapDecodeJob
import app.image.DecodeOutcome
import app.image.DecodeUtils
import app.image.ExceptionCatchingSource
import app.image.ExifInfo
import app.image.ExifInputStream
import app.image.ExifReader
import app.image.GifOptions
import app.image.GifRequest
import app.image.ImageExtras
import app.image.ImageOptions
import app.image.OpacityMode
import app.image.ScaleMode
import app.image.SizeOptions
import app.image.SourceOpener
import app.io.ClassScanner
import app.io.PathFactory
import okio.buffer
import app.io.ZipOpener
import app.dranolio.DranoLioFragment
import app.localization.LocalizedContextWrapper
import app.locations.LocationsAdapter
import app.locations.LocationsDialogFragment
import app.markdown3.MarkdownFragment
import app.math.BitmapUtils
import okhttp3.Call
import network.CallFactoryNetworkClient
import app.alrerio.dialog.AlreRioAwardDialog
import app.response.AppUtils
import app.reward.details.AwardDetailsViewModel
import app.signin.SwitchedSupplierLambda
import app.storage.PreferenceEdit
import app.tasks.FragmentTask
import ui.backpress.BackPressCallback
import app.ui.base.DebugFragment
import app.ui.base3.AuthBaseActivity
import app.ui2.ChipIconTarget
import app.ui2.RemoteIconChip
import app.util.BundleUtils
import app.util.CachedGridEntry
import app.tip.EnterCustomTipDialog
import app.util.EntryFilter
import imageloader.ImageLoaderImpl
import com.squareup.moshi.Moshi
import app.util.PairUtils
import com.squareup.moshi.adapter
import app.util.StringSearch
import app.util.TransitionManager2
import app.util.TypeSubstitutionUtils
import app.util.UserDetailsFragment
import app.util.ViewContainer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.dorvono.peppersdk.model.awards.AwardDateTimeRestriction
import com.dorvono.peppersdk.model.view.ModuleItemProperties
import io.reactivex.SingleEmitter
import java.io.File
import java.net.URI
import java.util.Calendar
import java.util.Collections
import java.util.UUID
import java.util.jar.JarFile
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.typeOf

/**
 * Holds only kind and target, both fixed at construction, so every invocation of the same instance
 * runs the same branch on the same object.
 */
class SwitchedTask(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * Kinds 0, 8, 12, 17 and 18 return Unit. Any kind not matched below, negative ones included,
     * falls to the last branch and needs a RemoteIconChip target.
     */
    override fun invoke(): Any? {
        val unit = Unit
        val b1 = target
        return when (kind) {
            0 -> {
                b1 as SecondaryCredentialDialog
                val binding = b1.binding as SecondaryCredentialBinding
                // A disabled button is left alone. performClick runs the button's click listener
                // as a tap would.
                if (binding.button.isEnabled) {
                    binding.button.performClick()
                }
                unit
            }
            1 -> {
                b1 as NativeModuleFragment

                (b1.arguments?.let {
                    // Reads the page title from the parcelable stored under "item_properties".
                    // Missing arguments, a missing parcelable, null content or a null title all
                    // yield a single space, so this branch never returns null.
                    BundleUtils.getParcelableCompat(
                        it,
                        "item_properties",
                        ModuleItemProperties::class.java
                    )
                }?.content
                    ?.pageTitle)
                    ?: " "
            }
            2 -> {
                b1 as DranoLioFragment

                b1.getString(R.string.settings)
            }
            3 -> {
                b1 as DebugFragment

                b1.getString(R.string.debug_header)
            }
            // The pair is handed to PairUtils.transform and its result is returned unchanged.
            4 -> PairUtils.transform(b1 as Pair<*, *>)
            5 -> {
                b1 as ViewContainer
                val context = b1.value as Context

                // By default the cache gets 20% of the app's memory class, and 15% on a low-RAM
                // device.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        // Low-end devices have more constrained system resources and will
                        // be more likely to be killed when using too much memory.
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // This should never realistically occur, but we catch broadly to be safe.
                }

                // Check to make sure the percent is in the valid range.
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }

                // The same CacheStore instance goes to both the inner cache and the
                // ImageMemoryCache wrapper, so both work on shared storage.
                val cacheStore = CacheStore(3)
                // Falls back to 256 MB when the memory class can't be read.
                var memoryClass = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!

                    // `getMemoryClass()` returns the max amount of memory eligible apps can use.
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // Long arithmetic keeps large-heap values from overflowing Int, since 2048 MB is
                // already 2^31 bytes. Example: memoryClass 256 gives 268,435,456 bytes, and 0.2 of
                // that truncates to 53,687,091 bytes. At 0.15 it is 40,265,318 bytes.
                val availableMemoryBytes = memoryClass * 1024L * 1024L
                val maxMemoryCacheBytes = (percent * availableMemoryBytes).toLong()
                // A zero byte budget, for example when the memory class reads as 0, falls back to
                // TypedDispatcher(2, cacheStore) instead of a size-bounded cache.
                val memoryCache = if (maxMemoryCacheBytes > 0) {
                    TypeBoundsResolver(maxMemoryCacheBytes, cacheStore)
                } else {
                    TypedDispatcher(2, cacheStore)
                }

                ImageMemoryCache(memoryCache, cacheStore)
            }
            6 -> {
                b1 as AwardDateTimeRestriction
                // With no start date the result is null. Otherwise it is a Calendar in the default
                // time zone, truncated to midnight of that date, so 14:35 becomes 00:00:00.000 on
                // the same day.
                val start = b1.startDate
                if (start == null) {
                    null
                } else {
                    // Start of the day of the restriction's date.
                    Calendar.getInstance().apply {
                        time = start.date
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                }
            }
            7 -> {
                b1 as ClassScanner
                val loader = b1.classLoader
                val fileSystem = b1.fileSystem
                // getResources("") returns the class-path directory roots. Only file: URLs are
                // kept, each turned into a path on the scanner's file system.
                val fromClassPath = Collections.list(loader.getResources("")).mapNotNull {
                    if (it.protocol == "file") {
                        Pair(fileSystem, PathFactory.fromString(File(it.toURI()).toString()))
                    } else {
                        null
                    }
                }

                // Every manifest inside a jar has a URL such as
                // "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF". substring(4, end) drops the "jar:"
                // prefix and everything from "!", which leaves the file URI of the archive.
                val fromManifest = Collections.list(loader.getResources(JarFile.MANIFEST_NAME))
                    .mapNotNull {
                        val urlString = it.toString()
                        if (urlString.startsWith("jar:file:")) {
                            val end = StringSearch.locate(urlString, 6, "!")
                            // If no "!" separator is found, end is -1 and the entry is dropped.
                            if (end != -1) {
                                val jar = PathFactory.fromString(File(URI.create(urlString.substring(4, end))).toString())
                                // Each archive is opened as its own file system and paired with
                                // ClassScanner.rootPath, so scanning starts at the archive root.
                                Pair(ZipOpener.open(jar, fileSystem, EntryFilter(15)), ClassScanner.rootPath)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }

                // Directory roots come first in the result, then the jar roots.
                fromClassPath + fromManifest
            }
            8 -> {
                b1 as EnterCustomTipDialog
                b1.submitTip()
                unit
            }
            9 -> {
                // The same buffered source is read in two passes. peek() reads the bounds and then
                // the EXIF data without consuming bytes, and the final decode consumes the source.
                val options = BitmapFactory.Options()
                val request = b1 as BitmapDecodeJob

                // Read errors from the underlying source are recorded on this wrapper rather than
                // surfacing through BitmapFactory, which is why they are checked after each pass.
                val exception = ExceptionCatchingSource(request.imageSource.source())
                val source = exception.buffer()

                // Decode the image bounds.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)

                // Throw an exception if we failed to decode the image bounds.
                exception.exception?.let { throw it }

                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // With mode 0, EXIF is read only for JPEG, WebP, HEIC and HEIF. Any other mode
                // reads it for every image.
                val isJpeg = when (request.exifPolicy.mode) {
                    0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")
                    else -> true
                }

                // Decode the exif orientation.
                val exifInfo = if (isJpeg) {
                    val exifReader = ExifReader(ExifInputStream(source.peek().inputStream()))
                    val orientation = exifReader.orientation()
                    // These are EXIF orientation values: 2, 4, 5 and 7 are mirrored, 3 and 4
                    // rotate 180, 5 and 8 rotate 270, and 6 and 7 rotate 90. Orientation 7, for
                    // example, gives a flipped image rotated 90 degrees.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exifReader.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(rotationDegrees, isFlipped)
                } else {
                    ExifInfo.none
                }

                // Throw an exception if we failed to partially decode the exif metadata.
                exception.exception?.let { throw it }

                // Always decode bitmaps as immutable.
                options.inMutable = false

                // Fill in the decode options.
                val params = request.params
                // Set the preferred color space.
                if (ImageOptions.colorSpaceOf(params) != null) {
                    options.inPreferredColorSpace = ImageExtras.get(params, ImageOptions.COLOR_SPACE)
                }

                // Premultiply RGBA values.
                options.inPremultiplied = ImageExtras.get(params, ImageOptions.PREMULTIPLIED_ALPHA)

                // Set the preferred bitmap configuration.
                var preferredConfig: Bitmap.Config? = ImageExtras.get(params, ImageOptions.BITMAP_CONFIG)
                // A missing or hardware config is replaced whenever a flip or rotation will later
                // be drawn onto a new bitmap.
                if ((exifInfo.flipped || exifInfo.degrees > 0) && (preferredConfig == null || BitmapConfigs.isHardware(preferredConfig))) {
                    // Ensure we use a config that supports transparency if we're flipping the bitmap.
                    preferredConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is used only when it is allowed, the config is still ARGB_8888 after the
                // step above, and the source is JPEG, which has no alpha channel.
                if (ImageExtras.get(params, ImageOptions.ALLOW_RGB565) && preferredConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    // We can reduce memory consumption by decoding JPEGs with 565 instead of 8888.
                    preferredConfig = Bitmap.Config.RGB_565
                }
                // A source decoded as RGBA_F16 stays F16 unless a hardware bitmap was asked for.
                options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && preferredConfig != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    preferredConfig
                }

                // Calculate the image's density scale.
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // Width and height are swapped for 90 and 270 degrees, so sizing matches the
                    // image as displayed. A 4000x3000 bitmap rotated 90 is sized as 3000x4000.
                    val srcWidth = if (exifInfo.degrees == 90 || exifInfo.degrees == 270) outHeight else outWidth
                    val srcHeight = if (exifInfo.degrees == 90 || exifInfo.degrees == 270) outWidth else outHeight
                    val maxSize = ImageExtras.get(params, SizeOptions.MAX_SIZE)
                    val scale = params.scale
                    // Width and height come back packed into one long.
                    val dstSize = BitmapUtils.computeDstSize(srcWidth, srcHeight, params.size, scale, maxSize)
                    // The high 32 bits hold the width and the low 32 bits the height.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()

                    // Calculate the sample size, rounded to a power of 2.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    val sampleSize = when (scale.ordinal) {
                        0 -> min(widthSample, heightSample)
                        1 -> max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }.coerceAtLeast(1)
                    options.inSampleSize = sampleSize

                    // Calculate the remaining density scale.
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // INEXACT precision never upscales past the sampled size.
                    if (params.precision == ScaleMode.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    options.inScaled = scaleFactor != 1.0

                    // Scale the bitmap using inDensity and inTargetDensity.
                    if (scaleFactor != 1.0) {
                        // BitmapFactory scales by inTargetDensity / inDensity, and putting
                        // Int.MAX_VALUE on one side keeps the ratio precise. For a factor of 0.5,
                        // inDensity is Int.MAX_VALUE and inTargetDensity is about 1,073,741,824.
                        if (scaleFactor > 1.0) {
                            options.inDensity = BitmapUtils.round(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = BitmapUtils.round(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // Set the default values.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // Decode the bitmap and close the source.
                var bitmap = source.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }

                // Throw an exception if we failed to decode the image.
                exception.exception?.let { throw it }
                // A null result throws IllegalStateException with this message.
                checkNotNull(bitmap) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }

                // Fix the bitmap's density after decoding.
                val context = params.context
                // Density scaling leaves the bitmap marked with inTargetDensity. Resetting it to
                // the display density stops the BitmapDrawable from rescaling it again when drawn.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply any required transformations to the original bitmap.
                if (exifInfo.flipped || exifInfo.degrees > 0) {
                    // Fill in the matrix.
                    val matrix = Matrix()
                    // Both transforms pivot on the centre. The post* calls apply in order, so the
                    // mirror happens before the rotation.
                    val centerX = bitmap.width / 2f
                    val centerY = bitmap.height / 2f
                    if (exifInfo.flipped) {
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (exifInfo.degrees > 0) {
                        matrix.postRotate(exifInfo.degrees.toFloat(), centerX, centerY)
                    }

                    // Ensure the rotated/flipped image starts at (0,0).
                    val outputRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(outputRect)
                    if (outputRect.left != 0f || outputRect.top != 0f) {
                        matrix.postTranslate(-outputRect.left, -outputRect.top)
                    }

                    // Apply transforms to the bitmap.
                    val outputBitmap = if (exifInfo.degrees == 90 || exifInfo.degrees == 270) {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outputBitmap).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The original is recycled once it has been drawn, so only the transformed
                    // copy remains.
                    bitmap.recycle()
                    bitmap = outputBitmap
                }

                // Return the result.
                DecodeOutcome(
                    ImageExtras.wrap(BitmapDrawable(context.resources, bitmap)),
                    options.inSampleSize > 1 || options.inScaled,
                )
            }
            10 -> {
                b1 as CheckoutPresenter
                // Returns the presenter's current tip value.
                b1.tipManager.current()
            }
            11 -> {
                b1 as GifRequest
                // The whole source is decoded into a Movie and then closed. A null Movie or a
                // non-positive size throws IllegalStateException.
                val imageSource = SourceOpener.open(b1.source, true)
                val movie = imageSource.use {
                    Movie.decodeStream(it.source().inputStream())
                }
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                val params = b1.params
                // An opaque GIF may use RGB_565 when that is allowed. A requested hardware config
                // is replaced by ARGB_8888, and otherwise the requested config is used.
                val config = if (movie.isOpaque && ImageExtras.get(params, ImageOptions.ALLOW_RGB565)) {
                    Bitmap.Config.RGB_565
                } else if (BitmapConfigs.isHardware(ImageOptions.bitmapConfigOf(params))) {
                    Bitmap.Config.ARGB_8888
                } else {
                    ImageExtras.get(params, ImageOptions.BITMAP_CONFIG)
                }

                val drawable = AnimatedMovieDrawable(movie, config, params.scale)
                // -2 leaves the drawable's repeat count untouched.
                if (ImageExtras.get(params, GifOptions.REPEAT_COUNT) != -2) {
                    val repeatCount = ImageExtras.get(params, GifOptions.REPEAT_COUNT)
                    // -1 and non-negative counts are applied. Any other value below -1 fails here
                    // with IllegalArgumentException.
                    require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                    drawable.repeatCount = repeatCount
                }
                val onStart = ImageExtras.get(params, GifOptions.START_CALLBACK)
                val onEnd = ImageExtras.get(params, GifOptions.END_CALLBACK)
                // A callback holder is added only when at least one of start or end is set.
                if (onStart != null || onEnd != null) {
                    drawable.callbacks.add(AnimationCallbacks(onStart, onEnd))
                }
                if (ImageExtras.get(params, GifOptions.TRANSFORMATION) != null) {
                    throw ClassCastException()
                }
                // No transformation is applied and opacity is left unchanged. invalidateSelf asks
                // for a redraw with these settings, and the result is reported as not sampled.
                drawable.transformation = null
                drawable.opacityMode = OpacityMode.UNCHANGED
                drawable.transformationPending = false
                drawable.invalidateSelf()
                DecodeOutcome(ImageExtras.wrap(drawable), false)
            }
            12 -> {
                b1 as MaterialCardView
                // The card is passed to AppUtils.fadeIn with a 0L delay, a 0f starting value and a
                // flags value of 7.
                AppUtils.fadeIn(b1, 0L, 0f, 7)
                unit
            }
            13 -> {
                b1 as LocationsDialogFragment
                // The adapter receives a FragmentTask of kind 14 wrapping the same dialog,
                // alongside its colorizer and config manager.
                LocationsAdapter(b1.colorizer(), b1.configDataManager, FragmentTask(14, b1))
            }
            14 -> {
                b1 as TypeSubstitutionUtils

                val json = b1.json as Moshi
                // The reified typeOf keeps the String to String type arguments, so Moshi gets the
                // full generic type.
                json.adapter<Map<String, String>>(typeOf<Map<String, String>>())
            }
            15 -> {
                b1 as LocalizedContextWrapper

                b1.buildLocalizedResources()
            }
            16 -> {
                b1 as LocationsFiltersDialog
                // The adapter's events go to a FilterEventHandler of kind 1 bound to this dialog.
                FilterGroupAdapter(b1.colorizer(), FilterEventHandler(b1, 1))
            }
            17 -> {
                b1 as AlreRioAwardDialog
                with(b1.binding as UserDetailsFragment) {
                    val textView = detailsView
                    // Details are hidden only while shown. The delayed transition starts on the
                    // parent before visibility changes, so the collapse is animated.
                    if (AppUtils.isShown(textView)) {
                        val table = (textView.parent as ViewGroup)
                        TransitionManager2.beginDelayedTransition(table, null)
                        AppUtils.setShown(detailsView, false)
                    }
                }
                unit
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = b1 as SingleEmitter<Any>
                // A disposed emitter is skipped, so nothing is emitted after the subscriber has
                // gone.
                if (!emitter.isDisposed) {
                    emitter.onSuccess(SuccessSignal)
                }
                unit
            }
            19 -> {
                b1 as TextLinkifier
                // newBuilder shares the default client's connection pool and dispatcher. Clearing
                // interceptors and the cache affects only the client built here.
                val builder = b1.defaultOkHttpClient.newBuilder()
                builder.interceptors().clear()
                builder.cache(null)
                builder.build()
            }
            20 -> {
                b1 as ServiceLocator
                // getSystemService returns null when the service is unavailable, and that null is
                // returned as is.
                b1.host.getSystemService(AutofillManager::class.java)
            }
            21 -> {
                b1 as StoredStateProvider
                val sharedPreferences = b1.storageHelper.preferences
                val key = "pepper_static_instance_id"
                // The first call generates a random UUID and stores it, and later calls return the
                // stored value, so the id stays stable across launches.
                sharedPreferences.getString(key, null) ?: run {
                    val instanceId = UUID.randomUUID().toString()
                    val storageHelper = b1.storageHelper
                    storageHelper.edit(storageHelper.preferences, false, PreferenceEdit(instanceId, 5))
                    instanceId
                }
            }
            22 -> {
                b1 as ImageLoaderImpl
                // Reading the lazy value creates it on first access and reuses it afterwards.
                b1.options.cacheLazy.value
            }
            23 -> {
                b1 as AwardDetailsViewModel
                b1.storageHelper.read()
            }
            24 -> {
                b1 as MarkdownFragment
                // The mapping uses enum ordinals, so 0, 1, 2 and 5 get strings while 3, 4 and the
                // rest get null. Reordering the enum changes which string is shown.
                when (b1.type.ordinal) {
                    0 -> b1.getString(R.string.collection)
                    1 -> b1.getString(R.string.public_award)
                    2 -> b1.getString(R.string.published_award)
                    5 -> b1.getString(R.string.collection_t)
                    else -> null
                }
            }
            25 -> {
                b1 as SwitchedSupplierLambda
                // The supplier is invoked on every call, and its result must be a Call.Factory or
                // the cast fails.
                val call = b1.invoke() as Call.Factory
                CallFactoryNetworkClient(call)
            }
            26 -> {
                b1 as AuthBaseActivity
                val rootView = (b1.binding as FragmentHostBinding).root
                val appBarLayout = (b1.binding as FragmentHostBinding).appBar.appBarLayout as AppBarLayout
                val frameStateHolder = (b1.binding as FragmentHostBinding).fragmentContainer
                val onBackPressedCallback = b1.backPressedCallback

                // The callback gets the root view, the app bar, the fragment container and the
                // activity's existing back-press callback.
                BackPressCallback(rootView, appBarLayout, frameStateHolder, onBackPressedCallback)
            }
            27 -> {
                b1 as BackPressCallback
                // The inflater is built from the container's context. A null inflate result throws
                // NullPointerException through the !! operator.
                CachedGridEntry(b1.container.context).inflate(2132148225)!!
            }
            28 -> {
                b1 as PreferencesFragment
                // Returns the text of R.string.empty.
                b1.getString(R.string.empty)
            }
            else -> {
                // This branch catches every kind not listed above, not only 29.
                b1 as RemoteIconChip
                ChipIconTarget(b1)
            }
        }
    }
}
