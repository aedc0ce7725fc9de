package app.credential.secondary

/**
 * The activity the Credential Manager works for (AuthManager): its context opens the system
 * credential sheets and its lifecycleScope runs the logout job.
 */
typealias CredentialClient = androidx.appcompat.app.AppCompatActivity
