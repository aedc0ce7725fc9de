package app.sessions

import kotlin.reflect.KProperty

/** Holds the reflected property reference whose owner is this class. */
object SessionClassRefs {

    /** The single property reference, obtained through the reflection factory. */
    val sessionClasses: Array<KProperty<*>> = arrayOf(
        kotlin.jvm.internal.z_2.a.h(kotlin.jvm.internal.s_2(SessionClassRefs::class.java))
    )
}
