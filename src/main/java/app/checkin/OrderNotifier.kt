/*
 * Keeps one active-order notification in step with OrderEvent posts. An order that exists and
 * passes isEligibleForDisplay shows the notification once, guarded by notificationShown. A null or
 * ineligible order clears the flag and cancels the notification by the same tag. Tapping it opens
 * BillMainActivity with the order id.
 */
package app.checkin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import org.greenrobot.eventbus.EventBus
import app.location.OrderEvent
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.text.NamedValue
import account.support.OrderCalculator
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

class OrderNotifier(
    val context: Context,
    val resourceManager: ResourceManager,
    val storageHelper: PepperPreferences,
    val notifier: NotificationHelper,
    val eventBus: EventBus,
    val orderPolicy: OrderCalculator,
    val appInfo: ConfigDataManager,
    val sdkHelper: AppRepository,
) {
    /**
     * True while the notification counts as posted. compareAndSet(false, true) lets only the first
     * eligible event post, so later events show nothing new until a cancel resets the flag.
     */
    val notificationShown = AtomicBoolean(false)
    val disposables = CompositeDisposable()

    init {
        // Observes the whole process lifecycle rather than a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleDispatcher(5, this),
        )
    }

    @org.greenrobot.eventbus.Subscribe
    fun onUserTabChangedEvent(event: OrderEvent) {
        updateOrderNotification(event.order)
    }

    fun updateOrderNotification(order: OrderV4?) {
        val shown = notificationShown
        val builder = notifier
        if (order != null && orderPolicy.isEligibleForDisplay(order)) {
            if (orderPolicy.isEligibleForDisplay(order) && shown.compareAndSet(false, true)) {
                val context = resourceManager
                val appName = appInfo.getDefaultTitle().toString()
                val text = context.getString(R.string.notifications_active_orders_tab, NamedValue("applicationName", appName))
                val accessibilityText = context.getString(R.string.notifications_active_tab_accessibility)
                val contentIntent = Intent(this@OrderNotifier.context, BillMainActivity::class.java)
                contentIntent.putExtra("order_id", order.orderId)
                val pendingIntent = PendingIntent.getActivity(this@OrderNotifier.context, 0, contentIntent, 201326592)
                builder.showNotification("NotificationId:TabTrackingManager", text, accessibilityText, pendingIntent, false, NotificationType.ACTIVE_ORDER_UPDATE, null)
            }
        } else {
            // Resets the flag before cancelling so the next eligible order can post again; the tag
            // matches the one passed to showNotification.
            shown.set(false)
            builder.compatNotifier.manager.cancel("NotificationId:TabTrackingManager", 2097873205)
        }
    }
}
