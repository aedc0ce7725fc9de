/*
 * Builds a debug screen that shows the template URL, each configured remote URL and the current
 * GPS status. It routes every button to a DebugMenuClickListener built from this fragment and an
 * integer code. The three lateinit fields must be injected before setupViews runs, since it reads
 * sdk and currentSession directly. The companion turns app signatures into colon-separated hex
 * digests.
 */
package app.ui.base

import android.content.pm.Signature
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragmentContract
import app.databinding.DebugBinding
import app.flags.LayoutKey
import app.flags.StateRegistry
import java.security.MessageDigest
import java.util.Locale
import app.tasks2.PepperApiClient as Sdk
import app.layout2.LocationStore as CurrentSession
import app.sdk.config.TemplateKind as RemoteUrlType
import app.storage.AppRepository as AppState
import app.response.setVisibleOrGone

class DebugFragment : InjectableFragment<BaseFragmentContract, DebugPresenter, DebugBinding>(), BaseFragmentContract {

    /**
     * Each of these must be assigned before setupViews reads it, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSession: CurrentSession
    lateinit var appState: AppState
    lateinit var sdk: Sdk

    /** The app repository (appState) under the name the debug menu's handlers read it by. */
    val sdkHelper: AppState get() = appState

    val screenTag = "fragDebug"
    override val screenName: String
        get() = screenTag

    val self: DebugFragment
        get() = this
    /**
     * Computed on the first read of activityTitle and then cached; getString needs the fragment
     * attached to a context at that moment.
     */
    val titleLazy = lazy { setupTitle() }
    override val activityTitle: String
        get() = titleLazy.value

    override fun createBindingFactory(): Function3<LayoutInflater, ViewGroup?, Boolean, DebugBinding>
        = FragmentDebugInflater.INSTANCE

    override fun createViewContract(): BaseFragmentContract = this

    /** The screen's title: "Debug". */
    fun setupTitle(): String = getString(com.elnono.tenants.tenantname.R.string.debug)

    /**
     * Falls back to "active" when the registry holds no layout id, giving the label "Change
     * Current Layout" above "Current: active".
     */
    fun updateLayoutLabel(){
        val mapped = StateRegistry.values[LayoutKey.ACTIVE_LAYOUT_ID]
        val layoutToEdit = mapped ?: "active"
        binding.changeLayoutButton.text =  """
                    Change Current Layout
                    Current: $layoutToEdit
                """.trimIndent()
    }

    override fun setupViews() {
        binding.versionText.text = "Version: 4.14.052-SDF.1452 (109408)"
        val templateUrlBuilder: StringBuilder = StringBuilder()
        templateUrlBuilder.append("TemplateURL: ")
        templateUrlBuilder.append(sdk.settings.templateUrl)
        templateUrlBuilder.append("\n")
        // Only types with a URL are listed, in enum order; e.g. template t and one type A set to u
        // give "TemplateURL: t\nA: u\n", and the trim below drops the final newline.
        for (type in RemoteUrlType.entries) {
            val value = sdk.settings.remoteUrls[type]
            if (value != null) {
                templateUrlBuilder.append(type.name)
                templateUrlBuilder.append(": ")
                templateUrlBuilder.append(value)
                templateUrlBuilder.append("\n")
            }
        }
        // strips control characters and spaces from both ends
        binding.remoteUrlsText.text = templateUrlBuilder.toString().trim { it <= ' ' }
        val gps = currentSession.gpsSubject.value?.value
        val addr = gps?.first?.toString()

        // A blank or missing address shows "Not Set"; the clear container depends on gps alone, so
        // it can be visible next to "Not Set" when the first value prints blank.
        val gpsFinal = if (addr.isNullOrBlank()) "Not Set" else addr
        binding.statusText.text = gpsFinal
        setVisibleOrGone(view = binding.clearContainer, visible = gps != null)

        // Each button passes a distinct code, and DebugMenuClickListener picks the action from it.
        binding.endSessionButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 10).onClick(view)
        }

        binding.clearGpsLocationButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 4).onClick(view)
        }
        // Reads the registry once here; the label changes only when updateLayoutLabel is called
        // again.
        updateLayoutLabel()
        binding.resetOrderingPreferencesButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 8).onClick(view)
        }
        binding.notificationTestButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 9).onClick(view)
        }
        binding.clearCreditCardButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 1).onClick(view)
        }
        binding.clearAddressButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 3).onClick(view)
        }
        binding.removeGuestButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 5).onClick(view)
        }
        binding.clearSentryTokenButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 6).onClick(view)
        }
        binding.editCssButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 0).onClick(view)
        }
        binding.editUrlButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 7).onClick(view)
        }
        binding.changeLayoutButton.setOnClickListener { view ->
            DebugMenuClickListener(this, 2).onClick(view)
        }
    }

    companion object{
        /**
         * Hashes each signature with a fresh MessageDigest for the given algorithm; an unknown
         * algorithm throws NoSuchAlgorithmException and a null entry throws NullPointerException.
         * Bytes 0x0a and 0xff give "0A:FF", returned as "<algorithm>: 0A:FF"; an empty list gives
         * an empty list.
         */
        @JvmStatic
        fun hashSignatures(algorithm: String, signatures: List<Signature?>): ArrayList<String> {
            val signatureStrings = ArrayList<String>()
            for (signature in signatures) {
                val md = MessageDigest.getInstance(algorithm)
                md.update(signature!!.toByteArray())
                val digest = md.digest()
                val signature_string = digest.joinToString(":") { "%02x".format(it) }.uppercase(Locale.ROOT)
                signatureStrings.add("$algorithm: $signature_string")
            }
            return signatureStrings
        }
    }
}
