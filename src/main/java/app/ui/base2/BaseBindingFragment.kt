/*
 * Abstract fragment base that fixes the contract and presenter types, leaving only the binding
 * open.
 */
package app.ui.base2

import app.base.BaseFragment
import app.base.BaseFragmentContract

abstract class BaseBindingFragment<VB : androidx.viewbinding.ViewBinding> :
    BaseFragment<BaseFragmentContract, app.base.BasePresenter, VB>(),
    BaseFragmentContract
