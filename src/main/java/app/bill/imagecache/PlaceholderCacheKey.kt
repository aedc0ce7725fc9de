package app.bill.imagecache

/**
 * The memory-cache key of the image a product row already shows ([app.image.request.CacheEntry]),
 * under the name the ordering navigator hands it to the details screen by, as its placeholder.
 */
typealias PlaceholderCacheKey = app.image.request.CacheEntry
