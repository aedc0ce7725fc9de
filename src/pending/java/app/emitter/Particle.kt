/*
 * Bundles one particle's constructor settings with mutable runtime state whose starting values are
 * set here: velocity, age, rotation and scale at zero, currentSize at startSize, alpha at 255 and
 * frameRate at 60.
 */
package app.emitter

import shape.ParticleShape
import shape.Vector2

class Particle(
    val position: Vector2,
    val lifetime: Int,
    val startSize: Float,
    val endSize: Float,
    val shape: ParticleShape,
    var duration: Long,
    val looping: Boolean,
    val acceleration: Vector2,
    val spin: Float,
    val fadeIn: Float,
    val fadeOut: Float,
    val maxSpeed: Float
) {
    val velocity = Vector2(0f, 0f)
    var age = 0
    var currentSize = startSize
    var rotation = 0f
    var scale = 0f
    val gravity = Vector2(0f, 0.02f)
    var alive = true

    var frameRate: Float = 60f
    var alpha: Int = 255
}
