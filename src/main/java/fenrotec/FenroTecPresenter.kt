@file:Suppress("UNCHECKED_CAST")

package fenrotec

import app.disposal.Optional2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The split-by-shares presenter. The screen's injection (SwitchingProvider2) and its click and
 * update helpers name it FenroTecPresenter; the class is written as [FenroTecViewModel].
 */
typealias FenroTecPresenter = FenroTecViewModel

/*
 * The helpers' names for the presenter's state. Shares and guests both start at 1; the guests
 * ticker shows splitSubject and the shares ticker percentSubject (FenroTecUiUpdater 2 and 1).
 */

/** The number of guests the bill is split between. */
val FenroTecViewModel.guestCountSubject: BehaviorSubject<Int>
    get() = splitSubject

/** The number of those equal parts the user pays. */
val FenroTecViewModel.shareCountSubject: BehaviorSubject<Int>
    get() = percentSubject

/** A custom amount typed in place of shares; empty while none is typed. */
val FenroTecViewModel.amountSubject: BehaviorSubject<Optional2<Double>>
    get() = selectionSubject as BehaviorSubject<Optional2<Double>>

/** Whether the guests can go up: always (the shares stay within them). */
val FenroTecViewModel.canIncreaseGuests: Observable<*>
    get() = trueStream

/** Whether the guests can go down: only above one. */
val FenroTecViewModel.canDecreaseGuests: Observable<*>
    get() = splitStream

/** Whether the shares can go up: only while fewer than the guests (SplitStateCombiner 26). */
val FenroTecViewModel.canIncreaseShares: Observable<*>
    get() = readyStream

/** Whether the shares can go down: only above one. */
val FenroTecViewModel.canDecreaseShares: Observable<*>
    get() = percentStream

/**
 * After guests or shares change, a custom amount typed before no longer applies: it is dropped,
 * so the amount shown is the shares' amount again.
 */
fun FenroTecViewModel.refresh() = clearSelection()

/**
 * The state's current value: these streams come from BehaviorSubjects (or a just), so they hold a
 * value at once; [default] when none is there yet.
 */
fun Observable<*>.valueOr(default: Any): Any = (this as Observable<Any>).blockingFirst(default)

/** The state's current value; the stream must already hold one. */
fun Observable<*>.currentValue(): Any = (this as Observable<Any>).blockingFirst()
