package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import api.UsersApi
import app.auth.CredentialEncoder
import app.dialog3.CustomDialogFragment
import app.disposal.Optional2
import app.injection.AppComponent
import app.tasks2.PepperApiClient
import backend.BackendServer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.EntryPoints
import injection.Injectable2
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.Base64
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the program as a user does, for the start command and the job tests (run with
 * [AppStartRunner] and `@LazyApplication(ON)`): [start] builds the Application the manifest names
 * and launches the launcher activity; each screen the current one starts is launched in turn, as
 * Android does. [click] and [type] act on the visible views of the resumed screen (or of its open
 * dialog), found by their text, hint or id name; [settle] runs the main looper while the app's
 * background calls to the backend stand-in [server] answer.
 */
class AppDriver(val server: BackendServer) {
  lateinit var app: Application
    private set

  /** The activities launched so far, by class name. */
  val chain = mutableListOf<String>()

  private val controllers = mutableListOf<ActivityController<Activity>>()

  /** The resumed screen. */
  val current: Activity
    get() = controllers.last().get()

  /** Starts the app and follows the screens it opens; gives the activity that stays resumed. */
  fun start(): Activity {
    // The first read builds the Application the manifest names (LazyApplication: after the
    // backend stand-in is up).
    app = RuntimeEnvironment.getApplication()
    freshProcess()
    keepProcessAlive()
    pointAtBackend()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
      ?: error("the manifest names no launcher activity")
    launch(intent)
    return follow(BOOT_MILLIS)
  }

