package app.awards

/** The loyalty award kind under the name this package's users import; see [enums.AwardType]. */
typealias AwardType = enums.AwardType
