package app.bus

/**
 * Posted on the app's EventBus when a refresh of the home screen (tenant settings, check-in,
 * personal data) has ended; CheckInSessionController then enables the automatic check-in.
 */
class AnchorRefreshFinishedEvent
