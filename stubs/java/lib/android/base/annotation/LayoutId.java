// Stand-in for the maker's layout annotation (all its names: LayoutId, ContentView, ContentLayout, BindLayout, ...).
package lib.android.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout resource an activity or fragment shows; the base classes read it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutId {

    int value();
}
