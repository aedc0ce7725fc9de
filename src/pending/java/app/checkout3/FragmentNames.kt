package app.checkout3

import app.base.BaseFragment
import app.base.BasePresenter

/** The screen's presenter, under the call form the shared callbacks use. */
fun <T : BasePresenter> BaseFragment<*, T, *>.presenter(): T = presenter
