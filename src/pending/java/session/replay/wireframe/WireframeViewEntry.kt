/*
 * Pairs a captured Android view with the modifier that drew it.
 */
package session.replay.wireframe

import android.view.View

internal class WireframeViewEntry(
    val view: View,
    val modifier: SessionReplayDrawModifier
) : WireframeItem
