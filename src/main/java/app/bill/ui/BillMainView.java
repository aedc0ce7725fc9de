/*
 * Bill main view contract that adds nothing to BaseFragmentContract.
 */
package app.bill.ui;

import app.base.BaseFragmentContract;

public interface BillMainView extends BaseFragmentContract {
}
