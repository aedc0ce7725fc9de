package app.events

/** Posted on the home router's EventBus when the user taps the header's navigation button. */
class NavigationEvent
