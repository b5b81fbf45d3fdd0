// Stand-in for com.google.gson.GsonBuilder under its scrambled name (Gson): hands on to a real GsonBuilder.
package e.m.b;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import e.m.b.s.c_2;

public class f_2 {

    private final GsonBuilder builder;

    public f_2() {
        // The scrambled @c_2 is the app's SerializedName: its value names the field, its
        // alternates are read as well.
        builder = new GsonBuilder()
                .setFieldNamingStrategy(new SerializedNameStrategy())
                .registerTypeAdapterFactory(new AlternateNamesFactory());
    }

    /** registerTypeAdapter(Type, Object) */
    public f_2 c(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    /** setLenient() */
    public f_2 e() {
        builder.setLenient();
        return this;
    }

    /** create() */
    public Gson b() {
        return builder.create();
    }

    static final class SerializedNameStrategy implements FieldNamingStrategy {
        @Override
        public String translateName(Field f) {
            c_2 name = f.getAnnotation(c_2.class);
            return name != null ? name.value() : f.getName();
        }
    }

    /**
     * For classes with an alternate name on a @c_2 field: moves an alternate key of the JSON object
     * to the field's name before the usual reading.
     */
    static final class AlternateNamesFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final List<c_2> names = new ArrayList<>();
            for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (c.isInterface() || c.isArray() || c.getName().startsWith("java.")) {
                    return null;
                }
                for (Field field : c.getDeclaredFields()) {
                    c_2 name = field.getAnnotation(c_2.class);
                    if (name != null && name.alternate().length > 0 && !Modifier.isStatic(field.getModifiers())) {
                        names.add(name);
                    }
                }
            }
            if (names.isEmpty()) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = elements.read(in);
                    if (tree != null && tree.isJsonObject()) {
                        JsonObject object = tree.getAsJsonObject();
                        for (c_2 name : names) {
                            for (String alternate : name.alternate()) {
                                if (object.has(alternate)) {
                                    object.add(name.value(), object.remove(alternate));
                                }
                            }
                        }
                    }
                    return delegate.fromJsonTree(tree);
                }
            };
        }
    }
}
