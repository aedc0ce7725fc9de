package menudata

/** The menu builder's name for a menu category with the products it shows. */
typealias CategoryWithProducts = app.basket2.MenuPart
