package menu.product

import com.dorvono.peppersdk.model.events.Action

import java.io.Serializable

/**
 * Small POJO used to render info about
 * [com.dorvono.peppersdk.model.events.Action] items in the UI.
 *
 * @property actionId unique id for this action.
 * @property imageResource icon resource to represent this action.
 * @property title main action title.
 * @property description summary text to display for this action.
 * @property isClickable whether the summary can be clicked.
 * @property source the [com.dorvono.peppersdk.model.events.Action] source for this summary.
 */
data class ActionSummary(
    val actionId: String,
    val imageResource: Int,
    val title: String,
    val description: CharSequence,
    val isClickable: Boolean,
    val source: Action
) : Serializable {
    /** [source] under the name the history screen's handlers read. */
    val action: Action get() = source
}