  /**
   * Puts the device at [latitude], [longitude] with location allowed, before the app starts (Home's
   * check-in suggestion asks for the permission at start otherwise). The fused provider (Play
   * services) gives no fix under Robolectric: the fix also goes into the app's location store, as
   * LocationProvider.onLocationUpdate puts one there.
   */
  fun placeAt(latitude: Double, longitude: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
      this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
    }
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    (EntryPoints.get(app, Injectable2::class.java) as AppComponent).provideLocationStoreProvider.get().locationSubject.onNext(Optional2(fix))
  }

  /**
   * Starts the app as one does after an earlier session signed in as [credential]: the app's own
   * sign-in call (UsersApi.loginWithAuth through its API client) gets a session from the backend
   * stand-in, AppRepository.saveSession stores it as the login screen does, then the launcher
   * activity is launched (the boot goes to Home with stored credentials).
   */
  fun startSignedIn(credential: String = "ada@example.com", password: String = "Passw0rd!"): Activity {
    app = RuntimeEnvironment.getApplication()
    freshProcess()
    keepProcessAlive()
    pointAtBackend()
    val component = EntryPoints.get(app, Injectable2::class.java) as AppComponent
    val basic = CredentialEncoder.encode(credential, password)
    val session = component.sdk.get().getRestService(UsersApi::class.java).loginWithAuth(basic, null).blockingGet()
    component.pepperSdkHelper.get().saveSession(session.token, session.user)
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
      ?: error("the manifest names no launcher activity")
    launch(intent)
    return follow(BOOT_MILLIS)
  }

  /**
   * Runs the main looper until the resumed screen starts another one, launches that, and goes on
   * until a screen stays for [SETTLE_MILLIS] (the first wait is [firstWaitMillis]), or finishes and
   * the one below it is resumed again. Gives the screen that stays.
   */
  fun follow(firstWaitMillis: Long = SETTLE_MILLIS): Activity {
    var waitMillis = firstWaitMillis
    while (chain.size < MAX_SCREENS) {
      val next = runUntilNextScreen(waitMillis) ?: break
      if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) answerPermissionRequest() else launch(next)
      waitMillis = SETTLE_MILLIS
    }
    return current
  }

  /** Runs the main looper for [millis] while background threads answer; then follows new screens. */
  fun settle(millis: Long = SETTLE_MILLIS): Activity = follow(millis)

  /**
   * Clicks the visible view whose text (or content description, or id name) is [label], or the
   * nearest view around it that answers clicks (a card around its title, say); a switch or check
   * box flips.
   */
  fun click(label: String): Activity {
    tap(find(label) ?: error("no visible \"$label\" on ${current.javaClass.simpleName}:\n${describe()}"))
    return settle()
  }

  /** Types [text] into the visible field whose hint, text or id name is [label]; fails when an open dialog lies over it. */
  fun type(label: String, text: String) {
    val field = find(label) as? EditText ?: error("no field \"$label\" on ${current.javaClass.simpleName}:\n${describe()}")
    checkOnTop(field.rootView, name(field))
    field.requestFocus()
    field.setText(text)
    idle()
  }

  /** Presses back, as the back key does: on the topmost open dialog (which cancels it), else on the resumed screen. */
  fun back(): Activity {
    @Suppress("DEPRECATION") (topDialog()?.onBackPressed() ?: current.onBackPressed())
    return settle()
  }

  /** The visible view (in the open dialogs first, then the screen) labelled [label]. */
  fun find(label: String): View? = roots().firstNotNullOfOrNull { root -> findIn(root, label) }

  /** The resumed activity and the texts, fields and buttons of its visible views and dialog. */
  fun describe(): String {
    val out = StringBuilder()
    out.append("Backend stand-in: ").append(server.baseUrl()).append('\n')
    out.append("Screens: ").append(chain.joinToString(" -> ") { it.substringAfterLast('.') }).append('\n')
    out.append("Resumed: ").append(current.javaClass.name).append('\n')
    for (root in roots()) walk(root) { view ->
      when (view) {
        is Button -> out.append("  [button] ").append(view.text).append('\n')
        is EditText -> out.append("  [field] ").append(view.text.ifEmpty { view.hint ?: "" }).append('\n')
        is TextView -> if (view.text.isNotBlank()) out.append("  ").append(view.text).append('\n')
      }
    }
    return out.toString()
  }

  /** The open dialogs' windows (the latest first) and the resumed activity's. */
  private fun roots(): List<View> = openDialogs().mapNotNull { it.window?.decorView } + current.window.decorView

  /** The dialogs open over the resumed screen, the latest (topmost) first. */
  private fun openDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) === current }.reversed()

  private fun activityOf(context: Context): Activity? = context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let(::activityOf)

  /** The topmost window's dialog: the latest open one, or null when the screen itself is on top. */
  private fun topDialog(): Dialog? = openDialogs().firstOrNull()

  /** Fails when [root], the window of [what], lies beneath an open dialog: a finger touches the topmost window only. */
  private fun checkOnTop(root: View, what: String) {
    val top = topDialog() ?: return
    check(root === top.window?.decorView) {
      val words = mutableListOf<String>()
      top.window?.decorView?.let { walk(it) { v -> if (v is TextView && v.text.isNotBlank()) words += v.text.toString() } }
      "$what lies beneath the open dialog ${top.javaClass.simpleName} ${words.take(3)}:\n${describe()}"
    }
  }

  private fun findIn(root: View, label: String): View? {
    var found: View? = null
    walk(root) { view ->
      if (found == null && labelOf(view).any { it == label }) found = view
    }
    return found
  }

  private fun labelOf(view: View): List<String> {
    val labels = mutableListOf<String>()
    if (view is TextView) {
      labels += view.text.toString()
      view.hint?.let { labels += it.toString() }
    }
    view.contentDescription?.let { labels += it.toString() }
    if (view.id != View.NO_ID) runCatching { labels += view.resources.getResourceEntryName(view.id) }
    return labels
  }

  private fun walk(view: View, visit: (View) -> Unit) {
    if (!view.isShown) return
    visit(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
  }

  /**
   * Android's permission screen, as a user answers it: each permission the test granted beforehand
   * (shadowOf(app).grantPermissions) is allowed, the others are denied; the answer goes back to
   * the screen that asked.
   */
  private fun answerPermissionRequest() {
    val request = shadowOf(current).lastRequestedPermission ?: return
    val results = request.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
    current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
  }

  /** Scrolls the lists on screen (and in the open dialog), as a user does, until a view labelled [label] shows. */
  fun scrollTo(label: String): View? {
    find(label)?.let { return it }
    val lists = mutableListOf<RecyclerView>()
    for (root in roots()) walk(root) { if (it is RecyclerView) lists += it }
    for (list in lists) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
      list.scrollToPosition(position)
      list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
      list.layout(list.left, list.top, list.right, list.bottom)
      idle()
      find(label)?.let { return it }
    }
    return null
  }

  /** Taps the row holding [label]: the nearest view around it that takes taps (its check box doesn't). */
  fun tapRow(label: String) {
    tap(scrollTo(label) ?: error("no \"$label\":\n${describe()}"))
    settle()
  }

  /**
   * Taps [view] as a finger does: brings it on screen as a user does (its list, pager or scroll
   * view scrolls, its bottom sheet opens), then a touch goes down and up at the centre of its
   * visible part, delivered to the topmost window. Fails, naming the dialog, when [view] lies
   * beneath an open dialog; naming the view that took the touch, when the touch reaches neither
   * [view] nor the view around it that answers clicks (a switch or check box counts), or when that
   * view is disabled; runs what the tap posts.
   */
  fun tap(view: View) {
    checkOnTop(view.rootView, name(view))
    var target: View? = view
    while (target != null && !target.hasOnClickListeners() && !(target is CompoundButton && target.isClickable)) target = target.parent as? View
    checkNotNull(target) { "${name(view)} does not answer a tap" }
    check(target.isEnabled) { "${name(target)} is disabled:\n${describe()}" }
    var inside: View = view
    var around = view.parent
    while (around is View) {
      if (around is RecyclerView) swipeIntoView(around, view)
      if (around is ViewPager) swipeToPage(around, inside)
      if (around is CoordinatorLayout) dragSheetOpen(inside)
      inside = around
      around = around.parent
    }
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle()
    val visible = Rect()
    check(view.getGlobalVisibleRect(visible)) { "${name(view)} is not on screen:\n${describe()}" }
    touch(view.rootView, visible.exactCenterX(), visible.exactCenterY(), name(view)) { taker ->
      var onPath: View? = view
      while (onPath != null && onPath !== taker && onPath !== target) onPath = onPath.parent as? View
      onPath === taker
    }
  }

  /**
   * A finger's touch down and up at ([x], [y]) in [root]'s window; fails, naming the view that took
   * the touch, when [reaches] refuses it (the touch is then cancelled); runs what the tap posts.
   */
  private fun touch(root: View, x: Float, y: Float, what: String, reaches: (View?) -> Boolean) {
    val downTime = SystemClock.uptimeMillis()
    fun send(action: Int) {
      val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
      event.source = InputDevice.SOURCE_TOUCHSCREEN
      root.dispatchTouchEvent(event)
      event.recycle()
    }
    send(MotionEvent.ACTION_DOWN)
    val taker = touchTaker(root)
    if (!reaches(taker)) {
      send(MotionEvent.ACTION_CANCEL)
      error("the tap on $what was taken by ${taker?.let(::name) ?: "no view"}:\n${describe()}")
    }
    send(MotionEvent.ACTION_UP)
    idle()
  }

  /** Scrolls [list] (sideways or down), as a user's swipe does, until [view] inside it lies within its bounds. */
  private fun swipeIntoView(list: RecyclerView, view: View) {
    val rect = Rect(0, 0, view.width, view.height)
    list.offsetDescendantRectToMyCoords(view, rect)
    fun offset(start: Int, end: Int, low: Int, high: Int) = when {
      start < low -> start - low
      end > high -> minOf(end - high, start - low)
      else -> 0
    }
    val dx = offset(rect.left, rect.right, list.paddingLeft, list.width - list.paddingRight)
    val dy = offset(rect.top, rect.bottom, list.paddingTop, list.height - list.paddingBottom)
    if (dx == 0 && dy == 0) return
    list.scrollBy(dx, dy)
    idle()
  }

  /** Swipes [pager] to [page], one of its pages, as a user does. */
  private fun swipeToPage(pager: ViewPager, page: View) {
    val position = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }.getInt(page.layoutParams)
    if (position == pager.currentItem) return
    pager.setCurrentItem(position, false)
    idle()
  }

  /** Drags [sheet] open, as a user does, when it is a bottom sheet not yet open. */
  private fun dragSheetOpen(sheet: View) {
    val behavior = (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*> ?: return
    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) return
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    repeat(20) { idle() }
  }

  /** The view that took the touch going on in [root]'s window: the end of the chain of touch targets. */
  private fun touchTaker(root: View): View? {
    val field = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    var view = root
    while (view is ViewGroup) {
      val touchTarget = field.get(view) ?: return if (view === root) null else view
      view = touchTarget.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(touchTarget) as View
    }
    return view
  }

  private fun name(view: View): String {
    val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() } ?: view.contentDescription
    return view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "")
  }

  /**
   * The Compose content on screen (screens drawn with Compose), as its semantics nodes, laid out as
   * the next frame draws it (Compose measures changed content when drawing, which the host skips);
   * what that layout posts runs at once, since work left queued when a test ends stalls the next
   * test's Compose screens.
   */
  @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
  private fun composeNodes(): List<Pair<View, SemanticsNode>> {
    val nodes = mutableListOf<Pair<View, SemanticsNode>>()
    for (root in roots()) walk(root) { owner ->
      if (owner is ViewRootForTest) {
        owner.measureAndLayoutForTest()
        owner.semanticsOwner.getAllSemanticsNodes(true).forEach { nodes += owner.view to it }
      }
    }
    idle()
    return nodes
  }

  /** The texts of the Compose content on screen. */
  fun composeTexts(): List<String> = composeNodes().flatMap { (_, node) -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

  /**
   * Taps the Compose node that takes taps and holds [label] as a finger does, at the centre of its
   * visible part, scrolling Compose lists, as a user does, until it shows; fails when the touch goes
   * to another view than the Compose content. What the tap starts is left to the test (a screen it
   * opens is in nextStartedActivity).
   */
  fun tapCompose(label: String) {
    fun find() = composeNodes().firstOrNull { (owner, node) ->
      node.config.getOrNull(SemanticsActions.OnClick) != null &&
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(label) } &&
        visiblePart(owner, node) != null
    }
    repeat(5) {
      if (find() == null) {
        composeNodes().firstOrNull { (_, node) -> node.config.getOrNull(SemanticsActions.ScrollBy) != null }
          ?.let { (_, node) -> node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f) }
        settle(1_000)
      }
    }
    val (owner, node) = find() ?: error("no \"$label\" on screen in ${composeTexts()}\n${describe()}")
    checkOnTop(owner.rootView, "\"$label\"")
    val part = visiblePart(owner, node)!!
    touch(owner.rootView, part.center.x, part.center.y, "\"$label\"") { it === owner }
  }

  /** The part of [node] that shows in its window: within [owner]'s visible part and each node around it. */
  private fun visiblePart(owner: View, node: SemanticsNode): androidx.compose.ui.geometry.Rect? {
    val screen = Rect()
    if (!owner.getGlobalVisibleRect(screen)) return null
    var part = node.boundsInWindow.intersect(androidx.compose.ui.geometry.Rect(screen.left.toFloat(), screen.top.toFloat(), screen.right.toFloat(), screen.bottom.toFloat()))
    var around = node.parent
    while (around != null) {
      part = part.intersect(around.boundsInWindow)
      around = around.parent
    }
    return part.takeIf { it.width > 0f && it.height > 0f }
  }

  private val http = HttpClient.newHttpClient()

  /** A request to the stand-in as another phone (or the user's other device) makes it, in plain HTTP; gives the body. */
  fun call(method: String, path: String, token: String?, body: String? = null, basic: String? = null): String {
    val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
      .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
      .header("Content-Type", "application/json")
      .header("x-pepper-req-nonce", UUID.randomUUID().toString())
    if (token != null) request.header("Authorization", "Bearer $token")
    if (basic != null) request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(basic.toByteArray()))
    val response = http.send(request.build(), HttpResponse.BodyHandlers.ofString())
    check(response.statusCode() < 300) { "$method $path: ${response.statusCode()} ${response.body()}" }
    return response.body()
  }

  /** Signs [credential] in at the stand-in (over [call]); gives the session's token. */
  fun signIn(credential: String): String = field(call("POST", "users/login", null, "{}", "$credential:Passw0rd!"), "_id")

  /** The string value of [name]'s first occurrence in [json]. */
  fun field(json: String, name: String): String =
    Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1) ?: error("no $name in $json")

  /** Runs the main looper briefly. */
  fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
  }

  /**
   * The app's base URL is a setting (res/values, 127.0.0.1 at the stand-in's default port); when
   * the stand-in was started on another port (-Dbackend.port), the app's client is pointed there.
   */
  private fun pointAtBackend() {
    val component = EntryPoints.get(app, Injectable2::class.java)
    val provider = component.javaClass.getField("sdk").get(component)
    val client = provider.javaClass.getMethod("get").invoke(provider) as PepperApiClient
    if (client.baseUrl != server.baseUrl()) client.setBaseUrl(server.baseUrl())
  }

  /**
   * A started app is a new process: no dialog is on screen yet. The tests share one JVM, so the
   * dialogs' static register (one dialog a type) is emptied, as a new process has it.
   */
  private fun freshProcess() = CustomDialogFragment.activeDialogTypes.clear()

  /**
   * Crashlytics' uncaught-exception handler ends the process after recording; here Firebase's own
   * background work fails for want of a network (firebase.xml names no real project), which would end
   * the test JVM. Such errors are printed instead.
   */
  private fun keepProcessAlive() {
    if (Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name?.startsWith("com.google.firebase") == true) {
      Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error") }
    }
  }

  /**
   * Launches the activity [intent] names, as Android does: created, started and resumed; the one
   * it covers is paused and stopped, and destroyed when it is finishing.
   */
  @Suppress("UNCHECKED_CAST")
  private fun launch(intent: Intent) {
    val name = intent.component?.className
      ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
      ?: error("no activity answers $intent")
    val type = app.classLoader.loadClass(name) as Class<Activity>
    val previous = controllers.lastOrNull()
    previous?.pause()
    val controller = Robolectric.buildActivity(type, intent).setup()
    if (previous != null) {
      previous.stop()
      if (previous.get().isFinishing) {
        previous.destroy()
        controllers.remove(previous)
      }
    }
    controllers += controller
    chain += name
  }

  /**
   * Runs the main looper (and lets the background threads answer) until the resumed screen starts
   * another, or until [maxMillis] pass; gives the started screen's intent, or null. A screen that
   * finishes gives way to the one below it.
   */
  private fun runUntilNextScreen(maxMillis: Long): Intent? {
    val mainLooper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
      mainLooper.idleFor(Duration.ofMillis(50))
      keepProcessAlive()
      val next = shadowOf(app).nextStartedActivity
      if (next != null) return next
      val top = controllers.last()
      if (top.get().isFinishing && controllers.size > 1) {
        top.pause().stop().destroy()
        controllers.remove(top)
        controllers.last().start().resume()
      } else if (top.get().isFinishing) {
        return null
      }
      Thread.sleep(20)
    }
    return null
  }

  companion object {
    const val MAX_SCREENS = 12
    /** How long the boot (three calls to the stand-in) may take before its screen counts as the first. */
    const val BOOT_MILLIS = 30_000L
    /** How long a later screen runs before it counts as the one that stays. */
    const val SETTLE_MILLIS = 3_000L
  }
}
