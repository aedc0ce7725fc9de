package payment

/**
 * The payments mode of the tenant's payment settings ("mode" of PaymentsSettings; the enum is read
 * by name, and null when the key is missing). The code names no value of its own.
 */
enum class PaymentsMode
