package app.favourites

/** The favourite venues of the signed-in user; see [favorites.FavoritesRepository]. */
typealias FavoritesRepository = favorites.FavoritesRepository
