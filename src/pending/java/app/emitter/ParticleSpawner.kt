/*
 * Turns position descriptors and velocity settings into concrete floats using one shared Random,
 * so every range resolution or variance call draws fresh numbers.
 */
package app.emitter

import android.graphics.Rect
import particles.ParticleFixedValue
import particles.ParticlePosition
import particles.ParticleRange
import particles.ParticleVelocity
import position.CameraFactory
import utils.JsonUtils
import java.util.Random

/**
 * Resolves emitter positions (fixed, relative or range) to absolute coordinates
 * and produces randomly varied velocity values.
 */
class ParticleSpawner(
    val emitterConfig: EmitterConfig,
    val speedScale: Float,
) {
    var spawnX: Float = 0f
    var spawnY: Float = 0f

    val random = Random()

    fun resolveValue(value: CameraFactory, bounds: Rect): ParticleFixedValue {
        return when (value) {
            is ParticleFixedValue -> ParticleFixedValue(value.x, value.y)
            is ParticlePosition -> ParticleFixedValue(
                bounds.width().toFloat() * value.fractionX.toFloat(),
                bounds.height().toFloat() * value.fractionY.toFloat()
            )
            is ParticleRange -> {
                // Endpoints are resolved recursively, so a range's min and max may themselves be
                // positions or ranges.
                val min = resolveValue(value.min, bounds)
                val max = resolveValue(value.max, bounds)
                val x = JsonUtils.lerp(max.x, min.x, random.nextFloat(), min.x)
                val y = JsonUtils.lerp(max.y, min.y, random.nextFloat(), min.y)
                ParticleFixedValue(x, y)
            }
        }
    }

    fun nextRandomVariance(v: ParticleVelocity): Float {
        if (!v.enabled) return 0f
        // rand is uniform in [-1, 1), so for base 10 and variance 0.2 the result falls between 8
        // and just under 12; a disabled velocity gives 0, not base.
        val rand = (random.nextFloat() * 2f - 1f)
        return v.variance * v.base * rand + v.base
    }
}
