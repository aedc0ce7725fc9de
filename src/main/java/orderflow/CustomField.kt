package orderflow

/**
 * A free-text field the venue asks for with an order (PreOrderUseCase.customFieldsSubject): its
 * [id], the [label] shown beside it and the [value] typed so far. Fields are matched by equality
 * when the guest edits one, so it is a data class.
 */
data class CustomField(
    val id: String,
    val label: String?,
    val value: String?,
)
