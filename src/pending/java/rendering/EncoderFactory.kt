/*
 * Combines three unrelated helpers: a lazily created shared float buffer, a rule that turns a type
 * parameter and its erased upper bound into a projection, and an encoder dispatcher. The
 * dispatcher picks a concrete ItemFactory from a PageConfig ordinal and delegates create to it. As
 * a TransitionListener, the class only adds and removes a frame callback in start and stop. flush,
 * pause, resume and release do nothing.
 */
package rendering

import attributes.TypeAttributes
import bounds.TypeBoundsResolver
import descriptors.TypeParameterDescriptor
import encoders.DefaultEncoder
import encoders.MessagesAdapter
import encoders.TrackSelectionOverlay
import app.factory.ItemFactory
import app.factory.PageConfig
import frames.BillInput
import app.cache2.TransitionListener
import indexed.IndexedEncoder
import matrix.EncodedMatrix
import modes.ModeEncoder
import notify.LinkNotification
import player.SimpleExoPlayerManager
import resolve.TypeLookup
import types.SimpleType
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitutionUtils
import util.EnumOrdinals
import util.IntHashUtils
import kotlin.NoWhenBranchMatchedException

class EncoderFactory : TransitionListener, ItemFactory {

    companion object {
        // Lazily creates the shared buffer of 91 floats.
        @JvmStatic
        fun getFloatBuffer(): FloatArray {
            val buffer = IntHashUtils.sharedFloats
            if (buffer != null) return buffer
            val created = FloatArray(91)
            IntHashUtils.sharedFloats = created
            return created
        }

        @JvmStatic
        fun computeProjection(
            typeParameter: TypeParameterDescriptor,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: TypeBoundsResolver,
            erasedUpperBound: SimpleType
        ): TypeProjection {
            var attributes = typeAttr
            // Attributes without a mode get mode 1 before the switch below.
            if (!attributes.modeSet) {
                attributes = attributes.withMode(1)
            }
            // Mode ordinals 0 and 1 go on to the variance check. Ordinal 2 returns the erased
            // bound with projection code 1 at once, and any other ordinal throws.
            when (EnumOrdinals.ordinalOf(attributes.mode)) {
                0, 1 -> Unit
                2 -> return TypeProjectionImpl(1, erasedUpperBound)
                else -> throw NoWhenBranchMatchedException()
            }
            // Variance code 2 projects onto the owner's bound type instead of the erased bound.
            val usesUpperBound = when (typeParameter.varianceCode()) {
                1, 3 -> true
                2 -> false
                else -> throw NullPointerException()
            }
            if (!usesUpperBound) {
                return TypeProjectionImpl(1, TypeLookup.containerOf(typeParameter).boundType())
            }
            // For variance codes 1 and 3, a bound whose constructor has type parameters is
            // projected with code 3. Otherwise the default projection is built from the
            // attributes, with mode 1 applied if no mode was set.
            val parameters = erasedUpperBound.getConstructor().getParameters()
            if (parameters.isNotEmpty()) {
                return TypeProjectionImpl(3, erasedUpperBound)
            }
            return TypeSubstitutionUtils.defaultProjection(typeParameter, attributes)
        }
    }

    override fun create(contents: String, format: PageConfig, width: Int, height: Int): EncodedMatrix {
        // The encoder is chosen by the format's ordinal, and the call is passed to it unchanged.
        // Ordinals 9, 12, 13 and any above 15 have no encoder and throw IllegalArgumentException.
        val encoder: ItemFactory = when (format.ordinal) {
            0 -> PullRefreshLayout()
            1 -> DefaultEncoder()
            2 -> MessagesAdapter(2)
            3 -> MessagesAdapter(3)
            4 -> MessagesAdapter(1)
            5 -> SimpleExoPlayerManager(2)
            6 -> TrackSelectionOverlay(1)
            7 -> TrackSelectionOverlay(0)
            8 -> MessagesAdapter(0)
            10 -> ModeEncoder(5)
            11 -> IndexedEncoder(6)
            14 -> LinkNotification(9)
            15 -> TrackSelectionOverlay(2)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        return encoder.create(contents, format, width, height)
    }

    override fun start() = BillInput.choreographer.postFrameCallback(BillInput.frameCallback)

    /**
     * stop undoes start by removing the same BillInput frame callback from the same choreographer.
     */
    override fun stop() = BillInput.choreographer.removeFrameCallback(BillInput.frameCallback)

    override fun flush() {}
    override fun pause() {}
    override fun resume() {}
    override fun release() {}
}
