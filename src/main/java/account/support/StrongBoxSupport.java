/*
 * Sets whether keys built from the given Keystore spec builder are StrongBox-backed.
 */
package account.support;

import android.security.keystore.KeyGenParameterSpec;

public abstract class StrongBoxSupport {
    public static void setStrongBox(KeyGenParameterSpec.Builder builder, boolean strongBox) {
        builder.setIsStrongBoxBacked(strongBox);
    }
}
