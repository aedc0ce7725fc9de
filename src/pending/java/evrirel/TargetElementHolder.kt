package evrirel

/**
 * Holds identifiers of the target Compose element: its hash and its position in a list.
 */
data class TargetElementHolder(
  var elementHash: Int?,
  var positionInList: Int?,
)
