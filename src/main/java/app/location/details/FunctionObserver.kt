package app.location.details

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function] ([kind] 1: the venue details screen's
 * state observers, LocationStateObserver).
 */
class FunctionObserver(private val function: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
