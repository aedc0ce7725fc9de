package app.locations2

/** The venue list's item animator, under the name the screen builds it by. */
typealias FacebookPhotoItemAnimator = AnimatedItemAnimator

/** The bottom sheet's state callback (kind 0: the sheet state becomes the screen's columnCount). */
typealias CachedGridEntry = BottomSheetCallbackAdapter
