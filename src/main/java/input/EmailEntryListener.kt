package input

/** Receives what the user typed into an address dialog (an e-mail address or phone number). */
fun interface EmailEntryListener {
    fun onResult(email: String?)
}
