package app.actions

import app.modules.ModuleItemType
import com.dorvono.peppersdk.model.view.ModuleItem

/** The item's stateful kind (ModuleItemType.of its button type). */
val ModuleItem.itemType: ModuleItemType? get() = ModuleItemType.of(type)
