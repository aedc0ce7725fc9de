package app.events

/** Posted on the EventBus when a pull-to-refresh reload has finished, so the spinner can stop. */
class RefreshCompleteEvent
