package app.bill.mapping

/** The split-by-item presenter's name for [BillPairFunction] (kind 21 compares two id selections). */
typealias MappingLambda = BillPairFunction
