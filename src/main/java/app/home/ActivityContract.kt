package app.home

import app.base.BaseFragmentContract

/**
 * The view MainActivity hands its presenter: the tag its dialogs are shown under and the id of
 * the container fragments are committed to.
 */
interface ActivityContract : BaseFragmentContract {
    fun screenTag(): String

    fun containerViewId(): Int
}
