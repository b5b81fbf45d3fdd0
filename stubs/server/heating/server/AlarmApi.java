// Stand-in for the heating cloud's alarm services: the alarm centre, alarm handling and subjects.
package heating.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * POST service-applet-wechat/mgnt/alarm/alarmList, GET .../alarm/detail/{id}, GET .../alarm/handle,
 * POST heat-system/mgnt/app-energy/subject, GET center-service/alarmMsg/pageListAlarm.
 *
 * <p>An alarm record keeps codes: severity REMIND/GENERAL/URGENT/SERIOUS/FATAL, level WARNING/TRIP,
 * status 0 unhandled, 1 handled, 2 false alarm; answers show them by name.
 */
final class AlarmApi extends Api {

    static final List<String> SEVERITIES = Arrays.asList("REMIND", "GENERAL", "URGENT", "SERIOUS", "FATAL");
    static final List<String> SEVERITY_NAMES = Arrays.asList("提醒", "一般", "紧急", "严重", "致命");

    AlarmApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("POST", "service-applet-wechat/mgnt/alarm/alarmList", this::alarmList);
        route("GET", "service-applet-wechat/mgnt/alarm/detail/{id}", this::detail);
        route("GET", "service-applet-wechat/mgnt/alarm/handle", this::handle);
        route("POST", "heat-system/mgnt/app-energy/subject", this::subjects);
        route("GET", "center-service/alarmMsg/pageListAlarm", this::pageListAlarm);
    }

    /**
     * The project's alarms filtered by name, time range, levels, subjects, severities and handle
     * status, newest first, paged; with the counts per status (under every filter but the status)
     * and per severity (under every filter but the severity).
     */
    Object alarmList(Req r) {
        JsonObject p = project(r);
        List<String> severities = r.list("severityList");
        String status = r.str("handleStatus");
        List<JsonObject> rows = new ArrayList<>();
        int[] bySeverity = new int[5];
        int unhandled = 0;
        int handled = 0;
        for (JsonObject a : byStart(of("alarms", p))) {
            if (!common(r, a)) {
                continue;
            }
            boolean severityOk = severities.isEmpty() || severities.contains(s(a, "severity"));
            boolean statusOk = statusMatches(status, l(a, "status"));
            if (statusOk && SEVERITIES.contains(s(a, "severity"))) {
                bySeverity[SEVERITIES.indexOf(s(a, "severity"))]++;
            }
            if (severityOk) {
                if (l(a, "status") == 0) {
                    unhandled++;
                } else {
                    handled++;
                }
            }
            if (severityOk && statusOk) {
                rows.add(detail(a));
            }
        }
        return obj("remindNum", "" + bySeverity[0], "generalNum", "" + bySeverity[1], "urgentNum", "" + bySeverity[2],
                "seriousNum", "" + bySeverity[3], "fatalNum", "" + bySeverity[4],
                "unHandleNum", "" + unhandled, "handleNum", "" + handled, "totalNum", "" + (unhandled + handled),
                "alarmCentreHistoryDTOPageResult", page(rows, r.page(100)));
    }

    private static boolean statusMatches(String handleStatus, long status) {
        switch (handleStatus) {
            case "UN_HANDLE":
                return status == 0;
            case "HANDLED":
                return status != 0;
            default:
                return true;
        }
    }

    /** Name (of the alarm or its subject), start-time range, levels and subjects. */
    private boolean common(Req r, JsonObject a) {
        String name = r.str("alarmName");
        if (!name.isEmpty() && !s(a, "alarmName").contains(name) && !s(a, "subjectNames").contains(name)) {
            return false;
        }
        Long start = time(s(a, "startTime"));
        long begin = r.num("alarmStartBeginTime", 0);
        long finish = r.num("alarmStartFinishTime", 0);
        if (start != null && ((begin > 0 && start < begin) || (finish > 0 && start > finish))) {
            return false;
        }
        List<String> levels = r.list("ruleLevelList");
        if (!levels.isEmpty() && !levels.contains(s(a, "level"))) {
            return false;
        }
        List<String> subjects = r.list("subjectCimList");
        return subjects.isEmpty() || subjects.contains(s(a, "subjectCim"));
    }

    Object detail(Req r) {
        JsonObject a = store.byId("alarms", r.str("id"));
        if (a == null) {
            throw error(404, "告警不存在");
        }
        return detail(a);
    }

    /** An alarm as AlarmDetailModel (and the home page's latest-alarm bean) reads it. */
    static JsonObject detail(JsonObject a) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : list(a, "items")) {
            items.add(obj("subjectName", s(i, "subjectName"), "itemName", s(i, "itemName"), "occurTime", s(i, "occurTime")));
        }
        int sev = SEVERITIES.indexOf(s(a, "severity"));
        return obj("alarmHistoryId", l(a, "id"), "alarmName", s(a, "alarmName"), "alarmStatus", l(a, "status"),
                "severity", sev < 0 ? s(a, "severity") : SEVERITY_NAMES.get(sev),
                "level", s(a, "level").equals("TRIP") ? "跳闸" : "告警",
                "startTime", s(a, "startTime"), "endTime", s(a, "endTime"), "duration", duration(a),
                "alarmNum", l(a, "alarmNum"), "subjectNames", s(a, "subjectNames"), "subjectCim", s(a, "subjectCim"),
                "itemDTOList", items);
    }

    /** From start to end (or to now while it lasts), as 天/小时/分钟. */
    static String duration(JsonObject a) {
        Long start = time(s(a, "startTime"));
        Long end = time(s(a, "endTime"));
        if (start == null) {
            return "";
        }
        long minutes = Math.max(0, ((end == null ? System.currentTimeMillis() : end) - start) / 60_000L);
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟";
    }

    /** Confirms (alarmState 1) or marks false (2) an unhandled alarm; it then ends now. */
    Object handle(Req r) {
        JsonObject a = store.byId("alarms", r.str("id"));
        if (a == null) {
            throw error(404, "告警不存在");
        }
        long state = r.num("alarmState", -1);
        if (state != 1 && state != 2) {
            throw error(400, "处理状态不正确");
        }
        if (l(a, "status") != 0) {
            throw error(1101, "该告警已处理");
        }
        a.addProperty("status", state);
        if (s(a, "endTime").isEmpty()) {
            a.addProperty("endTime", now());
        }
        a.addProperty("handleUser", l(r.user, "id"));
        a.addProperty("handleTime", now());
        return null;
    }

    /** The project's devices as alarm subjects, filtered by subject name, paged by pageBaseReq. */
    Object subjects(Req r) {
        JsonObject p = project(r);
        String name = r.str("subjectName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dv : of("devices", p)) {
            if (name.isEmpty() || s(dv, "deviceName").contains(name)) {
                rows.add(obj("cim", s(dv, "cim"), "subjectName", s(dv, "deviceName")));
            }
        }
        return page(rows, r.page(10));
    }

    /**
     * The older alarm list: by project id, devFlag, checkStatus (2 handled, 4 in progress),
     * alarmType, alarmLevel and alarmName, newest first, paged.
     */
    Object pageListAlarm(Req r) {
        JsonObject p = project(r);
        String check = r.str("checkStatus");
        String name = r.str("alarmName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : byStart(of("alarms", p))) {
            int checkStatus = l(a, "status") == 0 ? 4 : 2;
            if ((r.has("devFlag") && r.num("devFlag", 0) != l(a, "devFlag"))
                    || (!check.isEmpty() && !check.equals("" + checkStatus))
                    || (r.has("alarmType") && r.num("alarmType", 0) != l(a, "alarmType"))
                    || (r.has("alarmLevel") && r.num("alarmLevel", 0) != l(a, "alarmLevel"))
                    || (!name.isEmpty() && !s(a, "alarmName").contains(name))) {
                continue;
            }
            Long start = time(s(a, "startTime"));
            Long end = time(s(a, "endTime"));
            rows.add(obj("id", l(a, "id"), "alarmName", s(a, "alarmName"),
                    "alarmLevel", new String[]{"一级报警", "二级报警", "三级报警", "四级报警"}[(int) Math.min(3, Math.max(0, l(a, "alarmLevel") - 1))],
                    "checkStatus", checkStatus, "alarmStatusName", checkStatus == 2 ? "已处理" : "处理中",
                    "deviceName", s(a, "subjectNames"), "source", s(a, "source"),
                    "alarmStartTime", s(a, "startTime"), "alarmEndTime", s(a, "endTime"),
                    "lastTime", start == null ? 0 : ((end == null ? System.currentTimeMillis() : end) - start) / 60_000L,
                    "pushTimes", l(a, "alarmNum"), "push", true));
        }
        return page(rows, r.page(20));
    }

    private static List<JsonObject> byStart(List<JsonObject> alarms) {
        alarms.sort((x, y) -> s(y, "startTime").compareTo(s(x, "startTime")));
        return alarms;
    }
}
