// Stand-in for `am start`'s extras: KEY=VALUE words turned into an intent's extras.
package heating.device;

import android.os.Bundle;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * `KEY=VALUE ...`: VALUE is a string extra, or `CLASSNAME:JSON` for an extra that Gson builds
 * from the JSON (a Serializable or Parcelable), e.g. `java.lang.Integer:3`,
 * `com.x.Model:{"id":1}`, `java.util.ArrayList<com.x.Model>:[{"id":1}]`.
 */
final class Extras {

    /** A space before `KEY=` starts the next extra; a value may hold spaces (JSON). */
    private static final Pattern NEXT = Pattern.compile("\\s+(?=[A-Za-z_][\\w.$-]*=)");
    private static final Pattern TYPED = Pattern.compile("([A-Za-z_$][\\w.$]*(?:<[\\w.$<>, ]*>)?):(.*)", Pattern.DOTALL);

    private Extras() {
    }

    static Bundle parse(String words, ClassLoader loader) {
        Bundle extras = new Bundle();
        if (words.trim().isEmpty()) {
            return extras;
        }
        for (String word : NEXT.split(words.trim())) {
            int eq = word.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("not KEY=VALUE: " + word);
            }
            String key = word.substring(0, eq);
            String value = word.substring(eq + 1);
            Matcher typed = TYPED.matcher(value);
            Type type = typed.matches() && typed.group(1).contains(".") ? type(typed.group(1), loader) : null;
            if (type == null) {
                extras.putString(key, value);
                continue;
            }
            Object object = new Gson().fromJson(typed.group(2), type);
            if (object instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) object);
            } else if (object instanceof Serializable) {
                extras.putSerializable(key, (Serializable) object);
            } else {
                throw new IllegalArgumentException(key + ": " + typed.group(1) + " is neither Serializable nor Parcelable");
            }
        }
        return extras;
    }

    /** `a.B` or `a.B<c.D, ...>`; null when the raw class doesn't load (then the value is a string). */
    private static Type type(String name, ClassLoader loader) {
        int lt = name.indexOf('<');
        Class<?> raw;
        try {
            raw = Class.forName((lt < 0 ? name : name.substring(0, lt)).trim(), false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (lt < 0) {
            return raw;
        }
        List<Type> arguments = new ArrayList<>();
        String inner = name.substring(lt + 1, name.lastIndexOf('>'));
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= inner.length(); i++) {
            char c = i < inner.length() ? inner.charAt(i) : ',';
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            } else if (c == ',' && depth == 0) {
                Type argument = type(inner.substring(start, i).trim(), loader);
                if (argument == null) {
                    throw new IllegalArgumentException("no class " + inner.substring(start, i).trim());
                }
                arguments.add(argument);
                start = i + 1;
            }
        }
        return TypeToken.getParameterized(raw, arguments.toArray(new Type[0])).getType();
    }
}
