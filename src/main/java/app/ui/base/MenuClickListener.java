/*
 * Popup-menu listener that passes the clicked item's title to the ActionHandler and returns true
 * to mark the click handled; String.valueOf turns a null title into "null".
 */
package app.ui.base;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.action.ActionHandler;

public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ActionHandler callback;

    public MenuClickListener(ActionHandler handler) {
        callback = handler;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final String title = String.valueOf(menuItem.getTitle());
        callback.invoke(title);
        return true;
    }
}
