/*
 * Runs one of four ban bookkeeping steps on a BanManager when invoked as a function, picked by
 * caseIndex. Case 0 and the default clear the ban after an activation or login response. Case 1
 * counts a ban-type error in stored preferences and may set a lift time. Case 2 turns a ban-type
 * error into a LoginRestrictedException Single while the lift time is ahead, and otherwise
 * re-emits the error.
 */
package app.checkin

import androidx.core.content.edit
import com.elnono.tenants.tenantname.managers.AntiFraudManager
import com.dorvono.peppersdk.model.users.UserActivateResponse
import com.dorvono.peppersdk.model.users.UserLoginResponse
import io.reactivex.Single
import java.util.Date

class LoginResultHandler(
    private val antiFraudManager: BanManager,
    private val caseIndex: Int
) : (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (caseIndex) {
            0 -> {
                // The cast is the only use of the response, and it throws ClassCastException for
                // any other type.
                param as UserActivateResponse
                antiFraudManager.clearBan()
            }
            1 -> {
                val err = param as Throwable
                // Errors that isBanError rejects leave the count and the lift time unchanged.
                if (antiFraudManager.isBanError(err)) {
                    synchronized(antiFraudManager) {
                        // The read and the write share one lock on the manager, so a stored 2
                        // becomes 3. The count is then reread, and 3 sets a lift time one minute
                        // from now.
                        val failCount = synchronized(antiFraudManager) { antiFraudManager.storage.getInt("fail_count", 0) }
                        antiFraudManager.storage.edit { putInt("fail_count", failCount + 1) }
                    }
                    val newFailCount = synchronized(antiFraudManager) { antiFraudManager.storage.getInt("fail_count", 0) }
                    synchronized(antiFraudManager) {
                        // Counts of 3 and 4 set lift times 1 and 2 minutes ahead, and counts of 5
                        // and above set 5 minutes. Other counts leave the stored lift time as it was.
                        val nextBanTimestamp = when {
                            newFailCount == 3 -> System.currentTimeMillis() + (1000 * 60)
                            newFailCount == 4 -> System.currentTimeMillis() + (2 * 1000 * 60)
                            newFailCount >= 5 -> System.currentTimeMillis() + (5 * 1000 * 60)
                            else -> null
                        }
                        if (nextBanTimestamp != null) {
                            antiFraudManager.storage.edit { putLong("ban_lift_timestamp", nextBanTimestamp) }
                        }
                    }
                }
            }
            2 -> {
                val err = param as Throwable
                if (antiFraudManager.isBanError(err) && antiFraudManager.banLiftDate?.after(Date()) == true) {
                    return Single.error<Any>(
                        AntiFraudManager.LoginRestrictedException(
                            antiFraudManager.banMessage!!,
                            err
                        )
                    )
                }
                // Errors that are not ban-type, or that arrive after the lift time, pass through
                // unchanged as an error Single.
                return Single.error<Any>(err)
            }
            else -> {
                param as UserLoginResponse
                antiFraudManager.clearBan()
                }
            }
        // Cases 0, 1 and the default return Unit, and only case 2 returns a Single.
        return Unit
    }
}
