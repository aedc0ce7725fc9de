/*
 * Dispatches run() on the integer kind, casting target and payload to the types that kind expects
 * and doing one short action with them. Some kinds hand a computed value or its Exception to a
 * completion object, others post events, update views, set thread state or enqueue work. Both
 * secondary constructors only fix kind, to 27 and to 2, and reorder their arguments into target
 * and payload. Kinds share no state with each other beyond the three constructor fields, and each
 * run call works on its own.
 */
package app.crashlytics

import app.databinding.AppBarBinding
import com.elnono.tenants.tenantname.databinding.ActivityPreorderOc2Binding as LoadingFragmentBinding

import Ba.SelectionLambda

import N7.PushPayloadEvent

import P7.PushPayload

import Q9.AnimatedItemAnimator
import Q9.ProgressAnimatorListener

import V2.AppUtils

import app.util3.ImageViewExtensions

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import c.A_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.D_2
import com.google.android.material.datepicker.z_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.services.fcm.PepperFcmService
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView

import d7.w_2

import app.resetpassword.ResetPasswordCallbacks

import preorder2.PreOrderMainFragment
import preorder2.PreOrderPresenter
import preorder2.PreorderDelegate
import preorder2.PreorderMenuAction

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import n7.x_2

import app.bill.ui.FragmentBackStackWatcher

/**
 * Runs one of many tasks, chosen by kind. Target and payload must have the types cast for that
 * kind, or run throws ClassCastException.
 */
class ActionRunnable(val target : Any?, val kind : Int, val payload: Any?) : Runnable {

    /**
     * Selects kind 27, so run invokes the function with x3.k_2.END as its first argument and the
     * fragment as its second.
     */
    constructor(function: Function2<*,*,*>, fragment: Fragment) : this(function, 27, fragment) {}
    /**
     * Selects kind 2. The argument order is swapped: the animator becomes target and the list
     * becomes payload.
     */
    constructor(payload : List<*>, target: AnimatedItemAnimator) : this(target, 2, payload) {}


