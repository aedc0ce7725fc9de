package events

/**
 * Posted on the event bus when the user's current pre-order is saved: the event the order state
 * manager follows the pre-order by (app.events.CurrentOrderChangedEvent), under the name the
 * basket step posts it.
 */
typealias PreOrderEvent = app.events.CurrentOrderChangedEvent
