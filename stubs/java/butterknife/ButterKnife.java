// Stand-in for butterknife.ButterKnife (ButterKnife library).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Binds a target through its generated {@code <TargetClass>_ViewBinding}: the class of the target,
 * or of its nearest superclass that has one, is constructed with (target, source view).
 */
public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        // Each call looks up the binding class again, unlike ButterKnife, which caches the binding
        // constructor it finds for each class.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            Class<?> binding;
            try {
                binding = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            return construct(binding, cls, target, source);
        }
        return Unbinder.EMPTY;
    }

    private static Unbinder construct(Class<?> binding, Class<?> targetClass, Object target, View source) {
        for (Constructor<?> constructor : binding.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 2 && types[0].isAssignableFrom(targetClass) && types[1] == View.class) {
                try {
                    return (Unbinder) constructor.newInstance(target, source);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException("Unable to create binding instance.", cause);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Unable to invoke " + constructor, e);
                }
            }
        }
        throw new RuntimeException("Unable to find binding constructor for " + binding.getName());
    }
}
