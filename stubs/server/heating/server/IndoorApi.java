// Stand-in for the heating cloud's indoor-temperature (room temperature entry) service.
package heating.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * POST heat-system/mgnt/room-temp-entry/page, addCopyingTemp, updateCopyingTemp;
 * DELETE .../delCopyingTemp?ids=; GET .../listDepartment, .../listUnit.
 *
 * <p>A record is signed when it has a signature image (urlName). signFlag 2 asks for signed
 * records, 1 for unsigned ones, none (or 0) for all. monthTitle is the record's month, "yyyy-MM".
 */
final class IndoorApi extends Api {

    static final String[] FIELDS = {"buildNum", "cell", "roomNum", "departmentName", "unitCim", "unitName",
            "remarks", "temp1", "temp2", "temp3", "urlName", "isClose", "isAddArea", "isChangeWay", "isChangeTemdev",
            "isInstallDevs", "isCovered", "isOtherDamage", "isWater", "isModify", "isDecorate"};

    IndoorApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("POST", "heat-system/mgnt/room-temp-entry/page", this::page);
        route("POST", "heat-system/mgnt/room-temp-entry/addCopyingTemp", this::add);
        route("POST", "heat-system/mgnt/room-temp-entry/updateCopyingTemp", this::update);
        route("DELETE", "heat-system/mgnt/room-temp-entry/delCopyingTemp", this::delete);
        route("GET", "heat-system/mgnt/room-temp-entry/listDepartment", this::departments);
        route("GET", "heat-system/mgnt/room-temp-entry/listUnit", this::units);
    }

    /** The project's records of the day (or month) in dayKey and of the signFlag, newest first, paged. */
    Object page(Req r) {
        JsonObject p = project(r);
        String day = dayKey(r.str("dayKey"));
        long sign = r.num("signFlag", 0);
        List<JsonObject> records = of("indoorTemps", p);
        records.sort((x, y) -> s(y, "createTime").compareTo(s(x, "createTime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : records) {
            boolean signed = !s(t, "urlName").isEmpty();
            if ((!day.isEmpty() && !s(t, "dayKey").startsWith(day)) || (sign == 2 && !signed) || (sign == 1 && signed)) {
                continue;
            }
            rows.add(model(t));
        }
        return page(rows, r.page(20));
    }

    /** A record as IndoorTemperatureItemData.ResultBean reads it. */
    JsonObject model(JsonObject t) {
        JsonObject out = copy(t);
        out.addProperty("monthTitle", s(t, "dayKey").length() >= 7 ? s(t, "dayKey").substring(0, 7) : "");
        boolean signed = !s(t, "urlName").isEmpty();
        out.addProperty("confirmStatus", signed ? "已确认" : "未确认");
        out.addProperty("signFlag", signed ? 2 : 1);
        if (signed && !s(t, "urlName").matches("^[a-z]+:.*")) {
            out.addProperty("urlName", server.url() + s(t, "urlName"));
        }
        return out;
    }

    /** A new record of the project; its unit, building, room and a temperature are required. */
    Object add(Req r) {
        JsonObject p = project(r);
        JsonObject t = obj("projectNo", s(p, "projectNo"), "createTime", now());
        fill(t, r);
        String day = dayKey(r.str("dayKey"));
        t.addProperty("dayKey", day.length() == 10 ? day : format(System.currentTimeMillis(), DAY));
        check(t);
        store.add("indoorTemps", t);
        return new JsonPrimitive(l(t, "id"));
    }

    /** Changes the given fields of the record named by id. */
    Object update(Req r) {
        JsonObject t = store.byId("indoorTemps", r.str("id"));
        if (t == null) {
            throw error(404, "记录不存在");
        }
        fill(t, r);
        check(t);
        t.addProperty("modifyTime", now());
        return new JsonPrimitive(1);
    }

    /** ids: one id or several joined by commas. */
    Object delete(Req r) {
        int removed = 0;
        for (String id : r.list("ids")) {
            if (store.remove("indoorTemps", id)) {
                removed++;
            }
        }
        if (removed == 0) {
            throw error(404, "记录不存在");
        }
        return new JsonPrimitive(removed);
    }

    /** The names of the project's measuring departments. */
    Object departments(Req r) {
        List<String> names = new ArrayList<>();
        for (JsonObject dep : of("departments", project(r))) {
            names.add(s(dep, "name"));
        }
        return arr(names);
    }

    /** The units of a department (useFlag 1: those in use). */
    Object units(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dep : store.all("departments")) {
            if (!s(dep, "name").equals(r.str("departmentName"))) {
                continue;
            }
            for (JsonObject u : list(dep, "units")) {
                if (!r.has("useFlag") || r.num("useFlag", 1) == (u.has("useFlag") ? l(u, "useFlag") : 1)) {
                    out.add(obj("unitCim", s(u, "unitCim"), "unitName", s(u, "unitName"), "deviceId", s(u, "deviceId"),
                            "departmentName", s(dep, "name"), "useFlag", u.has("useFlag") ? l(u, "useFlag") : 1));
                }
            }
        }
        return arr(out);
    }

    private void fill(JsonObject t, Req r) {
        for (String k : FIELDS) {
            if (r.get(k) != null) {
                t.add(k, r.get(k));
            }
        }
        for (JsonObject dep : store.all("departments")) {
            for (JsonObject u : list(dep, "units")) {
                if (s(u, "unitCim").equals(s(t, "unitCim"))) {
                    t.addProperty("unitName", s(u, "unitName"));
                    t.addProperty("deviceId", s(u, "deviceId"));
                    t.addProperty("departmentName", s(dep, "name"));
                    t.addProperty("clusterName", s(dep, "clusterName"));
                }
            }
        }
    }

    private static void check(JsonObject t) {
        if (s(t, "unitCim").isEmpty()) {
            throw error(1301, "请选择机组");
        }
        if (s(t, "buildNum").isEmpty() || s(t, "roomNum").isEmpty()) {
            throw error(1302, "请填写楼号和房间号");
        }
        if (s(t, "temp1").isEmpty() && s(t, "temp2").isEmpty() && s(t, "temp3").isEmpty()) {
            throw error(1303, "请输入温度");
        }
    }
}
