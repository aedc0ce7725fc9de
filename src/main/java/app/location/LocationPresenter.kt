package app.location

/** The venue details screen's presenter under the name the presenter providers build it by. */
typealias LocationPresenter = app.location.details.LocationDetailsViewModel
