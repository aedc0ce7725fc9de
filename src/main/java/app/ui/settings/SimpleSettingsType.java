/*
 * UiService with an empty item list whose getType always returns SettingsKind.SIMPLE.
 */
package app.ui.settings;

import app.collections.EmptyItems;
import app.settingsmodel.SettingsKind;
import ui.theme.UiService;

public final class SimpleSettingsType extends UiService {
    public final SettingsKind type = SettingsKind.SIMPLE;

    public SimpleSettingsType() {
        super(EmptyItems.INSTANCE);
    }

    @Override
    public final SettingsKind getType() {
        return this.type;
    }
}
