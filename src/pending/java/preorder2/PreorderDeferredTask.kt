/*
 * Runs one of several deferred UI or storage steps chosen by kind, and each step casts target to
 * the type it needs. The steps size the menu frame, click dialog buttons, focus a field and show
 * the keyboard, enqueue a job, recreate an activity, and write preferences to disk. An unlisted
 * kind invokes an ExceptionLoggingLambda. Because this is a Runnable, the caller decides which
 * thread it runs on.
 */
package preorder2

import app.fenrotec.custom.FenroTecCustomFragment
import app.databinding.EnterFieldBinding
import app.databinding.EnterFieldSheetBinding
import app.dialog2.EnterFieldBottomSheetDialogFragment
import resolution.scopes.ExceptionLoggingLambda
import app.jobs.TargetJob
import app.queue.TaskQueue
import app.recreate.RecreateCallback
import app.recreate.RecreateHelper
import app.response.AppUtils
import app.serial.Serializer
import app.state.StatusFlag
import app.preferences.PreferenceStore
import app.tasks.BoundTask
import app.work.WorkController

import android.app.Activity
import android.os.Build

class PreorderDeferredTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as PreOrderMainFragment
                val mb = (fragment.binding).maxHeightFrame
                // Caps the frame at 70% of the fragment view's height, so 1000 px gives 700. With
                // no view, the cap becomes 0.
                mb.maxHeight = ((fragment.view?.height ?: 0) * 0.7).toInt()
            }
            1 -> (target as EnterFieldSheetBinding).cancel.performClick()
            2 -> { (target as EnterFieldBottomSheetDialogFragment).run { binding.field.requestFocus(); AppUtils.showKeyboard(binding.field) } }
            3 -> (target as EnterFieldBinding).confirm.performClick()
            4 -> {
                val controller = target as WorkController
                // Wraps the controller in a TargetJob with kind 6 and enqueues it on the
                // controller's queue instead of running it here.
                val job = TargetJob(6, controller)
                (controller.queue as TaskQueue).enqueue(job)
            }
            5 -> {
                val item = target as Activity
                // A finishing activity is left alone.
                if (!item.isFinishing) {
                    val api = Build.VERSION.SDK_INT
                    if (api >= 28) {
                        item.recreate()
                    } else {
                        // On API 26 and 27 the reflective relaunch method is required. On other
                        // APIs below 28, only a stop method has to exist.
                        val needsRelaunch = api == 26 || api == 27
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (RecreateHelper.stopMethodCompat != null || RecreateHelper.stopMethod != null)
                        ) {
                            try {
                                val token = RecreateHelper.tokenField.get(item)
                                if (token != null) {
                                    // Both the token and the activity thread must be readable by
                                    // reflection; otherwise control falls through to a plain
                                    // recreate.
                                    val activityThread = RecreateHelper.threadField.get(item)
                                    if (activityThread != null) {
                                        val app = item.application
                                        val callback = RecreateCallback(item)
                                        // The lifecycle callback is registered and a task is
                                        // posted to the handler before the relaunch. The finally
                                        // block posts the cleanup task even if the relaunch
                                        // throws.
                                        app.registerActivityLifecycleCallbacks(callback)
                                        val h = RecreateHelper.handler
                                        h.post(BoundTask(callback, 24, token))
                                        try {
                                            if (api == 26 || api == 27) {
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                item.recreate()
                                            }
                                        } finally {
                                            h.post(BoundTask(app, 25, callback))
                                        }
                                        // Returning here skips the plain recreate at the end.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        item.recreate()
                    }
                }
            }
            6 -> { (target as FenroTecCustomFragment).run { binding.field.requestFocus(); AppUtils.showKeyboard(binding.field) } }
            7 -> {
                val store = target as PreferenceStore
                // Values are encoded inside a lock on the map, so concurrent edits cannot change
                // it while it is being encoded. The store lock is released in finally even if the
                // file write fails.
                store.guard.ensure()
                val encoded = synchronized(store.values) { Serializer.encode(store.values) }
                (store.lock.state as StatusFlag).update(1)
                try {
                    val file = store.file
                    val bytes = encoded.toByteArray(Charsets.UTF_8)
                    file.write(file.path, bytes)
                } finally {
                    store.lock.release()
                }
            }
            else -> (target as ExceptionLoggingLambda).invoke()
        }
    }
}
