package app.dialogs

import kotlinx.coroutines.flow.first

internal suspend fun minimumQuantity(
    presenter: SimpleProductPresenter,
    count: Int
) {

    // While editing an existing item the count may drop to zero
    val minimumQuantity = if (presenter.editRefFlow.first() == true) 0 else 1

    // Clamps to the floor. For example, -1 while editing gives 0, and 0 on a new add gives 1.
    presenter.quantity.value =
        if (count >= minimumQuantity) count else minimumQuantity
}
