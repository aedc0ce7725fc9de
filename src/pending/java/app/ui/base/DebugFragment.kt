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
import settings.RemoteUrlType
import app.storage.AppRepository as AppState
import app.response.setVisibleOrGone

class DebugFragment : InjectableFragment<BaseFragmentContract, DebugPresenter, DebugBinding>(), BaseFragmentContract {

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
     * The title is built on the first read of activityTitle and cached for the fragment's
     * lifetime.
     */
    val titleLazy = lazy { setupTitle() }
    override val activityTitle: String
        get() = titleLazy.value

    override fun createBindingFactory(): Function3<LayoutInflater, ViewGroup?, Boolean, DebugBinding>
        = FragmentDebugInflater.INSTANCE

    override fun createViewContract(): BaseFragmentContract = this

    /** The screen's title: "Debug". */
    fun setupTitle(): String = getString(com.elnono.tenants.tenantname.R.string.debug)

    fun updateLayoutLabel(){
        val mapped = StateRegistry.values[LayoutKey.ACTIVE_LAYOUT_ID]
        // "active" is shown when StateRegistry holds no layout ID.
        val layoutToEdit = mapped ?: "active"
        // trimIndent drops the shared indentation and the blank first and last lines, giving
        // "Change Current Layout" then "Current: active".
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
        // Only types with a configured URL are listed, in enum declaration order, one per line.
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
        val gps = currentSession.gpsLocation.currentValue()?.value
        val addr = gps?.first

        // A missing or blank address shows "Not Set".
        val gpsFinal = if (addr.isNullOrBlank()) "Not Set" else addr
        binding.gpsLocationText.text = gpsFinal
        // The clear button shows whenever a location value exists, even if its address is blank.
        setVisibleOrGone(view = binding.clearGpsLocationButton, visible = gps != null)

        binding.endSessionButton.setOnClickListener { view ->
            model.firebaseManager.forceEndSession()
        }

        binding.clearGpsLocationButton.setOnClickListener { view ->
            model.deregisterGpsPermissions()
            // The label is emptied, not set to "Not Set"; that text only returns the next time
            // setupViews runs.
            binding.gpsLocationText.text = null
        }
        // Reads StateRegistry at view setup, so the label reflects the value at that moment.
        updateLayoutLabel()
        binding.resetOrderingPreferencesButton.setOnClickListener { view ->
            model.dataStore.orderingPreferences = OrderingPreferences()
        }
        binding.notificationTestButton.setOnClickListener { view ->
            activity?.showDialogFragment(NotificationTestDialog())
        }
        binding.clearCreditCardButton.setOnClickListener { view ->
            model.clearCachedCreditCard()
        }
        binding.clearAddressButton.setOnClickListener { view ->
            model.clearCachedAddress()
        }
        binding.removeGuestButton.setOnClickListener { view ->
            model.removeCachedGuest()
        }
        binding.clearSentryTokenButton.setOnClickListener { view ->
            model.clearSentryOauthToken()
        }
        binding.editCssButton.setOnClickListener { view ->
            activity?.showDialogFragment(ChangeCssDialog())
        }
        binding.editUrlButton.setOnClickListener { view ->
            activity?.showDialogFragment(ChangeUrlDialog())
        }
        binding.changeLayoutButton.setOnClickListener { view ->
            activity?.showDialogFragment(LayoutsWarningDialog())
        }
    }

    companion object{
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
