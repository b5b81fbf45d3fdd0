// Stand-in for the heating cloud's device services: real-time data, monitoring levels, diagrams.
package heating.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET center-service/device/listByType, .../queryDeviceItemRealData,
 * service-applet-wechat/mgnt/monitor/group-level, .../monitor/device-list,
 * center-service/gis/listGisMxInfo, center-service/heatOperationDepartment/listClusterLevel.
 *
 * <p>A device has a source (index into deviceSources), a type, a monitoring level, an online state
 * and items (readings) with an alarm flag.
 */
final class DeviceApi extends Api {

    DeviceApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("GET", "center-service/device/listByType", this::listByType);
        route("GET", "center-service/device/queryDeviceItemRealData", this::itemRealData);
        route("GET", "service-applet-wechat/mgnt/monitor/group-level", this::groupLevel);
        route("GET", "service-applet-wechat/mgnt/monitor/device-list", this::deviceList);
        route("GET", "center-service/gis/listGisMxInfo", this::diagrams);
        route("GET", "center-service/heatOperationDepartment/listClusterLevel", this::clusterLevels);
    }

    /** One group per source (in source order, empty ones too) with the project's devices of it. */
    Object listByType(Req r) {
        JsonObject p = project(r);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject src : store.all("deviceSources")) {
            List<JsonObject> devices = new ArrayList<>();
            for (JsonObject dv : of("devices", p)) {
                if (l(dv, "source") == l(src, "flag")) {
                    devices.add(obj("deviceId", s(dv, "deviceId"), "deviceName", s(dv, "deviceName"),
                            "deviceTypeCode", s(dv, "deviceTypeCode")));
                }
            }
            groups.add(obj("flag", l(src, "flag"), "name", s(src, "name"), "dataMapper", devices));
        }
        return arr(groups);
    }

    Object itemRealData(Req r) {
        JsonObject dv = store.find("devices", "deviceId", r.str("deviceId"));
        if (dv == null) {
            throw error(404, "设备不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonObject it : list(dv, "items")) {
            out.add(obj("deviceId", s(dv, "deviceId"), "indexs", i++, "itemName", s(it, "name"), "alias", s(it, "alias"),
                    "val", s(it, "value"), "unit", s(it, "unit"), "decimalPlace", l(it, "decimalPlace"),
                    "parameterType", l(it, "parameterType"), "parameterTypeName", s(it, "parameterTypeName"),
                    "dateTime", s(dv, "time")));
        }
        return arr(out);
    }

    /** The project's monitoring groups with their level trees (platFormId must match). */
    Object groupLevel(Req r) {
        JsonObject p = project(r);
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject g : of("monitorGroups", p)) {
            if (r.has("platFormId") && r.num("platFormId", 0) != l(g, "platFormId")) {
                continue;
            }
            List<JsonObject> levels = new ArrayList<>();
            for (JsonObject lv : list(g, "levels")) {
                levels.add(level(lv, 0));
            }
            details.add(obj("typeId", l(g, "typeId"), "typeName", s(g, "typeName"), "sorting", l(g, "sorting"),
                    "platFormId", l(g, "platFormId"), "multiLevel", true, "levelInfos", levels));
        }
        return obj("projectNo", s(p, "projectNo"), "platFormId", r.num("platFormId", 2), "type", 1,
                "functionModelType", "01", "details", details);
    }

    /** A level as LevelInfosBean reads it: mxgraphInfos and children always lists. */
    private static JsonObject level(JsonObject lv, long pid) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : list(lv, "children")) {
            children.add(level(c, l(lv, "levelId")));
        }
        List<JsonObject> graphs = new ArrayList<>();
        if (!s(lv, "mxCode").isEmpty()) {
            graphs.add(obj("mxCode", s(lv, "mxCode"), "mxgraphName", s(lv, "mxgraphName")));
        }
        return obj("levelId", l(lv, "levelId"), "levelName", s(lv, "levelName"), "pid", pid,
                "mxCode", s(lv, "mxCode").isEmpty() ? null : s(lv, "mxCode"),
                "mxgraphName", s(lv, "mxgraphName").isEmpty() ? null : s(lv, "mxgraphName"),
                "mxgraphInfos", graphs, "mxCodes", new ArrayList<>(), "children", children);
    }

    /** The devices of a level (levelId, or the level of mxCode) and of its sub-levels, by type. */
    Object deviceList(Req r) {
        JsonObject lv = null;
        for (JsonObject g : store.all("monitorGroups")) {
            for (JsonObject top : list(g, "levels")) {
                lv = lv != null ? lv : findLevel(top, "levelId", r.str("levelId"));
            }
        }
        for (JsonObject g : store.all("monitorGroups")) {
            for (JsonObject top : list(g, "levels")) {
                lv = lv != null ? lv : findLevel(top, "mxCode", r.str("mxCode"));
            }
        }
        if (lv == null) {
            throw error(404, "分组不存在");
        }
        long levelId = l(lv, "levelId");
        List<String> ids = new ArrayList<>();
        collect(lv, ids);
        Map<Long, JsonObject> byType = new LinkedHashMap<>();
        List<JsonObject> devices = store.all("devices");
        devices.sort((a, b) -> Long.compare(l(a, "devicetypeId"), l(b, "devicetypeId")));
        for (JsonObject dv : devices) {
            if (!ids.contains(s(dv, "levelId"))) {
                continue;
            }
            JsonObject type = byType.computeIfAbsent(l(dv, "devicetypeId"), k -> obj("devicetypeId", k,
                    "devicetypeName", s(dv, "devicetypeName"), "modelCode", s(dv, "modelCode"), "indexs", byType.size(),
                    "mxgraphLevelId", levelId, "deviceAndDeviceItemVos", new ArrayList<>()));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject it : list(dv, "items")) {
                items.add(obj("name", s(it, "name"), "alias", s(it, "alias"), "value", s(it, "value"), "unit", s(it, "unit"),
                        "alarm", b(it, "alarm"), "modelItemCode", s(it, "modelItemCode"), "subjectCim", s(dv, "cim"),
                        "decimalPlace", s(it, "decimalPlace"), "dataType", "DOUBLE", "itemType", "ANALOG",
                        "modelType", s(dv, "modelCode"), "nodeId", s(dv, "deviceId") + "." + s(it, "modelItemCode"),
                        "acquisitionMethod", "AUTO"));
            }
            type.getAsJsonArray("deviceAndDeviceItemVos").add(obj("deviceId", s(dv, "deviceId"), "cim", s(dv, "cim"),
                    "deviceName", s(dv, "deviceName"), "subjectName", s(dv, "deviceName"), "devicetypeId", l(dv, "devicetypeId"),
                    "indexs", type.getAsJsonArray("deviceAndDeviceItemVos").size(), "modelCode", s(dv, "modelCode"),
                    "mxgraphLevelId", l(dv, "levelId"), "online", b(dv, "online"), "itemVos", items));
        }
        return arr(new ArrayList<>(byType.values()));
    }

    /** The level (or sub-level) whose member has the value; null for an empty value. */
    private static JsonObject findLevel(JsonObject lv, String member, String value) {
        if (!value.isEmpty() && s(lv, member).equals(value)) {
            return lv;
        }
        for (JsonObject c : list(lv, "children")) {
            JsonObject f = findLevel(c, member, value);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static void collect(JsonObject lv, List<String> ids) {
        ids.add(s(lv, "levelId"));
        for (JsonObject c : list(lv, "children")) {
            collect(c, ids);
        }
    }

    /** The project's diagrams of the type (id: the project id). */
    Object diagrams(Req r) {
        JsonObject p = store.byId("projects", r.str("id"));
        if (p == null) {
            p = project(r);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dg : of("diagrams", p)) {
            if (!r.has("type") || r.num("type", 1) == l(dg, "type")) {
                out.add(obj("id", l(dg, "id"), "name", s(dg, "name"), "mxgraphId", l(dg, "mxgraphId"), "dataLevel", 1,
                        "hasChild", false, "children", new ArrayList<>()));
            }
        }
        return arr(out);
    }

    /** The project's departments, clusters and their stations with diagrams, as a three-level tree. */
    Object clusterLevels(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dep : of("clusters", project(r))) {
            out.add(node(dep, null, 1));
        }
        return arr(out);
    }

    private static JsonObject node(JsonObject n, JsonObject parent, int level) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : list(n, "children")) {
            children.add(node(c, n, level + 1));
        }
        JsonObject out = obj("id", l(n, "id"), "name", s(n, "name"), "dataLevel", level, "hasChild", !children.isEmpty(),
                "children", children, "mxgraphId", l(n, "mxgraphId"), "mxType", l(n, "mxType"),
                "devtypeId", l(n, "devtypeId"), "deviceId", s(n, "deviceId"));
        if (parent != null) {
            out.addProperty("parentId", l(parent, "id"));
            out.addProperty("parentName", s(parent, "name"));
        }
        return out;
    }
}
