@file:JvmName("RxTaskSingles")

package app.rx

import android.app.Activity
import com.google.android.gms.tasks.Task
import io.reactivex.Single
import app.tasks.toSingle as taskToSingle

/** A Single of this Play services task's result, listened to for [activity] (see app.tasks). */
fun <T : Any> Task<T>.toSingle(activity: Activity): Single<T> = taskToSingle(activity)
