/*
 * Product view contract adding nothing beyond BaseFragmentContract.
 */
package app.productdetails;

import app.base.BaseFragmentContract;

public interface ProductViewContract extends BaseFragmentContract {
}
