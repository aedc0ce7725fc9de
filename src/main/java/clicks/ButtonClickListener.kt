package clicks

import android.view.View
import app.buttons.ButtonType
import com.dorvono.peppersdk.model.locations.Location

/**
 * R8 lambda group of click listeners for buttons built from data.
 *
 * kind 2: a venue's action button on the location details screen (LocationBinder). action is the
 * button's job (OpenLocationAction, OpenLinkAction, OpenUrlAction or FragmentAction, each a
 * function of no argument), run on each tap. The venue and the button's type travel with it, as
 * LocationBinder passes them.
 */
class ButtonClickListener(
    @JvmField val action: Any,
    @JvmField val location: Location,
    @JvmField val type: ButtonType,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (action as Function0<Any?>).invoke()
            }
        }
    }
}
