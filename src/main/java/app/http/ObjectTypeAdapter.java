/*
 * Reads arbitrary JSON into plain Java values. Arrays become ArrayLists, objects become
 * insertion-ordered maps, and numbers become Integer, Long or Double according to their value, not
 * always Double. Reading recurses through read for each nested value, and writing is handed to the
 * Object adapter of a plain Gson instance.
 */
package app.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObjectTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter<Object> objectAdapter;

    public ObjectTypeAdapter(){
        objectAdapter = new Gson().getAdapter(Object.class);
    }

    @Override
    public Object read(JsonReader input) throws IOException {
        JsonToken token = input.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                input.beginArray();
                while (input.hasNext()) {
                    list.add(read(input));
                }
                input.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                input.beginObject();
                while (input.hasNext()) {
                    // A repeated name keeps its last value, since put overwrites the earlier
                    // entry.
                    map.put(input.nextName(), read(input));
                }
                input.endObject();
                return map;
            case STRING:
                return input.nextString();
            case NUMBER:
                // The literal is read as text so it can be tested exactly: "3" gives Integer 3,
                // and "3000000000", which overflows int, gives Long.
                String num = input.nextString();
                try {
                    long exact = Long.parseLong(num);
                    if(exact==(int)exact){
                        return (int)exact;
                    }
                    return exact;
                } catch (NumberFormatException e) {
                    // Not a plain integer literal; handled as double below.
                }
                // Literals with a fraction or exponent land here; values above the largest long
                // stay Double, so "1e20" is returned as 1.0E20.
                double dub = Double.parseDouble(num);
                if(dub>9.223372036854776E18){
                    return dub;
                }
                // A whole double such as "2.0" becomes Integer 2, while "2.5" fails the equality
                // and stays Double.
                long l = (long) dub;
                if(dub==(double)l){
                    // Whole numbers become Integer when they fit, otherwise Long
                    if(l==(int)l){
                        return (int)l;
                    }
                    return l;
                }
                return dub;
            case BOOLEAN:
                return input.nextBoolean();
            case NULL:
                input.nextNull();
                return null;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        objectAdapter.write(out,value);
    }
}
