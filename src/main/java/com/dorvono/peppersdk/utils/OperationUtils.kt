package com.dorvono.peppersdk.utils

import android.util.Pair
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.error.RestError

/**
 * OperationError is nested, not inner, so it can be built without an OperationUtils instance.
 */
class OperationUtils {

    /**
     * Error describing a failed operation; it is always reported with status code 200.
     */
    class OperationError(
        val operationResult: OperationResult,
        errorTitle: String?,
        errorDetail: String?,
        val flag: Boolean,
        val reason: String?,
        val primary: Pair<*, *>?,
        val secondary: Pair<*, *>?,
        map: Map<String, String>?
    ) : RestError(200, errorTitle, errorDetail, map)

}
