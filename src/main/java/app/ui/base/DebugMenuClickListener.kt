/*
 * Reacts to a debug-menu click with the operation chosen by the action code fixed at construction.
 * It can show the active tenant settings as indented JSON, ask for a password, or fetch the
 * tenant's layouts and pass the result or error to DebugActionHandler. It can also open a location
 * picker, clear the fake location, or switch the SDK base URL to prod or beta. Further codes open
 * an endpoint and template dialog or one of two dialog fragments. Any other code wipes the cache
 * and relaunches the app. Every branch works through state held by the fragment, such as sdk,
 * configDataManager, currentSession and disposables.
 */
package app.ui.base

import android.content.Intent
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import app.bill.filter.DebugLocalizationDialogFragment
import app.checkin.ResultMapper
import app.databinding.DebugBinding
import app.debug.DebugConfigSettingsDialogFragment
import app.disposal.Optional2
import app.response.createInputDialog
import app.response.showOrHide
import app.response.subscribeWithCallbacks
import app.rx.retry.completableRetryOf
import app.sdk.config.JsonConfig
import app.sdk.config.TemplateKind
import app.sdk.model.ButtonType
import app.settings.CertificatesPassCheck
import app.versioning.LambdaAdapter
import api.LayoutApi
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.view.Screens
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.system.exitProcess
import navigation.AppNavigator

/**
 * Defines a click listener for the debug menu.
 */
