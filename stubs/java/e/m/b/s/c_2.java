// Stand-in for com.google.gson.annotations.SerializedName under its scrambled name (Gson); honoured by the Gson that e.m.b.f_2 builds.
package e.m.b.s;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {

    String value();

    String[] alternate() default {};
}
