/*
 * Wraps DialogCustomBinding.inflate as a three-argument function; CustomDialogFragment returns the
 * single companion instance from getBindingInflater.
 */
package app.dialog3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogCustomBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class DialogCustomBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogCustomBinding> {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): DialogCustomBinding {
        return DialogCustomBinding.inflate(p0, p1, p2)
    }

    companion object {
        val BINDING_INFLATER: DialogCustomBindingInflater =
            DialogCustomBindingInflater()
    }

}
