/*
 * Marker view contract for this package; it adds nothing to BaseFragmentContract.
 */
package app.flows;

import app.base.BaseFragmentContract;

public interface BaseView extends BaseFragmentContract {
}
