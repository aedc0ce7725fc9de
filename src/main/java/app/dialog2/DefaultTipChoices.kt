package app.dialog2

import app.checkin.TipManager
import com.dorvono.peppersdk.model.users.Tip

/**
 * The choices of the default-tip picker: one tip of the configured scheme for each configured
 * value, in the configured order; none when no scheme is configured.
 */
fun TipManager.calculateTips(): List<Tip> {
    val scheme = tipScheme ?: return emptyList()
    return getTipValues().map { value -> Tip(scheme, value) }
}
