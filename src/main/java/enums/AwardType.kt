package enums

/**
 * The kind of a loyalty award, read from the award's "template" field (Award.awardType). Only
 * stamp cards can be earned or burned with the physical stamp card (the alrerio dialog).
 */
enum class AwardType {
    /** Stamps collected towards a reward; redemptionCount rewards are ready. */
    STAMP_CARD,

    /** Punches collected towards a reward, counted like stamps. */
    PUNCH_CARD,

    /** Points worth money: redemptionCount divided by the award's maximum point cash value. */
    POINT_CARD,
    ;

    /**
     * The award's "template" value as the backend writes it (the enum is read by name), which
     * loyalty actions also carry in their data under "template".
     */
    val key: String get() = name
}
