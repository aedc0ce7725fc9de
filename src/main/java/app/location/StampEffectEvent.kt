package app.location

import com.dorvono.peppersdk.model.awards.Award

/**
 * Posted after a stamp card effect was applied: [award] is the card as the server returned it.
 */
class StampEffectEvent(val award: Award)
