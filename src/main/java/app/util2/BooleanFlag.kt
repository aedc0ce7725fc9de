package app.util2

/** A boolean shared between callbacks that read and flip it (e.g. "is this the first emission"). */
class BooleanFlag(@JvmField var value: Boolean)
