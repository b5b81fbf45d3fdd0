// Stand-in for the heating cloud's heat data services: heating detail, energy rankings, cockpit.
package heating.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * POST heat-system/app/dataDetail/{searchHeatStation, appRunningIndexVO, energyIndex,
 * totalHeatingChart, unitHeatingChart, roomTempDistribution/{projectNo}}; GET
 * heat-system/mgnt/app-energy/ranking; GET center-service/report/heatNetProduct/table; GET
 * center-service/cockpit/{heatSurvey, todayHeatSurvey, heatSourceAndNetLoad, runIndicators,
 * feeStatistics, energyCost, energyBriefing, indoorTempCurve}.
 *
 * <p>Figures come from the project's stations (area, daily water t / electricity kWh / heat GJ,
 * units with readings, energy meters and a 24-hour heat profile in GJ), its cockpit record and its
 * indoor-temperature records.
 */
final class HeatApi extends Api {

    static final String[] ROOM_LABELS = {"<18", "18", "19", "20", "21", "22", ">22"};

    HeatApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("POST", "heat-system/app/dataDetail/searchHeatStation", this::searchStations);
        route("POST", "heat-system/app/dataDetail/appRunningIndexVO", this::runningIndex);
        route("POST", "heat-system/app/dataDetail/energyIndex", this::energyIndex);
        route("POST", "heat-system/app/dataDetail/totalHeatingChart", r -> heatingChart(r, false));
        route("POST", "heat-system/app/dataDetail/unitHeatingChart", r -> heatingChart(r, true));
        route("POST", "heat-system/app/dataDetail/roomTempDistribution/{projectNo}", this::roomTempDistribution);
        route("GET", "heat-system/mgnt/app-energy/ranking", this::energyRanking);
        route("GET", "center-service/report/heatNetProduct/table", this::heatPowerRank);
        route("GET", "center-service/cockpit/heatSurvey", this::heatSurvey);
        route("GET", "center-service/cockpit/todayHeatSurvey", this::todayHeatSurvey);
        route("GET", "center-service/cockpit/heatSourceAndNetLoad", this::sourceAndNetLoad);
        route("GET", "center-service/cockpit/runIndicators", this::runIndicators);
        route("GET", "center-service/cockpit/feeStatistics", this::feeStatistics);
        route("GET", "center-service/cockpit/energyCost", this::energyCost);
        route("GET", "center-service/cockpit/energyBriefing", this::energyBriefing);
        route("GET", "center-service/cockpit/indoorTempCurve", this::indoorTempCurve);
    }

    // ---- heating detail ----

    /** The project's stations with their units; keywords narrow to matching station or unit names. */
    Object searchStations(Req r) {
        String key = r.str("keywords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : of("stations", project(r))) {
            List<JsonObject> units = new ArrayList<>();
            for (JsonObject u : list(st, "units")) {
                if (key.isEmpty() || s(st, "name").contains(key) || s(u, "name").contains(key)) {
                    units.add(obj("heatUnitCim", s(u, "cim"), "heatUnitName", s(u, "name"),
                            "modelCode", s(u, "modelCode"), "StationName", s(st, "name")));
                }
            }
            if (!units.isEmpty()) {
                out.add(obj("heatStationCim", s(st, "cim"), "heatStationName", s(st, "name"), "appHeatUnitVOList", units));
            }
        }
        return arr(out);
    }

    Object runningIndex(Req r) {
        JsonObject readings = o(unit(r.str("modelInstanceCode"))[1], "readings");
        JsonObject out = new JsonObject();
        for (String k : readings.keySet()) {
            out.addProperty(k, s(readings, k));
        }
        return out;
    }

    Object energyIndex(Req r) {
        JsonObject energy = o(unit(r.str("modelInstanceCode"))[1], "energy");
        JsonObject out = new JsonObject();
        for (String k : energy.keySet()) {
            out.addProperty(k, s(energy, k));
        }
        out.addProperty("modelInstanceCode", r.str("modelInstanceCode"));
        return out;
    }

    /** [station, unit] of a unit code. */
    private JsonObject[] unit(String cim) {
        for (JsonObject st : store.all("stations")) {
            for (JsonObject u : list(st, "units")) {
                if (s(u, "cim").equals(cim)) {
                    return new JsonObject[]{st, u};
                }
            }
        }
        throw error(404, "机组不存在");
    }

    /**
     * Hourly heat (GJ) from startTime to endTime (default: today up to now), at most seven days:
     * the project's units summed, oldest first, or one unit's (modelInstanceCode), newest first.
     */
    Object heatingChart(Req r, boolean oneUnit) {
        List<JsonObject> units = new ArrayList<>();
        if (oneUnit) {
            units.add(unit(r.str("modelInstanceCode"))[1]);
        } else {
            for (JsonObject st : of("stations", project(r))) {
                units.addAll(list(st, "units"));
            }
        }
        Calendar c = Calendar.getInstance();
        Long end = time(r.str("endTime"));
        long to = end == null ? c.getTimeInMillis() : end;
        c.setTimeInMillis(to);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Long start = time(r.str("startTime"));
        long from = Math.max(start == null ? c.getTimeInMillis() : start, to - 7 * 86_400_000L);
        c.setTimeInMillis(from);
        if (c.get(Calendar.MINUTE) != 0 || c.get(Calendar.SECOND) != 0 || c.get(Calendar.MILLISECOND) != 0) {
            c.add(Calendar.HOUR_OF_DAY, 1);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        List<JsonObject> points = new ArrayList<>();
        for (; c.getTimeInMillis() <= to; c.add(Calendar.HOUR_OF_DAY, 1)) {
            double sum = 0;
            for (JsonObject u : units) {
                List<String> hourly = strings(u, "hourly");
                int h = c.get(Calendar.HOUR_OF_DAY);
                sum += h < hourly.size() ? Double.parseDouble(hourly.get(h)) : 0;
            }
            points.add(obj("xaxis", format(c.getTimeInMillis(), TIME), "yaxis", Store.numText(round(sum, 2))));
        }
        if (oneUnit) {
            java.util.Collections.reverse(points);
        }
        return arr(points);
    }

    /** Shares (fractions of 1) of the project's rooms by average temperature, rounded: <18, 18 ... 22, >22. */
    Object roomTempDistribution(Req r) {
        int[] counts = new int[ROOM_LABELS.length];
        int total = 0;
        for (JsonObject t : of("indoorTemps", projectNo(r.str("projectNo")))) {
            Double avg = average(t);
            if (avg == null) {
                continue;
            }
            long v = Math.round(avg);
            counts[v < 18 ? 0 : v > 22 ? 6 : (int) (v - 17)]++;
            total++;
        }
        List<String> y = new ArrayList<>();
        for (int n : counts) {
            y.add(Store.numText(total == 0 ? 0 : round(n * 1.0 / total, 4)));
        }
        List<String> x = java.util.Arrays.asList(ROOM_LABELS);
        return obj("x", x, "y", y, "X", x, "Y", y, "total", total);
    }

    static Double average(JsonObject t) {
        double sum = 0;
        int n = 0;
        for (String k : new String[]{"temp1", "temp2", "temp3"}) {
            if (!s(t, k).isEmpty()) {
                sum += d(t, k);
                n++;
            }
        }
        return n == 0 ? null : sum / n;
    }

    // ---- rankings ----

    /** The station's last n days (newest first in the store order by day). */
    private static List<JsonObject> lastDays(JsonObject st, int n) {
        List<JsonObject> days = list(st, "days");
        days.sort((a, b) -> s(b, "day").compareTo(s(a, "day")));
        return days.subList(0, Math.min(n, days.size()));
    }

    private static double sum(List<JsonObject> days, String k) {
        double v = 0;
        for (JsonObject day : days) {
            v += d(day, k);
        }
        return v;
    }

    /**
     * Stations ranked per indicator over the range of type (1: the last day, 2: the last 7 days,
     * 3: the last 30 days), largest first: consumption (water t, electricity kWh, heat GJ) and
     * indicators (water kg/万m²/h, electricity kWh/万m²/h, heat W/m²).
     */
    Object energyRanking(Req r) {
        long type = r.num("type", 1);
        int n = type == 2 ? 7 : type == 3 ? 30 : 1;
        String[] names = {"waterIndicators", "waterEnergy", "electricityIndicators", "electricityEnergy", "heatIndicators", "heatEnergy"};
        List<List<JsonObject>> lists = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            lists.add(new ArrayList<>());
        }
        for (JsonObject st : of("stations", project(r))) {
            List<JsonObject> days = lastDays(st, n);
            double hours = Math.max(1, days.size()) * 24.0;
            double area = Math.max(1, d(st, "area"));
            double water = sum(days, "water");
            double elec = sum(days, "elec");
            double heat = sum(days, "heat");
            double[] values = {water * 1000 / (area / 10000) / hours, water, elec / (area / 10000) / hours, elec,
                    heat * 1e9 / (hours * 3600) / area, heat};
            for (int i = 0; i < names.length; i++) {
                lists.get(i).add(obj("stationName", s(st, "name"), "value", round(values[i], 2)));
            }
        }
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            lists.get(i).sort(Comparator.comparingDouble((JsonObject e) -> d(e, "value")).reversed());
            out.add(names[i], arr(lists.get(i)));
        }
        out.addProperty("type", type);
        return out;
    }

    /**
     * The stations' latest day (heat GJ, water t, electricity kWh, their indices and the change
     * from the day before), sorted by sortBy (heat, water, ele), largest first, paged.
     */
    Object heatPowerRank(Req r) {
        String sortBy = r.has("sortBy") ? r.str("sortBy") : "heat";
        String key = sortBy.equals("water") ? "dailyWaterConsum" : sortBy.equals("ele") ? "dailyEleConsum" : "dailyHeatConsum";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : of("stations", project(r))) {
            List<JsonObject> days = lastDays(st, 2);
            if (days.isEmpty()) {
                continue;
            }
            JsonObject today = days.get(0);
            JsonObject before = days.size() > 1 ? days.get(1) : today;
            double area = Math.max(1, d(st, "area"));
            double heating = 0;
            for (JsonObject u : list(st, "units")) {
                heating += d(u, "heatingArea");
            }
            double[] now = indices(today, area);
            double[] prev = indices(before, area);
            rows.add(obj("id", l(st, "id"), "heatStationId", l(st, "id"), "stationName", s(st, "name"),
                    "department", s(st, "department"), "dayKey", s(today, "day"),
                    "dailyHeatConsum", d(today, "heat"), "dailyWaterConsum", d(today, "water"), "dailyEleConsum", d(today, "elec"),
                    "heatingArea", heating,
                    "heatIndex", now[0], "heatCaIndex", prev[0], "heatIndexCompare", change(now[0], prev[0]),
                    "waterIndex", now[1], "waterCaIndex", prev[1], "waterIndexCompare", change(now[1], prev[1]),
                    "eleIndex", now[2], "eleCaIndex", prev[2], "eleIndexCompare", change(now[2], prev[2])));
        }
        rows.sort(Comparator.comparingDouble((JsonObject e) -> d(e, key)).reversed());
        JsonObject out = page(rows, r.page(20));
        out.addProperty("widthRatio", 1.0);
        return out;
    }

    /** Heat W/m², water kg/万m²/h and electricity kWh/万m²/h of one day. */
    private static double[] indices(JsonObject day, double area) {
        return new double[]{round(d(day, "heat") * 1e9 / 86400 / area, 2),
                round(d(day, "water") * 1000 / (area / 10000) / 24, 2),
                round(d(day, "elec") / (area / 10000) / 24, 2)};
    }

    private static double change(double now, double before) {
        return before == 0 ? 0 : round((now - before) * 100 / before, 2);
    }

    // ---- cockpit (projectId) ----

    private JsonObject cockpit(JsonObject p) {
        JsonObject c = store.find("cockpit", "projectNo", s(p, "projectNo"));
        if (c == null) {
            throw error(404, "暂无驾驶舱数据");
        }
        return c;
    }

    private List<JsonObject> units(JsonObject p) {
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject st : of("stations", p)) {
            units.addAll(list(st, "units"));
        }
        return units;
    }

    /** Device counts by type and state, and the areas of the project's stations and units. */
    Object heatSurvey(Req r) {
        JsonObject p = project(r);
        int boiler = 0;
        int pump = 0;
        int slag = 0;
        int on = 0;
        int all = 0;
        for (JsonObject dv : of("devices", p)) {
            String code = s(dv, "deviceTypeCode");
            boiler += code.equals("BOILER") ? 1 : 0;
            pump += code.equals("PUMP") ? 1 : 0;
            slag += code.equals("SLAG") ? 1 : 0;
            on += b(dv, "online") ? 1 : 0;
            all++;
        }
        double area = 0;
        double transfer = 0;
        for (JsonObject st : of("stations", p)) {
            area += d(st, "area");
            transfer += d(st, "heatTransferArea");
        }
        double heating = 0;
        for (JsonObject u : units(p)) {
            heating += d(u, "heatingArea");
        }
        return obj("boilerCount", boiler, "pumpCount", pump, "slagCount", slag, "enableCount", on,
                "unableCount", all - on, "sumCount", all, "sumArea", Store.numText(area),
                "heatTransferArea", Store.numText(transfer), "heatingArea", Store.numText(heating));
    }

    /** Supply and return temperatures (averaged over running units) and flow (summed), loads, heat today. */
    Object todayHeatSurvey(Req r) {
        JsonObject p = project(r);
        JsonObject c = cockpit(p);
        double st = 0;
        double rt = 0;
        double fl = 0;
        double today = 0;
        int running = 0;
        for (JsonObject u : units(p)) {
            JsonObject rd = o(u, "readings");
            st += d(rd, "oneNetWorkForWen");
            rt += d(rd, "oneNetWorkBackWen");
            fl += d(rd, "instantaneousFlow");
            today += d(rd, "todayHeating");
            running += d(rd, "oneNetWorkForWen") > 0 ? 1 : 0;
        }
        int n = Math.max(1, running);
        List<String> source = strings(c, "sourceLoad");
        List<String> net = strings(c, "netLoad");
        return obj("st", round(st / n, 1), "rt", round(rt / n, 1), "fl", round(fl, 1),
                "realTimeSourceLoad", source.isEmpty() ? 0 : Double.parseDouble(source.get(source.size() - 1)),
                "realTimeNetLoad", net.isEmpty() ? 0 : Double.parseDouble(net.get(net.size() - 1)),
                "todayHeat", round(today, 2), "quarterHeat", d(p, "accumulatedHeat"));
    }

    /** The day's outdoor temperature, source load and net load, one point per timeInterval seconds. */
    Object sourceAndNetLoad(Req r) {
        JsonObject c = cockpit(project(r));
        int step = (int) Math.max(1, r.num("timeInterval", 3600) / 3600);
        List<String> x = new ArrayList<>();
        for (int h = 0; h < 24; h += step) {
            x.add(String.format("%02d:00", h));
        }
        List<JsonObject> series = new ArrayList<>();
        String[][] kinds = {{"weatherTemps", "weatherData", "室外温度", "℃"}, {"sourceLoad", "sourceLoad", "热源负荷", "MW"},
                {"netLoad", "netLoad", "热网负荷", "MW"}};
        for (String[] k : kinds) {
            List<String> all = strings(c, k[0]);
            List<String> y = new ArrayList<>();
            for (int h = 0; h < 24 && h < all.size(); h += step) {
                y.add(all.get(h));
            }
            series.add(obj("name", k[2], "unit", k[3], "type", k[1], "dataXY", obj("dataX", x, "dataY", y)));
        }
        return obj("X", x, "x", x, "result", series);
    }

    /** Source figures from the cockpit record; network figures summed over the stations' latest day. */
    Object runIndicators(Req r) {
        JsonObject p = project(r);
        JsonObject src = o(cockpit(p), "source");
        double heat = 0;
        double water = 0;
        double elec = 0;
        for (JsonObject st : of("stations", p)) {
            List<JsonObject> days = lastDays(st, 1);
            heat += sum(days, "heat");
            water += sum(days, "water");
            elec += sum(days, "elec");
        }
        return obj("sourceHeat", d(src, "heat"), "sourceWater", d(src, "water"), "sourceElec", d(src, "elec"),
                "netHeat", round(heat, 2), "netWater", Math.round(water), "netElec", round(elec, 2));
    }

    /** Receivable and collected fees (万元) from the cockpit record; the rest computed. */
    Object feeStatistics(Req r) {
        JsonObject c = cockpit(project(r));
        double receivable = d(c, "receivable");
        double collected = d(c, "collected");
        double percent = receivable == 0 ? 0 : round(collected * 100 / receivable, 2);
        return obj("receivable", receivable, "collected", collected, "uncollected", round(receivable - collected, 2),
                "collectedPercent", percent, "unCollectedPercent", round(100 - percent, 2));
    }

    /** Network cost of the stations' latest day at the cockpit's prices (万元), source cost of a day, total. */
    Object energyCost(Req r) {
        JsonObject p = project(r);
        JsonObject c = cockpit(p);
        double nt = netCost(p, c, "water") + netCost(p, c, "elec") + netCost(p, c, "heat");
        double st = d(c, "sourceCost");
        return obj("nt", round(nt, 2), "st", st, "tt", round(nt + st, 2));
    }

    private double netCost(JsonObject p, JsonObject c, String k) {
        double v = 0;
        for (JsonObject st : of("stations", p)) {
            v += sum(lastDays(st, 1), k);
        }
        return v * d(o(c, "prices"), k) / 10000;
    }

    /** A day's heat, water and costs of the source (cockpit record) and of the network (the stations' latest day). */
    Object energyBriefing(Req r) {
        JsonObject p = project(r);
        JsonObject c = cockpit(p);
        JsonObject src = o(c, "source");
        JsonObject prices = o(c, "prices");
        double heat = 0;
        double water = 0;
        for (JsonObject st : of("stations", p)) {
            heat += sum(lastDays(st, 1), "heat");
            water += sum(lastDays(st, 1), "water");
        }
        double sourceElecCost = d(src, "elec") * d(prices, "elec") / 10000;
        double netElecCost = netCost(p, c, "elec");
        return obj("sourceHeat", Store.numText(d(src, "heat")), "netHeat", Store.numText(round(heat, 2)),
                "netSupplyWater", Store.numText(round(water, 2)),
                "sourceTotalWaterCost", Store.numText(round(d(src, "water") * d(prices, "water") / 10000, 2)),
                "netWaterCost", Store.numText(round(netCost(p, c, "water"), 2)),
                "coalCost", Store.numText(d(c, "coalCost")),
                "sourceElecCost", Store.numText(round(sourceElecCost, 2)), "netElecCost", Store.numText(round(netElecCost, 2)),
                "sumElecCost", Store.numText(round(sourceElecCost + netElecCost, 2)));
    }

    /** The average indoor temperature of each recorded day of the project, oldest first. */
    Object indoorTempCurve(Req r) {
        java.util.TreeMap<String, double[]> days = new java.util.TreeMap<>();
        for (JsonObject t : of("indoorTemps", project(r))) {
            Double avg = average(t);
            if (avg != null) {
                double[] acc = days.computeIfAbsent(s(t, "dayKey"), k -> new double[2]);
                acc[0] += avg;
                acc[1]++;
            }
        }
        List<String> x = new ArrayList<>();
        List<String> y = new ArrayList<>();
        for (java.util.Map.Entry<String, double[]> e : days.entrySet()) {
            x.add(e.getKey());
            y.add(Store.numText(round(e.getValue()[0] / e.getValue()[1], 1)));
        }
        return obj("dataX", x, "dataY", y);
    }
}
