package events

import sections.Section

/** Posted on the event bus to ask the home screen to switch to, or refresh, [section]. */
class TabChangedEvent(val section: Section)
