package app.bill.mapping

/**
 * A screen of the ordering journey as the navigation stack of [PreOrderOC2Presenter] holds it: the
 * destination ([CategoryFilter]) the navigator shows.
 */
typealias Presenter = CategoryFilter

/** The menu's first screen, the root the journey returns to when its stack is reset empty. */
val MenuProductListDestination: CategoryFilter get() = MenuCategoryGroupsDestination

/**
 * Subscribes to the stream with [onNext] for its values and [onError] for its failure; the
 * ordering presenter keeps the subscription with its own.
 */
fun <T : Any> io.reactivex.Observable<T>.subscribeWithError(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit,
): io.reactivex.disposables.Disposable = subscribe({ onNext(it) }, { onError(it) })

/** A screen of the ordering journey under the name the journey steps (JourneyStepHandler) use. */
typealias PreOrderScreen = CategoryFilter

/** The menu of a category group, under the journey steps' name. */
typealias MenuScreen = MenuDestination

/** The list of the menu's category groups, under the journey steps' name. */
typealias CategoryGroupListScreen = MenuCategoryGroupsDestination
