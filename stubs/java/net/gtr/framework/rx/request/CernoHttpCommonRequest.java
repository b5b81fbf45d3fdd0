// Stand-in for net.gtr.framework.rx.request.CernoHttpCommonRequest (the maker's framework): request parameters by name, sent as a JSON body.
package net.gtr.framework.rx.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import java.util.LinkedHashMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CernoHttpCommonRequest extends LinkedHashMap<String, Object> {

    /** The media type of app.http.JsonConverterFactory. */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    // org.json values are written as the JSON they hold, not as their fields.
    private static final JsonSerializer<Object> ORG_JSON =
            (src, type, context) -> JsonParser.parseString(src.toString());

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(org.json.JSONArray.class, ORG_JSON)
            .registerTypeHierarchyAdapter(org.json.JSONObject.class, ORG_JSON)
            .create();

    private String toJson() {
        return GSON.toJson(this);
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(MEDIA_TYPE_JSON, toJson());
    }

    /** The parameters by name, for @QueryMap calls. */
    public TreeMap<String, Object> toRequestMap() {
        return new TreeMap<>(this);
    }
}
