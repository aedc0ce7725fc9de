package events

/**
 * Posted on the event bus when the user's current order-to-table order is saved: the event the
 * order state manager follows that order by (app.events.CurrentOttChangedEvent), under the name
 * the basket step posts it.
 */
typealias OrderToTableEvent = app.events.CurrentOttChangedEvent
