package managers

/**
 * What the home screen keeps its automatic check-in prompt active through: the activity's
 * CheckInSessionController, whose shared scheduler the prompt runs on and whose count of active
 * prompts (checkedInCount) gates the automatic check-in (see app.anchor.onPromptStarted).
 */
typealias AnchorCheckInAutoPromptManager = app.checkin.CheckInSessionController
