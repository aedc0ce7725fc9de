package ordering

/**
 * The ordering scenario of an order, a location setting or a journey, as the backend names it
 * (`scenario` in orders, the keys of a location's ordering properties, the `scenario` query of
 * the menu). The tree imports this one enum under several package names (`app.order`,
 * `app.ordering`, `orders`, `ordertypes`, `Pb`, ...); this is the single declaration.
 *
 * Order matters: `app.actions.ModuleLoadAction` switches on the raw ordinal and refreshes a
 * pre-order for ordinal 2 and loads a table order for ordinal 4.
 */
enum class OrderOption {
    /** An open tab the guest pays at the end. */
    TAB,
    /** An order placed against a table. */
    TABLE,
    /** Order ahead for collection, in a time slot or as soon as possible. */
    PREORDER,
    /** Pay at the point of sale: never gets a receipt from the app. */
    PAYATPOS,
    /** Order from the table and send it to the table's open order. */
    ORDER_TO_TABLE,
    /** The general ordering scenario tenant settings (tipping) are keyed by. */
    ORDERING,
    /** Paying an open bill at the table. */
    PAY_AT_TABLE
}

/** The name the order models and the checkout use for the same scenario enum. */
typealias OrderScenario = OrderOption
