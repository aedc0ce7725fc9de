package app.imaging

/**
 * The activity's Coil image loader as the venue list holds it (LocationsFragment.imageLoader):
 * resolved on first use, see HiltBaseFragment's `DoubleCheck.lazy(imageLoaderProvider)`.
 */
typealias AppImageLoader = dagger.Lazy<coil3.ImageLoader>
