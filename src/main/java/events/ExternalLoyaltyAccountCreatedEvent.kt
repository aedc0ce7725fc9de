package events

/** Posted once an external loyalty account has been linked; the home screen then shows the awards. */
class ExternalLoyaltyAccountCreatedEvent
