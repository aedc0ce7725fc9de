package start

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner, with the manifest's content providers installed between the
 * Application's attach and its onCreate, as Android does. androidx.startup's InitializationProvider
 * is one of them: it runs the app's initializers (com.elnono.tenants.tenantname.initializers)
 * before TenantApplication.onCreate. Robolectric has the switch on its test environment but sets
 * it nowhere itself, so this runner sets it before the application is set up, and clears it
 * after the test (sandboxes are shared with other test classes).
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
  private var environment: Any? = null

  override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
    environment = (sandbox as AndroidSandbox).testEnvironment
    installContentProviders(true)
    super.beforeTest(sandbox, method, bootstrappedMethod)
  }

  override fun finallyAfterTest(method: FrameworkMethod) {
    try {
      super.finallyAfterTest(method)
    } finally {
      installContentProviders(false)
    }
  }

  private fun installContentProviders(install: Boolean) {
    val env = environment ?: return
    env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, install)
  }
}
