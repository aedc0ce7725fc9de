/*
 * Marker interface that adds no members to BaseFragmentContract.
 */
package app.init;

import app.base.BaseFragmentContract;

public interface ComponentProvider extends BaseFragmentContract {

}
