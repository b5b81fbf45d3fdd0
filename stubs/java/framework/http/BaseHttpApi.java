// Stand-in for framework.http.BaseHttpApi (the maker's framework): the shared OkHttp client that sends the login token, and Gson adapters for loosely typed replies.
package framework.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseHttpApi {

    /** One connection pool and dispatcher for every client of the app. */
    private static final OkHttpClient SHARED = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private OkHttpClient httpClient;

    /** Reads true/false, 1/0 and "true"/"1". */
    public final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            }
            if (token == JsonToken.NUMBER) {
                return in.nextDouble() != 0;
            }
            String text = in.nextString().trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
    };

    /** Reads numbers, and numbers sent as strings ("" is no value). */
    public final TypeAdapter<Number> numberAdapter = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String text = in.nextString().trim();
            if (text.isEmpty()) {
                return null;
            }
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return Double.parseDouble(text);
            }
        }
    };

    /** Reads strings, and numbers or booleans as their text. */
    public final TypeAdapter<String> stringAdapter = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            return in.nextString();
        }
    };

    /** The client every service of this api uses: each request carries "Authorization: bearer <token>" once logged in. */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = SHARED.newBuilder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = getToken();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("Authorization", "bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return httpClient;
    }

    /** The login token; none by default. */
    public String getToken() {
        return "";
    }
}
