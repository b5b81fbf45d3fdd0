// Stand-in for the heating cloud's home-page services: projects, weather, heat panel and counts.
package heating.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GET service-applet-wechat/mgnt/homePage/queryProjects, .../queryWeather,
 * center-service/heatProject/list, heat-system/app/homepage/appHeatOverviewVO/{projectNo},
 * .../appMessageNumVO/{projectNo}, center-service/app/appHomepageData.
 */
final class HomeApi extends Api {

    HomeApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("GET", "service-applet-wechat/mgnt/homePage/queryProjects", this::queryProjects);
        route("GET", "center-service/heatProject/list", this::allProjects);
        route("GET", "service-applet-wechat/mgnt/homePage/queryWeather", this::weather);
        route("GET", "heat-system/app/homepage/appHeatOverviewVO/{projectNo}", this::heatOverview);
        route("GET", "heat-system/app/homepage/appMessageNumVO/{projectNo}", this::messageNum);
        route("GET", "center-service/app/appHomepageData", this::homepageData);
    }

    /** The user's projects on the asked platform (platFormId), in store order. */
    Object queryProjects(Req r) {
        String platform = r.str("platFormId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : userProjects(r.user)) {
            if (platform.isEmpty() || Arrays.asList(s(p, "platformIds").split(",")).contains(platform)) {
                out.add(projectModel(p));
            }
        }
        return arr(out);
    }

    Object allProjects(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : userProjects(r.user)) {
            out.add(projectModel(p));
        }
        return arr(out);
    }

    /** The weather of the project's place (or of the project nearest to latitude/longitude). */
    Object weather(Req r) {
        JsonObject p = r.has("projectNo") ? store.find("projects", "projectNo", r.str("projectNo")) : null;
        if (p == null && r.has("latitude") && r.has("longitude")) {
            double best = Double.MAX_VALUE;
            for (JsonObject q : store.all("projects")) {
                double dist = Math.pow(d(q, "latitude") - Double.parseDouble(r.str("latitude")), 2)
                        + Math.pow(d(q, "longitude") - Double.parseDouble(r.str("longitude")), 2);
                if (dist < best) {
                    best = dist;
                    p = q;
                }
            }
        }
        if (p == null) {
            throw error(404, "项目不存在");
        }
        return weatherModel(store, s(p, "cityIdWeather"), s(p, "projectName"));
    }

    static JsonObject weatherModel(Store store, String cityId, String projectName) {
        JsonObject w = store.find("weather", "cityId", cityId);
        if (w == null) {
            throw error(404, "暂无该城市天气");
        }
        JsonObject out = copy(w);
        out.addProperty("projectName", projectName);
        return out;
    }

    /** Heat figures summed over the project's stations and units; heating days from its season. */
    Object heatOverview(Req r) {
        JsonObject p = projectNo(r.str("projectNo"));
        double area = 0;
        double transfer = 0;
        double heating = 0;
        double today = 0;
        double real = 0;
        for (JsonObject st : of("stations", p)) {
            area += d(st, "area");
            transfer += d(st, "heatTransferArea");
            for (JsonObject u : list(st, "units")) {
                heating += d(u, "heatingArea");
                today += d(o(u, "readings"), "todayHeating");
                real += d(o(u, "readings"), "instantaneousHeat");
            }
        }
        return obj("heatingDays", String.valueOf(heatingDays(p)), "accumulatedHeat", d(p, "accumulatedHeat"),
                "planHeat", d(p, "planHeat"), "todayHeat", round(today, 2), "realHeat", round(real, 2),
                "totalArea", area, "heatTransferArea", transfer, "totalHeatingArea", heating);
    }

    /** Days since the season began (the whole season once it has ended; 0 before it starts). */
    static long heatingDays(JsonObject p) {
        Long start = time(s(p, "heatingStartDate"));
        Long end = time(s(p, "heatingEndDate"));
        if (start == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        long until = end != null && now > end ? end : now;
        return until < start ? 0 : (until - start) / 86_400_000L + 1;
    }

    /** Open work orders, running and stopped stations, unhandled alarms and the latest alarm. */
    Object messageNum(Req r) {
        JsonObject p = projectNo(r.str("projectNo"));
        int orders = 0;
        for (JsonObject o : of("workOrders", p)) {
            if (!s(o, "orderStatus").equals("OK")) {
                orders++;
            }
        }
        int running = 0;
        int stopped = 0;
        for (JsonObject st : of("stations", p)) {
            if (b(st, "online")) {
                running++;
            } else {
                stopped++;
            }
        }
        int unhandled = 0;
        JsonObject latest = null;
        for (JsonObject a : of("alarms", p)) {
            if (l(a, "status") == 0) {
                unhandled++;
            }
            if (latest == null || s(a, "startTime").compareTo(s(latest, "startTime")) > 0) {
                latest = a;
            }
        }
        return obj("workOrderNum", String.valueOf(orders), "runningNum", String.valueOf(running),
                "stopNum", String.valueOf(stopped), "unClearedAlarmNum", String.valueOf(unhandled),
                "routingInspectionNum", String.valueOf(of("inspections", p).size()),
                "alarmCentreHistoryDTO", latest == null ? null : AlarmApi.detail(latest));
    }

    /** Online/offline devices and cameras, unhandled/handled alarms and indoor records of the project. */
    Object homepageData(Req r) {
        JsonObject p = project(r);
        int devOn = 0;
        int devOff = 0;
        for (JsonObject dv : of("devices", p)) {
            if (b(dv, "online")) {
                devOn++;
            } else {
                devOff++;
            }
        }
        int camOn = 0;
        int camOff = 0;
        for (JsonObject g : of("videoGroups", p)) {
            for (JsonObject c : list(g, "cameras")) {
                if (s(c, "liveUrl").isEmpty()) {
                    camOff++;
                } else {
                    camOn++;
                }
            }
        }
        int alarmOn = 0;
        int alarmOff = 0;
        for (JsonObject a : of("alarms", p)) {
            if (l(a, "status") == 0) {
                alarmOn++;
            } else {
                alarmOff++;
            }
        }
        return obj("realDeviceOnlineNum", devOn, "realDeviceOfflineNum", devOff, "videoOnlineNum", camOn,
                "videoOfflineNum", camOff, "alarmOnNum", alarmOn, "alarmOffNum", alarmOff,
                "addCopyingNum", of("indoorTemps", p).size());
    }

    private List<JsonObject> userProjects(JsonObject user) {
        List<String> nos = strings(user, "projects");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("projects")) {
            if (nos.contains(s(p, "projectNo"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** A project as ProjectModel reads it (the season dates as epoch millis). */
    static JsonObject projectModel(JsonObject p) {
        JsonObject out = copy(p);
        for (String k : new String[]{"heatingStartDate", "heatingEndDate", "createTime", "modifyTime"}) {
            Long t = time(s(p, k));
            out.addProperty(k, t == null ? 0 : t);
        }
        for (String k : new String[]{"accumulatedHeat", "planHeat", "videoLevelType"}) {
            out.remove(k);
        }
        return out;
    }
}
