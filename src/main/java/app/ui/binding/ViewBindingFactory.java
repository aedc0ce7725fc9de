/*
 * Builds an ImageItemBinding by inflating into the given parent, taking theme settings and an item
 * view factory as inputs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.actions.ModuleItemViewFactory;

import ui.theme.UiService;

public interface ViewBindingFactory {
    ImageItemBinding createBinding(LayoutInflater inflater, ViewGroup parent, UiService themeSettings, ModuleItemViewFactory itemViewFactory);
}
