package app.disposal

// The same nullable-value wrapper as Optional2 (its toString still says "Optional"): Rx streams
// cannot carry null, so an absent value travels as Optional(null).
typealias Optional<T> = Optional2<T>
