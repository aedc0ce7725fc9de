/*
 * Contract for a view that shows a Module. bindModule supplies the module with an item-view
 * factory and preference, repository and config helpers, and getContainer returns its ViewGroup.
 */
package app.actions;

import android.view.ViewGroup;

import app.analytics.ConfigDataManager;
import app.storage.AppRepository;
import app.storage.PepperPreferences;

import com.dorvono.peppersdk.model.view.Module;

public interface ModuleView {
    void bindModule(Module module,
                    ModuleItemViewFactory moduleItemViewFactory,
                    PepperPreferences storageHelper,
                    AppRepository appRepository,
                    ConfigDataManager configDataManager
        );
    ViewGroup getContainer();
}
