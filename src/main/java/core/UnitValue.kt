package core

/** Kotlin's Unit as the decompiled lambdas return it (`UnitValue.instance`). */
object UnitValue {
    @JvmField
    val instance: Unit = Unit
}
