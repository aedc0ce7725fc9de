package app.json2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Ignored {
    boolean ignore() default false;

    String name() default "\u0000";
}
