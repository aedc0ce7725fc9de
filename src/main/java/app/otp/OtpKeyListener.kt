package app.otp

import android.text.Editable
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View

/**
 * The key listener of one OTP digit field: it wraps the field's own listener and, when delete is
 * pressed, first runs [onDelete] (which moves focus back when the field is already empty), then
 * lets the wrapped listener handle the key.
 */
class OtpKeyListener(private val wrapped: KeyListener?, private val onDelete: () -> Unit) : KeyListener {

    override fun getInputType(): Int = wrapped?.inputType ?: 0

    override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            onDelete()
        }
        return wrapped?.onKeyDown(view, text, keyCode, event) ?: false
    }

    override fun onKeyUp(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean =
        wrapped?.onKeyUp(view, text, keyCode, event) ?: false

    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean =
        wrapped?.onKeyOther(view, text, event) ?: false

    override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) {
        wrapped?.clearMetaKeyState(view, content, states)
    }
}
