package focus

// A menu focus action (what to open the menu on, and the ids of it) under the names the module
// action mapping builds it by: FocusTarget(type, TargetIds(categoryId, productId, productGroupId)).
typealias FocusTarget = app.basket2.OrderingUIFocusAction
typealias TargetType = app.basket2.FocusType
typealias TargetIds = app.basket2.FocusProperties
