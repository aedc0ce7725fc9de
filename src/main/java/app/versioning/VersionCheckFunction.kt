/*
 * Mode 1 turns a VersioningResponse into a result by comparing build numbers. Mode 0 posts a
 * ShowDialogEvent when the result is UpdateRequiredResult and the checker's flag is set. Any other
 * mode clears that flag.
 */
package app.versioning

import app.location.ShowDialogEvent
import com.dorvono.peppersdk.model.version.VersioningResponse

class VersionCheckFunction(val checker: VersionChecker, val mode: Int) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any = when (mode) {
        0 -> {
            if (p0 == UpdateRequiredResult && checker.checking.get()) {
                checker.eventBus.get().post(ShowDialogEvent())
            }
            Unit
        }
        1 -> {
            val response = p0 as VersioningResponse
            when {
                // The minimum version is tested first, so it wins. For example, minimumVersion
                // "3.1.0.1500" parses to 1500, which is greater than 1452, giving
                // UpdateRequiredResult even if the recommended version is also higher. A value of
                // exactly 1452, or one that cannot be parsed, counts as not greater.
                VersionChecker.parseBuildNumber(response.minimumVersion) > 1452 -> // 强制更新
                    UpdateRequiredResult
                VersionChecker.parseBuildNumber(response.recommendedVersion) > 1452 -> // 有新版本
                    MaintenanceResult
                else -> UpToDateResult
            }
        }
        else -> {
            checker.checking.set(false)
            Unit
        }
    }
}
