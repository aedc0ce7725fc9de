package operation

/**
 * The state of a backend operation (OperationResult "status"): PENDING while the backend works
 * on it, then SUCCEEDED, or ERROR when it failed. A result without a status counts as ERROR.
 */
enum class OperationStatus {
    PENDING,
    SUCCEEDED,
    ERROR
}
