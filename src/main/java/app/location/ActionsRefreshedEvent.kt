package app.location

/**
 * Posted once a refresh of the user's actions (history) has finished.
 */
class ActionsRefreshedEvent
