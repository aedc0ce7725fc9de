package navigation

/**
 * The back handlers chosen by action id (actions.ActionCallback), under the name the pre-order
 * activity imports: its id 6 asks the journey to go back, else prompts before closing.
 */
typealias ActivityBackCallback = actions.ActionCallback
