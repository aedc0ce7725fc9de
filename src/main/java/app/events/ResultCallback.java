/*
 * Single-method callback that receives an ImageItemBinding when a result is delivered.
 */
package app.events;

import app.ui.binding.ImageItemBinding;

public interface ResultCallback {
    void onResult(ImageItemBinding viewBinding);
}
