package events

import com.dorvono.peppersdk.model.checkin.CheckIn

/** Posted when the user checks in or out; [status] is the current check-in, null once checked out. */
class UserCheckInStatusChangedEvent(val status: CheckIn?)
