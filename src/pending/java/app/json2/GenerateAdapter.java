/*
 * Runtime-visible annotation carrying a flag for whether an adapter is to be generated.
 */
package app.json2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GenerateAdapter {
    boolean generateAdapter();
}