    override fun run() {
        // Every kind not listed, including negative values and values above 28, falls to the else
        // branch, which casts target to y6.p_2 and payload to String.
        when( kind ) {
            0 -> {
                val t1 = target as E6.d_2
                val x1 = t1.b as h_2
                // The target supplies both the receiver, through its b field, and the String first
                // argument, through its a field. The payload list is passed unchanged.
                x1.i(t1.a as String, payload as MutableList<String>)
            }
            1 -> {
                val t1 = target as F6.d_2

                try {
                    val taskEnabler =
                        (t1.h.b as d4.j).b(a4.d_2.HIGHEST)
                    d4.q.a().d.a(taskEnabler, 1)
                } catch (ignored: Exception) {
                }

                // A null payload fails this cast after the scheduling attempt, so the latch is
                // then never counted down.
                val latch = payload as CountDownLatch
                // The latch is counted down outside the try, so the waiting thread is released
                // even when scheduling fails. Exceptions from the try are swallowed.
                latch.countDown()
            }
            2 -> {
                // An empty list creates no animators, and a null payload throws at this cast
                // before any item is touched.
                for (item in payload as List<RecyclerView.ViewHolder?>) {
                    val view = item!!.itemView
                    // Each item gets its own animator, which is recorded in runningAnimators under
                    // that item. A null item throws at !!.
                    val anim = AppUtils.createPulseAnimator(view, 0L, 0.0f, 7)
                    val itemAnimator = target as AnimatedItemAnimator
                    anim.addListener(
                        ProgressAnimatorListener(
                            itemAnimator,
                            item
                        )
                    )
                    // Storing under the item replaces any animator already recorded for that same
                    // item.
                    itemAnimator.runningAnimators[item] = anim
                }
            }

            3 -> (target as PepperFcmService).eventBus.post(PushPayloadEvent(payload as PushPayload))
            4 -> {

                // Kinds 4 and 5 follow the same pattern: the produced value goes to completion.b
                // and an Exception goes to completion.a.
                val completion = payload as p5.g_2<Any?>
                val messaging = target as FirebaseMessaging

                try {
                    val result = messaging.a()
                    // Success and failure both go to completion, so no exception escapes run.
                    completion.b(result)
                } catch (exception: Exception) {
                    completion.a(exception)
                }
            }

            5 -> {

                val completion = payload as p5.g_2<Any?>
                val source = target as Z6.n_2

                try {
                    val result = source.b()
                    completion.b(result)
                } catch (exception: Exception) {
                    completion.a(exception)
                }
            }

            6 -> {

                val loop = target as androidx.lifecycle.l_2
                val r0 = payload as Runnable
                // A false offer means the queue refused the runnable. It throws instead, and
                // loop.a() is then not reached.
                if( !loop.d.offer(r0) )
                    throw IllegalStateException("cannot enqueue any more runnables")
                // a() runs only after the runnable was accepted into d.
                loop.a()
            }
            7 -> c.m_2.`_access$addObserverForBackInvoker`(target as c.m_2, payload as A_2)

            8 -> {

                val watcher = target as z_2
                val layout = watcher.a
                val context = layout.context
                val errorString = context.getString(2131952660)
                // Spaces are replaced with non-breaking spaces, so the range and the date each
                // stay on one line when the error text wraps.
                val rangeString = String.format(
                    context.getString(2131952662),
                    (payload as String).replace(' ', '\u00a0')
                )
                val formatString = context.getString(2131952661)
                val chosenData = Date(D_2.d().timeInMillis)
                val dateString = String.format(
                    formatString,
                    watcher.c.format(chosenData).replace(' ', '\u00a0')
                )
                // The error shows three lines: the message, the allowed range, and the chosen
                // date.
                layout.error = errorString + "\n" + rangeString + "\n" + dateString
                watcher.j.getError()
                watcher.i.a()
            }
            9 -> com.smartlook.d_2.b(
                target as Function1<Any, Unit>,
                payload as Activity
            )

            10 -> {
                val x1 = target as w_2
                val x2 = payload as Context?
                if (x1.a == null && x2 != null) {
                    x1.a = x2.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }

            11 -> e0.b_2.a(target as e0.d_2, payload as LongSparseArray<*>)

            12 -> ImageViewExtensions.loadImageIntoView(
                target as BannerImageView,
                payload as String,
                true,
                true,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                4088
            )
            13 -> (target as de.i).C(payload as ee.d_2)
            14 -> {
                val initBinding = target as AppBarBinding
                val activity = payload as PreOrderOC2Activity
                (initBinding.first as MaxHeightFrameLayout).setMaxHeight(
                    ((activity.requireBinding() as LoadingFragmentBinding).container.height * 0.7).toInt()
                )
            }
            15 -> (target as AppStartTrace).b.c(
                (payload as x_2).j() as n7.A_2,
                n7.i.FOREGROUND_BACKGROUND
            )

            16 -> {
                val t1 = target as PreOrderMainFragment
                // The transition and the refresh run on every call. The subscription below is
                // built only when the payload list is non-empty and a pending id exists.
                t1.startPostponedEnterTransition()
                t1.refreshViews()
                val x0 = payload as List<*>
                if (x0.isNotEmpty()) {
                    val x1 = t1.pendingItemId
                    if( x1 != null ) {
                        // The pending id is cleared before subscribing, so it is acted on only
                        // once per pending value.
                        t1.pendingItemId = null
                        val x2 = t1.presenter() as PreOrderPresenter
                        val filtered = ObservableFilter(
                            x2.itemsSubject,
                            PreorderDelegate(7, ResetPasswordCallbacks(11)) as Predicate<Any>
                        )
                        val switched = filtered.w(PreorderDelegate(8, PreorderMenuAction(t1, 9)))
                        val matching = ObservableFilter(
                            switched,
                            PreorderDelegate(9, ResetPasswordCallbacks(12)) as Predicate<Any>
                        )
                        val mapped = ObservableMap(
                            matching,
                            PreorderDelegate(10, SelectionLambda(x1, 17)) as Function<Any, Any>
                        )
                        // take(1) followed by singleOrError delivers at most the first matching
                        // value to the consumer. If the stream completes with no value, the
                        // resulting error goes to the empty consumer and has no further effect.
                        val d1 = ObservableFilter(
                            mapped,
                            PreorderDelegate(11, ResetPasswordCallbacks(13)) as Predicate<Any>
                        ).take(1L).singleOrError().subscribe(
                            PreorderDelegate(6, PreorderMenuAction(t1, 8)) as Consumer<Any>,
                            Functions.emptyConsumer()
                        )

                        // The subscription is kept in the fragment's disposables rather than
                        // dropped.
                        t1.disposables.add(d1)
                    }
                }
            }

            17 -> {
                val z = target as h.n_2
                val runnable = payload as Runnable
                try {
                    runnable.run()
                } finally {
                    // z.a() runs in finally, so it happens even when the runnable throws.
                    z.a()
                }
            }


            // Passing false as the reschedule flag reports the job as done without asking the
            // system to run it again.
            18 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            19 -> {
                val x1 = target as l7.g_2
                val x0 = payload as l7.c_2
                // The payload is unpacked into its a and b fields, which are passed as two
                // separate arguments.
                x1.d(x0.a, x0.b)
            }

            20 -> {
                val x1 = (target as me.f_2) as me.e_2
                val x0 = payload as me.b_2
                x1.g(x0, Unit)
            }
            21 -> {
                // Emits true exactly when G() on the manager returns zero.
                val isEmpty = (payload as FragmentBackStackWatcher).manager.G() == 0
                (target as BehaviorSubject<Boolean>).onNext(isEmpty)
            }

            22 -> (target as r1.b_2).k(payload as Typeface)

            23 -> {
                val provider = target as s6.m_2<Any>
                val component = payload as S6.b_2<Any>
                val waitingSubscriber: S6.a_2<Any>?
                if (provider.b !== s6.m_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The waiting subscriber is taken and cleared under the lock, then notified
                // outside it. It must be non-null here, or !! throws.
                synchronized(provider) {
                    waitingSubscriber = provider.a
                    provider.a = null
                    provider.b = component
                }
                waitingSubscriber!!.d(component)
            }

            24 -> {
                val provider = target as s6.l_2<Any>
                val component = payload as S6.b_2<Any>
                synchronized(provider) {
                    // While b is null, components are queued in a. Afterwards each is resolved at
                    // once with get() and added to b.
                    if (provider.b == null) {
                        provider.a.add(component)
                    } else {
                        provider.b!!.add(component.get())
                    }
                }
            }

            25 -> {
                // Neither the priority nor the policy is restored after the task, so later work on
                // the same thread keeps both settings. A null d leaves the thread's existing
                // policy unchanged.
                val t1 = target as t6.a_2
                // Priority and StrictMode policy apply to the calling thread, before the task runs
                // on it.
                android.os.Process.setThreadPriority(t1.c)
                val policy = t1.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val x1 = payload as Runnable
                x1.run()
            }

            26 -> {
                val x1 = target as Callable<Any>
                val t1 = payload as n.m_2
                val subject = t1.b as t6.h_2
                try {
                    // Only Exception is caught and passed to subject. Errors propagate out of run.
                    val result = x1.call()
                    // The call's result goes to j and an Exception goes to k. Exactly one of the
                    // two is invoked unless an Error escapes.
                    subject.j(result)
                } catch (e: Exception) {
                    subject.k(e)
                }
            }
            27 -> {
                val t1 = target as Function2<Any?, Any?, Any?>
                val x1 = payload as Fragment
                t1.invoke(x3.k_2.END, x1)
            }
            28 -> {
                val handler = target as y6.k_2
                val userId = payload as String
                // Always passes false as the flag, together with the user id taken from the
                // payload.
                handler.c(false, userId)
            }
            else -> {
                val screenName = payload as String
                val t1 = target as y6.p_2
                val core = t1.g
                try {

                    (core.d.d as t_2).k("Current_Screen", screenName)
                } catch (e: IllegalArgumentException) {
                    val context = core.a
                    // Debuggable builds rethrow the IllegalArgumentException. Other builds, or a
                    // null context, log it and continue.
                    if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        throw e
                    }
                    Log.e(
                        "FirebaseCrashlytics",
                        "Attempting to set custom attribute with null key, ignoring.",
                        null
                    )
                }
            }
        }
    }
}
