/*
 * Marker view contract for tab screens that adds nothing to BaseFragmentContract.
 */
package actions;

import app.base.BaseFragmentContract;

public interface TabView extends BaseFragmentContract {

}
