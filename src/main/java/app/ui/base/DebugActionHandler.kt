/*
 * Dispatches one value on the action code fixed at construction, as a function object that always
 * returns Unit. Action 0 takes a list of layouts and builds a bottom sheet with an id field and
 * Show Picker, Apply and Reset buttons. Action 1 takes a Throwable and shows it in a long toast.
 * Any other action takes a picked location, turns it into an Android mock Location and emits it
 * with its title on the session's gpsSubject. It then updates the status views and navigates back.
 * DebugMenuClickListener creates these handlers with codes 0 and 1 for the layouts request and
 * code 2 for the location picker.
 */
package app.ui.base

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import app.coroutines.ClickHandler
import app.databinding.DebugBinding
import app.disposal.Optional2
import app.flows.ActionClickListener
import app.layouts.LayoutPickerListener
import app.response.dpToPx
import app.response.showOrHide
import com.elnono.base.ui.custom_views.PepperButton
import com.dorvono.peppersdk.model.locations.Location

/**
 * A class that handles debug events.
 */
public class DebugActionHandler(val fragment: DebugFragment, val action: Int) :
    (Any?) -> Any {

    /**
     * The expected type of value depends on the action: a List for 0, a Throwable for 1 and a
     * Location otherwise. A value of another type fails its cast with a ClassCastException.
     */
    override fun invoke(value: Any?) : Any {
        when (this.action) {
            0 -> {
                // Element types are not checked here; the list is passed as it stands to the
                // picker listener.
                val layouts = value as List<*>

                val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(fragment.requireContext())

                val bottomSheet = NestedScrollView(fragment.requireContext(), null)
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Converts 16 dp to pixels for the sheet padding, truncating toward zero. For
                // example, at a density of 2.0 this gives 32 px.
                val basePadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    this.fragment.resources.displayMetrics
                ).toInt()
                bottomSheet.setPadding(basePadding, basePadding, basePadding, basePadding)
                // With clipping off, scrolled content can draw into the padded area instead of
                // being cut at the padding edge.
                bottomSheet.clipToPadding = false
                fragment.uiDecorator.decorateContainer(bottomSheet)

                val container = LinearLayout(fragment.requireContext())
                container.orientation = LinearLayout.VERTICAL
                // A NestedScrollView hosts only one direct child, so the input and buttons are
                // stacked inside this vertical LinearLayout.
                bottomSheet.addView(container)

                val layoutIdInput = EditText(fragment.requireContext())
                layoutIdInput.hint = "Enter required layout id"
                fragment.uiDecorator.decorateEditText(layoutIdInput)
                container.addView(
                        layoutIdInput,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val showLayoutPickerButton = PepperButton(fragment.requireContext(), null)
                showLayoutPickerButton.text = "Show Picker"
                fragment.uiDecorator.decorateButton(showLayoutPickerButton)
                // The picker listener gets the same EditText that the Apply listener later
                // receives.
                showLayoutPickerButton.setOnClickListener(
                    LayoutPickerListener(
                        layouts,
                        layoutIdInput,
                        this.fragment,
                        1
                    )
                )

                container.addView(
                    showLayoutPickerButton,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = 8f.dpToPx(this@DebugActionHandler.fragment.resources).toInt() }
                )

                val applyLayoutButton = PepperButton(fragment.requireContext(), null)
                applyLayoutButton.text = "Apply"
                fragment.uiDecorator.decorateButton(applyLayoutButton)
                // Apply gets the id field and the dialog, so its handling can read the entered
                // text and close the sheet.
                applyLayoutButton.setOnClickListener(
                    ActionClickListener(
                        layoutIdInput,
                        6,
                        dialog
                    )
                )

                container.addView(
                    applyLayoutButton,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = 8f.dpToPx(this@DebugActionHandler.fragment.resources).toInt() }
                )

                val resetLayoutButton = PepperButton(fragment.requireContext(), null)
                resetLayoutButton.text = "Reset"
                fragment.uiDecorator.decorateButton(resetLayoutButton)
                // Reset receives only the dialog, not the input field.
                resetLayoutButton.setOnClickListener(ClickHandler(5, dialog))
                container.addView(
                    resetLayoutButton,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = 8f.dpToPx(this@DebugActionHandler.fragment.resources).toInt() }
                )

                dialog.setContentView(bottomSheet)
                // The dismiss listener is bound to the fragment, so dismissing the sheet reports
                // back to it.
                dialog.setOnDismissListener(DismissListener(this.fragment))

                dialog.show()
            }
            // A Throwable with a null message is shown as "Error: null" by the string template.
            1 -> {
                val e = value as Throwable
                Toast.makeText(fragment.requireContext(), "Error: ${e.message}", Toast.LENGTH_LONG)
                    .show()
            }
            else -> {
                val fakeGps = value as Location
                val session = this.fragment.currentSession
                val latitude = fakeGps.latitude
                val longitude = fakeGps.longitude

                // Builds a platform Location under the provider name "mock". It is flagged as a
                // mock only on API level 31 and above.
                val fakeLocation = android.location.Location("mock")
                if (Build.VERSION.SDK_INT >= 31) {
                    androidx.core.location.LocationCompat.setMock(fakeLocation, true)
                }
                fakeLocation.latitude = latitude
                fakeLocation.longitude = longitude

                val title = fakeGps.title
                // Wraps the title and location in a Pair inside Optional2. Subscribers of
                // gpsSubject receive both, whereas the clear action in DebugMenuClickListener
                // emits an empty Optional2.
                session.gpsSubject.onNext(
                    Optional2(
                        Pair(title, fakeLocation)
                    )
                )

                (this.fragment.binding as DebugBinding).statusText.text = title
                (this.fragment.binding as DebugBinding).clearContainer.showOrHide(true)
                // The status text and clear control are updated before leaving the screen.
                this.fragment.navigationCallback.navigateBack()
            }
        }

        // Unit is returned on every path to satisfy the (Any?) -> Any signature.
        return Unit
    }
}
