package app.rx

/**
 * RxJava's Consumer under the name the profile screen builds its lambdas with
 * (`ConsumerAdapter { ui.root.isFocusable = it }`).
 */
typealias ConsumerAdapter<T> = io.reactivex.functions.Consumer<T>