public class DebugMenuClickListener(val fragment: DebugFragment, val action: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the action code selects the branch.
     */
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val config = fragment.configDataManager.activeSettings
                // With no active settings, the text shown is "NO SETTINGS" instead of JSON.
                val serializedConfig = config?.let {
                    val adapter = JsonConfig.moshi.adapter(TenantSettings::class.java)
                    val jsonFile = okio.Buffer()
                    // Write the settings with a two-space indent, restoring the previous indent afterwards.
                    try {
                        val writer: com.squareup.moshi.JsonWriter = com.squareup.moshi.JsonWriter.of(jsonFile)
                        // A null indent is remembered as an empty string. The finally block
                        // restores it even if toJson throws.
                        val previousIndent = writer.indent ?: ""
                        writer.setIndent("  ")
                        try {
                            adapter.toJson(writer, it)
                        } finally {
                            writer.setIndent(previousIndent)
                        }
                    } catch (e: IOException) {
                        // An IOException from writing is rethrown as an AssertionError and
                        // propagates out of onClick.
                        throw AssertionError(e)
                    }

                    // readUtf8 drains the buffer, so its contents are read exactly once here.
                    jsonFile.readUtf8().toString()
                } ?: "NO SETTINGS"

                val scrollView = NestedScrollView(fragment.requireContext(), null)
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Converts 16 dp to pixels for the padding; for example, it gives 48 px at a
                // density of 3.0.
                val basePadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    this.fragment.resources.displayMetrics
                ).toInt()

                scrollView.setPadding(basePadding, basePadding, basePadding, basePadding)
                scrollView.clipToPadding = false
                // The decorator styles the container before the text view is added.
                fragment.uiDecorator.decorateContainer(scrollView)

                val infoTextView = TextView(fragment.requireContext())
                infoTextView.text = serializedConfig
                fragment.uiDecorator.decorateText(infoTextView)
                scrollView.addView(infoTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                // The JSON is shown read-only in a bottom sheet, inside a scroll view so long
                // settings can be scrolled.
                val configDialog = com.google.android.material.bottomsheet.BottomSheetDialog(fragment.requireContext())
                configDialog.setContentView(scrollView)
                configDialog.show()
            }
            1 -> {
                // On confirmation, the entered text goes to CertificatesPassCheck. The dialog has
                // no cancel or help callbacks.
                val confirmDialog = createInputDialog(
                    title = "Enter pass",
                    body = "Enter pass",
                    hint = "Pass",
                    prefill = "",
                    help = null,
                    confirmActionTitle = "Apply",
                    cancelActionTitle = "Nope",
                    onConfirmed = CertificatesPassCheck(
                            this.fragment),
                    onCancelled = null,
                    onMoreHelpRequested = null)
                val fm = this.fragment.childFragmentManager
                val cl = "ShowCertsPassConfirmation"
                // The dialog is shown in the child fragment manager under this tag.
                confirmDialog.show(fm, cl)
            }
            2 -> {
                // The toast appears at once because the request below completes asynchronously.
                Toast.makeText(this.fragment.requireContext(), "Please wait", Toast.LENGTH_SHORT)
                    .show()
                val helper = this.fragment.sdkHelper
                val id = this.fragment.configDataManager.tenantId
                val sdk = helper.pepperSdk
                val access = LayoutApi::class.java
                // Requests the screen layouts for the configured tenant id through the SDK's REST
                // service.
                val screen: Single<List<Screens>> = sdk.getRestService(access).getLayouts(tenantId = id)

                // The request runs on the IO scheduler, and results arrive on the main thread,
                // where DebugActionHandler builds views and shows toasts.
                val screensTask =
                            screen.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                // On error, the Throwable goes to the given function, and the source it returns
                // replaces the failed request.
                val typed = SingleResumeNext(
                    screensTask,
                    LambdaAdapter(13, ResultMapper(9)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<List<Screens>>>
                )
                // The retry transformer from rxUtils wraps the whole chain, including the error
                // fallback.
                val fallback = typed.compose(completableRetryOf(helper.rxUtils))

                val layoutProvider = DebugActionHandler(
                        this.fragment,
                        0)

                val error = DebugActionHandler(
                        this.fragment,
                        1)

                // Success goes to handler 0, which builds the layout bottom sheet; failure goes to
                // handler 1, which shows the error toast.
                val disposable =
                            subscribeWithCallbacks(fallback, layoutProvider, error)

                // The subscription is added to the fragment's disposables so it can be disposed
                // with the others.
                this.fragment.disposables.add(disposable)
            }
            3 -> {
                // Opens the item filter with an empty ButtonType array. DebugActionHandler with
                // code 2 receives the picked location.
                this.fragment.navigationCallback.openItemFilter(
                    arrayOf<ButtonType>(), null, false,
                    DebugActionHandler(this.fragment, 2) as (com.dorvono.peppersdk.model.locations.Location) -> Unit,
                    null)
            }
            4 -> {
                (this.fragment.binding as DebugBinding).statusText.text = "Not Set"
                // An empty Optional2 clears the fake location for gpsSubject subscribers; the
                // clear control is then hidden.
                this.fragment.currentSession.gpsSubject.onNext(
                    Optional2(null)
                )
                (this.fragment.binding as DebugBinding).clearContainer.showOrHide(false)
            }
            5 -> {
                // Switches the SDK to the prod URL resource, then triggers a back press.
                this.fragment.sdk.setBaseUrl(this.fragment.getString(R.string.prod_url))
                this.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                // Same as the prod branch but with the beta URL resource.
                this.fragment.sdk.setBaseUrl(this.fragment.getString(R.string.beta_url))
                this.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.debug)

                val line = LinearLayout(fragment.context)
                line.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                line.orientation = LinearLayout.VERTICAL

                // Create an endpoint entry field.
                val endpoint = EditText(fragment.context)
                endpoint.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                endpoint.setText("https://")
                endpoint.setSelection(endpoint.text.length)
                line.addView(
                    endpoint, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // The linked map keeps insertion order, so the spinner lists "TEMPLATE" first,
                // then each TemplateKind by name. "TEMPLATE" maps to null, which the confirm and
                // clear listeners treat as the base-URL case.
                val keys = linkedMapOf<String, TemplateKind?>("TEMPLATE" to null)
                TemplateKind.entries.forEach {
                    keys[it.name] = it
                }

                // Create a spinner field.
                val spinner = Spinner(fragment.context)
                val adapter = ArrayAdapter(
                    fragment.requireContext(),
                    android.R.layout.simple_list_item_1,
                    ArrayList(keys.keys)
                )
                // The adapter holds String keys, which the dialog listeners cast the selected item
                // back to.
                spinner.adapter = adapter
                line.addView(
                    spinner,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )

                builder.setView(line)

                val onConfirm = UrlConfirmListener(endpoint, spinner, keys, fragment)
                // Apply, Clear and Cancel share the same spinner and map. Only Apply also reads
                // the endpoint field.
                builder.setPositiveButton(R.string.apply, onConfirm)

                val onReset = TemplateSelectListener(spinner, keys, fragment)
                builder.setNeutralButton("Clear", onReset)

                val onCancel = CancelDialogListener()
                builder.setNegativeButton(R.string.cancel, onCancel)

                val dialog = builder.create()
                dialog.show()
            }
            8 -> {
                // The settings dialog fragment is shown in the child fragment manager under its
                // class name as tag.
                DebugConfigSettingsDialogFragment().show(
                        fragment.childFragmentManager,
                        "DebugConfigSettingsDialogFragment")
            }
            9 -> {
                // The localization dialog fragment is shown the same way, tagged with its class
                // name.
                val dialog = DebugLocalizationDialogFragment()
                dialog.show(
                        fragment
                                .childFragmentManager,
                        "DebugLocalizationDialogFragment")
            }
            else -> {
                val ctx = fragment.requireContext()

                val cacheDirectory = ctx.applicationContext.cacheDir

                if (cacheDirectory != null) {
                    // Deletes the application cache directory and all its contents before
                    // relaunching.
                    cacheDirectory.deleteRecursively()
                }

                val pm = ctx.packageManager
                // The launch intent may be null, in which case no activity is started.
                val intent = pm.getLaunchIntentForPackage(ctx.packageName)

                if (intent != null) {
                    // The intent is started with CLEAR_TOP and NEW_TASK set.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    )

                    ctx.startActivity(intent)
                }

                // The process exits with status 0 whether or not a relaunch was started.
                exitProcess(0)
            }
        }
    }
}
