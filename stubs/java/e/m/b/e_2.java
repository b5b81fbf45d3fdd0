// Stand-in for com.google.gson.Gson under its scrambled name (Gson): hands on to a Gson built by e.m.b.f_2.
package e.m.b;

import com.google.gson.Gson;

public class e_2 {

    private final Gson gson;

    public e_2() {
        gson = new f_2().b();
    }

    /** toJson(Object) */
    public String r(Object src) {
        return gson.toJson(src);
    }
}
