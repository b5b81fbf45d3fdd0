/*
 * Converts Retrofit request and response bodies with a supplied Gson. Outgoing values are written
 * as UTF-8 JSON. Each response it converts is first checked against the common wrapper's status
 * before the typed adapter reads it. The checks run in order (empty body, session validity, error
 * code 3001, success flag), and each failure ends in an exception. On success, a null result is
 * replaced before decoding, so typed callers get an empty value instead of null.
 */
package app.http;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.eltalix.hdheating.app.App;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

import lib.android.base.util.LogUtils;

import net.gtr.framework.exception.IgnoreRunTimeError;
import net.gtr.framework.rx.model.BaseModel;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义json转换工厂
 */
public class JsonConverterFactory extends Converter.Factory {


    //MediaType 内容类型
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");
    public final Gson gson;

    public static Charset getCharset() {
        return CHARSET_UTF8;
    }

    public static MediaType getMediaType() {
        return MEDIA_TYPE_JSON;
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    public JsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returns a converter for every body type, so this factory serializes any @Body that
        // Retrofit's built-in converters do not already handle, such as a list of ids.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestConverter<>(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is chosen from the full declared type, for example
        // CernoHttpCommonResponse<List<X>>, whose first type argument List<X> is what sets
        // listResult.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        JsonResponseConverter<?> converter = new JsonResponseConverter<>(gson, adapter);
        // A result declared as a list reads an empty array where the server sends null.
        converter.listResult = type instanceof ParameterizedType && Collection.class.isAssignableFrom(
                TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType());
        return converter;
    }

    public final class JsonRequestConverter<T> implements Converter<T, RequestBody> {

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The JSON is written into an in-memory buffer; closing the JsonWriter flushes the
            // OutputStreamWriter, so every byte is in the buffer before it is read out as the
            // body.
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), getCharset());
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(getMediaType(), buffer.readByteString());
        }
    }

    /**
     * 数据响应格式类
     */
    public final class JsonResponseConverter<T> implements Converter<ResponseBody, T> {


        public final Gson gson;

        public final TypeAdapter<T> adapter;
        public boolean listResult;

        public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            // The whole body is read into a string first because it is parsed more than once: as
            // the raw wrapper for its status, then by the typed adapter.
            String responseString = value.string();
            LogUtils.log("responseString = " + responseString);
            if (TextUtils.isEmpty(responseString)) {
                value.close();
                throw new RuntimeException("后台返回数异常(为空)");
            }
            // Parsing into the raw wrapper class gives access to the status fields without knowing
            // the result type.
            CernoHttpCommonResponse response = gson.fromJson(responseString,CernoHttpCommonResponse.class);
            // The session check runs before the generic error check. An expired session therefore
            // broadcasts the validity_broadcast intent and raises IgnoreRunTimeError rather than
            // an ordinary error message.
            if(response.isNotValidity()){
                LogUtils.log("responseString = " + responseString);
                value.close();

                Intent intent = new Intent("validity_broadcast");
                App.getInstance().sendBroadcast(intent);

                throw  new IgnoreRunTimeError("用户数据已过期，请重新登录");
            }else if(response.getErrCode() == 3001){
                throw new RuntimeException("商品已下架");
            }else if (!response.isResponseOK()){
                value.close();
                LogUtils.log("responseString = " + responseString);
                // The failed result is read as a BaseModel to supply a message detail. It uses the
                // first element when the result is a non-empty list, and the result object
                // otherwise; a null or empty result leaves a default BaseModel.
                CernoHttpCommonResponse commonResponse = new Gson().fromJson(responseString,CernoHttpCommonResponse.class);
                BaseModel baseModel = new BaseModel();
                if(commonResponse.getResult() instanceof List){
                    List list = (List) commonResponse.getResult();
                    if(list.size()>0){
                        String json = new Gson().toJson(list.get(0));
                        baseModel = new Gson().fromJson(json,BaseModel.class);
                    }
                }else if(commonResponse.getResult() instanceof Object){
                    String json = new Gson().toJson(commonResponse.getResult());
                    if(!TextUtils.isEmpty(json)){
                        baseModel = new Gson().fromJson(json,BaseModel.class);
                    }
                }
                // The thrown message prefers the wrapper's errDesc and falls back to the
                // BaseModel's detail only when errDesc is empty.
                String message = "";
                if(!TextUtils.isEmpty(response.getErrDesc())){
                    message = response.getErrDesc();
                }else {
                    if(!TextUtils.isEmpty(response.getErrDesc())){
                        message = response.getErrDesc();
                    }else{
                        message = baseModel.getMsgDetail();
                    }
                }
                throw new RuntimeException(message);
            }
            try {
                // A null result is replaced in the string's own tree, so its other fields stay. For
                // example, "result":null becomes "result":{}, or "result":[] for a list result, so
                // the typed adapter reads an empty value.
                if(response.getResult() == null){
                    JsonObject tree = gson.fromJson(responseString, JsonObject.class);
                    tree.add("result", listResult ? new JsonArray() : new JsonObject());
                    responseString = tree.toString();
                }
            } catch (Exception e) {
                // If the tree cannot be rebuilt, the error is only printed and the unmodified
                // string is decoded, leaving the result null.
                e.printStackTrace();
            }
            // The string is turned back into bytes with the response's declared charset, or UTF-8
            // when none is given, and read with that same charset, so the round trip keeps each
            // character.
            MediaType mediaType = value.contentType();
            //得到MediaType.charset（）会指定由特定MediaType.charset（Charset元编码,否默认值）
            Charset charset = mediaType != null ? mediaType.charset(getCharset()) : getCharset();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(responseString.getBytes(charset));
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(inputStreamReader);

            try {
                // The finally block closes the body whether the typed read succeeds or throws, for
                // example on JSON that does not match T.
                return adapter.read(jsonReader);
            } finally {
                value.close();
            }
        }
    }
}
