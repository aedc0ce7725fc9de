package app.storage

import android.content.SharedPreferences
import android.os.Looper
import app.credentials.PreferenceKeyRemoval
import app.flows.ActionHandler3
import app.locations2.CheckinPrefsAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.User
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each non-null setter serialises and writes on ioScope and returns before the write happens. A
 * null argument waits for writes already launched, then goes through editPreferences on the
 * calling thread.
 */
class PepperPreferences(val sharedPreferences: SharedPreferences, val moshi: Moshi) {
  // JSON adapters cached per type
  val adapterCache = AdapterCache()
  /**
   * Shared with TenantSettingsSaver and MenuFilterSaver, so one value is serialised and written at
   * a time across all three classes.
   */
  val mutex = Mutex()
  /**
   * With SupervisorJob, one failed write does not cancel the other writes in this scope.
   */
  val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  val mainScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

  private fun awaitPendingWrites() {
    runBlocking { ioScope.coroutineContext[Job]?.children?.toList()?.joinAll() }
  }

  fun editPreferences(
    preferences: SharedPreferences,
    commit: Boolean,
    update: (SharedPreferences.Editor) -> Any?
  ) {
    // On the main looper the edit is applied in place. Any other thread blocks in runBlocking
    // until the block finishes.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      val editor = preferences.edit()
      update(editor)
      // commit() writes synchronously and returns a result. apply() returns at once and persists
      // in the background.
      if (commit) editor.commit() else editor.apply()
    } else {
      runBlocking(
        block = DelayedRunnable(
          this@PepperPreferences, preferences = preferences, commit = commit, update = update
        )
      )
    }
  }

  /**
   * Blocks the calling thread until the reader returns, including when called on the main thread.
   */
  fun getCurrentCheckIn(): CheckIn? {
    return runBlocking { CheckInReader(this@PepperPreferences).read() }
  }

  fun getCurrentOttOrder(): OrderV4? {
    return runBlocking { OttOrderReader(this@PepperPreferences).read() }
  }

  fun getCurrentTabOrder(): OrderV4? {
    return runBlocking { CurrentOrderReader(this@PepperPreferences).read() }
  }

  fun getCurrentPreOrder(): OrderV4? {
    return runBlocking { PreOrderReader(this@PepperPreferences).read() }
  }

  fun getPaymentMethod(): Card? {
    return runBlocking { PaymentMethodReader(this@PepperPreferences).read() }
  }

  fun getUser(): User? {
    return runBlocking { UserReader(this@PepperPreferences).read() }
  }

  fun getUserId(): String? {
    return sharedPreferences.getString("pepper_userid", null)
  }

  /**
   * True when a session token and the user id it belongs to are stored (both are written by
   * AppRepository.saveSession), so the app can start signed in.
   */
  fun hasCredentials(): Boolean {
    return sharedPreferences.getString("pepper_token", null) != null && getUserId() != null
  }

  /**
   * The tenant settings saved under "tenant_settings", or null; waits for the store's mutex.
   */
  suspend fun readTenantSettings(): com.dorvono.peppersdk.model.settings.TenantSettings? {
    return TenantSettingsReader(this@PepperPreferences).read()
  }

  // The same reads under the names some callers use.
  fun currentCheckIn(): CheckIn? = getCurrentCheckIn()

  fun currentUser(): User? = getUser()

  fun getCurrentUser(): User? = getUser()

  /** The scope stored values are written in (a save launched here outlives its caller). */
  val scope: CoroutineScope
    get() = ioScope

  /** Stores [settings] under "tenant_settings", where readTenantSettings finds them at the next start. */
  suspend fun save(settings: com.dorvono.peppersdk.model.settings.TenantSettings) {
    TenantSettingsSaver(this, settings).save()
  }

  val user: User?
    @JvmName("user") get() = getUser()

  val currentPreOrder: OrderV4?
    @JvmName("currentPreOrder") get() = getCurrentPreOrder()

  val userId: String?
    @JvmName("userId") get() = getUserId()

  fun currentUserId(): String? = getUserId()

  /** The user id, as the activity list names it (the user actions endpoint is keyed by it). */
  fun getMerchantCode(): String? = getUserId()

  /** Whether the stored user has [locationId] among their favourite venues. */
  fun isFavourite(locationId: String): Boolean = getUser()?.favouriteLocations?.contains(locationId) == true

  /** The open tab or table order the user is in, if any. */
  fun currentOrder(): OrderV4? = getCurrentTabOrder()

  fun saveCard(card: Card?) = setPaymentMethod(card)

  /** The pre-order and order-to-table basket writers, under the names the basket steps call. */
  fun savePreorder(order: OrderV4?) = setCurrentPreOrder(order)

  fun saveTableOrder(order: OrderV4?) = setCurrentOttOrder(order)

  /** The store's SharedPreferences file, under the name most readers use. */
  val preferences: SharedPreferences
    get() = sharedPreferences

  /** [editPreferences] under the shorter name some writers call. */
  fun edit(
    preferences: SharedPreferences,
    commit: Boolean,
    update: (SharedPreferences.Editor) -> Any?
  ) = editPreferences(preferences, commit, update)

  fun isLoggedIn(): Boolean {
    return sharedPreferences.getBoolean("pepper_logged_in", false)
  }

  /** Whether a user is signed in, under the name the automatic check-in reads before it starts. */
  fun isReady(): Boolean = isLoggedIn()

  fun setCurrentCheckIn(checkIn: CheckIn?) {
    if (checkIn != null) {
      ioScope.launch {
        mutex.withLock {
          val type = typeOf<CheckIn>()
          // Lookup and insert share one lock, so concurrent callers cache a single adapter per
          // type.
          val adapter = synchronized(adapterCache) {
            if (adapterCache.map.containsKey(type)) {
              adapterCache.map[type]!!
            } else {
              val created = moshi.adapter<CheckIn>()
              adapterCache.map[type] = created
              created
            }
          }
          // The cast holds because the cache entry for this type was created by moshi.adapter of
          // the same type.
          val json = (adapter as JsonAdapter<CheckIn>).toJson(checkIn)
          editPreferences(
            sharedPreferences, commit = false, PreferenceStringWriter(
              key = "currentCheckin", json = json, 2
            )
          )
        }
      }
    } else {
      awaitPendingWrites()
      editPreferences(sharedPreferences, commit = false, PreferenceKeyRemoval("currentCheckin"))
    }
  }

  fun setCurrentOttOrder(order: OrderV4?) {
    if (order != null) {
      ioScope.launch {
        mutex.withLock {
          // All three order setters use the OrderV4 key, so they share one cached adapter.
          val type = typeOf<OrderV4>()
          val adapter = synchronized(adapterCache) {
            if (adapterCache.map.containsKey(type)) {
              adapterCache.map[type]!!
            } else {
              val created = moshi.adapter<OrderV4>()
              adapterCache.map[type] = created
              created
            }
          }
          val json = (adapter as JsonAdapter<OrderV4>).toJson(order)
          editPreferences(
            sharedPreferences, commit = false, PreferenceStringWriter(
              key = "current_ott_oc2", json = json, 5
            )
          )
        }
      }
    } else {
      awaitPendingWrites()
      editPreferences(sharedPreferences, commit = false, PreferenceKeyRemoval("current_ott_oc2"))
    }
  }

  fun setCurrentPreOrder(order: OrderV4?) {
    if (order != null) {
      ioScope.launch {
        mutex.withLock {
          val type = typeOf<OrderV4>()
          val adapter = synchronized(adapterCache) {
            if (adapterCache.map.containsKey(type)) {
              adapterCache.map[type]!!
            } else {
              val created = moshi.adapter<OrderV4>()
              adapterCache.map[type] = created
              created
            }
          }
          val json = (adapter as JsonAdapter<OrderV4>).toJson(order)
          editPreferences(
            sharedPreferences, commit = false, PreferenceStringWriter(
              key = "current_pre_order_oc2", json = json, 4
            )
          )
        }
      }
    } else {
      awaitPendingWrites()
      editPreferences(sharedPreferences, commit = false, PreferenceKeyRemoval("current_pre_order_oc2"))
    }
  }

  fun setCurrentTabOrder(order: OrderV4?) {
    if (order != null) {
      ioScope.launch {
        mutex.withLock {
          val type = typeOf<OrderV4>()
          val adapter = synchronized(adapterCache) {
            if (adapterCache.map.containsKey(type)) {
              adapterCache.map[type]!!
            } else {
              val created = moshi.adapter<OrderV4>()
              adapterCache.map[type] = created
              created
            }
          }
          val json = (adapter as JsonAdapter<OrderV4>).toJson(order)
          editPreferences(
            sharedPreferences, commit = false, PreferenceStringWriter(
              key = "current_tab", json = json, 3
            )
          )
        }
      }
    } else {
      awaitPendingWrites()
      editPreferences(sharedPreferences, commit = false, PreferenceKeyRemoval("current_tab"))
    }
  }

  fun setUserId(userId: String?) {
    editPreferences(sharedPreferences, commit = false, ActionHandler3(value = userId, 8))
  }

  fun setPaymentMethod(card: Card?) {
    if (card != null) {
      ioScope.launch {
        mutex.withLock {
          val type = typeOf<Card>()
          val adapter = synchronized(adapterCache) {
            if (adapterCache.map.containsKey(type)) {
              adapterCache.map[type]!!
            } else {
              val created = moshi.adapter<Card>()
              adapterCache.map[type] = created
              created
            }
          }
          val json = (adapter as JsonAdapter<Card>).toJson(card)
          editPreferences(
            sharedPreferences, commit = false, PreferenceStringWriter(
              key = "pepper_payment_method_object", json = json, 1
            )
          )
        }
      }
    } else {
      awaitPendingWrites()
      editPreferences(
        sharedPreferences, commit = false, PreferenceKeyRemoval("pepper_payment_method_object")
      )
    }
  }

  fun setUser(user: User?) {
    if (user != null) {
      // Only the user object is written asynchronously. The two fields below are written now, so
      // they can be stored before the object.
      ioScope.launch { UserSaver(this@PepperPreferences, user = user).save() }
    } else {
      awaitPendingWrites()
      editPreferences(sharedPreferences, commit = false, PreferenceKeyRemoval("pepper_user_object"))
    }
    if (user != null) {
      editPreferences(sharedPreferences, commit = false, ActionHandler3(value = user.mobileNumber, 6))
      editPreferences(sharedPreferences, commit = false, ActionHandler3(value = user.loginIdentifier, 4))
    }
  }

  fun setLoggedIn(loggedIn: Boolean) {
    // commit=true persists the flag synchronously before any wipe below.
    editPreferences(sharedPreferences, commit = true, CheckinPrefsAction(1, enabled = loggedIn))
    if (!loggedIn) {
      // Keep the stored email and phone across the wipe
      val email = sharedPreferences.getString("stored_user_email", null)
      // Both values must be read before clear(), which removes them.
      val phone = sharedPreferences.getString("stored_user_phone", null)
      // clear() also drops the flag just written, so afterwards isLoggedIn() returns its default,
      // false. Writes launched earlier on ioScope finish before this clear.
      awaitPendingWrites()
      sharedPreferences.edit().clear().commit()
      editPreferences(sharedPreferences, commit = false, ActionHandler3(value = phone, 6))
      editPreferences(sharedPreferences, commit = false, ActionHandler3(value = email, 4))
    }
  }
}
