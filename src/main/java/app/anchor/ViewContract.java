/*
 * Adds no members to BaseFragmentContract; it only names the view type.
 */
package app.anchor;

import app.base.BaseFragmentContract;

public interface ViewContract extends BaseFragmentContract {
}
