/*
 * Reports whether the device runs Android 15 or later; loading the object first calls
 * SdkExtensions.checkExtension for several codes, on API 30 and up only.
 */
package app.platform

import android.os.Build
import app.sdk.SdkExtensions
import java.util.Locale

/** Android SDK version utilities */
object PlatformVersion {
	init {
		val sdkVersion = Build.VERSION.SDK_INT
		if (sdkVersion >= 30) SdkExtensions.checkExtension(Build.VERSION_CODES.R)
		if (sdkVersion >= 30) SdkExtensions.checkExtension(Build.VERSION_CODES.S)
		if (sdkVersion >= 30) SdkExtensions.checkExtension(Build.VERSION_CODES.TIRAMISU)
		if (sdkVersion >= 30) SdkExtensions.checkExtension(1000000)
	}
	fun isAtLeastAndroid15(): Boolean {
		val sdkVersion = Build.VERSION.SDK_INT
		return when {
			sdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> true
			// A preview build on API 34 also counts when its codename sorts, ignoring case, at or
			// after VanillaIceCream.
			sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
			Build.VERSION.CODENAME != "REL" &&
				Build.VERSION.CODENAME.uppercase(Locale.ROOT)
				 >= "VanillaIceCream".uppercase(Locale.ROOT) -> true
			else -> false
		}
	}
}
