// Stand-in for the heating cloud's work-order service.
package heating.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST heat-system/work-order/list, detail/{id}, read/{id}, save, deal, finish, delete and
 * GET heat-system/work-order/queryUsers.
 *
 * <p>A work-order record keeps user ids: createUser, dealUser, executors (a list); times are epoch
 * millis as text; orderStatus is WAIT, ING or OK.
 */
final class WorkOrderApi extends Api {

    WorkOrderApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("POST", "heat-system/work-order/list", this::list);
        route("POST", "heat-system/work-order/detail/{id}", this::detail);
        route("POST", "heat-system/work-order/read/{id}", this::read);
        route("GET", "heat-system/work-order/queryUsers", this::users);
        route("POST", "heat-system/work-order/save", this::save);
        route("POST", "heat-system/work-order/deal", this::deal);
        route("POST", "heat-system/work-order/finish", this::finish);
        route("POST", "heat-system/work-order/delete", this::delete);
    }

    /**
     * The project's orders of the asked status (ALL for every one), whose dealer's name contains
     * dealName, and with filterUser only those the logged-in user created, deals or executes;
     * newest first, paged by currentPage and pageSize.
     */
    Object list(Req r) {
        JsonObject p = project(r);
        String status = r.str("orderStatus");
        String dealName = r.str("dealName");
        boolean mine = r.str("filterUser").equals("true");
        String me = s(r.user, "id");
        List<JsonObject> orders = of("workOrders", p);
        orders.sort((x, y) -> Long.compare(l(y, "createTime"), l(x, "createTime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!status.isEmpty() && !status.equals("ALL") && !status.equals(s(o, "orderStatus"))) {
                continue;
            }
            if (!dealName.isEmpty() && !s(user(s(o, "dealUser")), "realName").contains(dealName)) {
                continue;
            }
            if (mine && !me.equals(s(o, "createUser")) && !me.equals(s(o, "dealUser")) && !strings(o, "executors").contains(me)) {
                continue;
            }
            rows.add(model(o));
        }
        return page(rows, r.page(100));
    }

    Object detail(Req r) {
        return model(order(r.str("id")));
    }

    Object read(Req r) {
        order(r.str("id")).addProperty("readStatus", true);
        return null;
    }

    /** The users of the logged-in user's project, as the dealer and executor pickers list them. */
    Object users(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.all("users")) {
            if (strings(u, "projects").contains(s(r.user, "projectNo"))) {
                out.add(obj("id", l(u, "id"), "realName", s(u, "realName"), "mobile", s(u, "phone"),
                        "rentName", s(u, "rentName"), "hide", false, "selected", false));
            }
        }
        return arr(out);
    }

    /** A new order (WAIT, created by the logged-in user) or, with an id, the changed fields of one. */
    Object save(Req r) {
        JsonObject dealer = user(r.str("dealUser"));
        if (dealer == null) {
            throw error(1201, "处理人不存在");
        }
        Long start = time(r.str("startTime"));
        Long end = time(r.str("endTime"));
        if (start != null && end != null && end < start) {
            throw error(1202, "结束时间不能早于开始时间");
        }
        JsonObject o;
        if (r.has("id")) {
            o = order(r.str("id"));
        } else {
            o = obj("projectNo", project(r).get("projectNo"), "orderStatus", "WAIT", "createUser", l(r.user, "id"),
                    "createTime", String.valueOf(System.currentTimeMillis()), "readStatus", false,
                    "executors", new ArrayList<>());
            store.add("workOrders", o);
        }
        for (String k : new String[]{"orderName", "orderType", "orderGrade", "orderContent"}) {
            if (r.get(k) != null) {
                o.addProperty(k, r.str(k));
            }
        }
        o.addProperty("startTime", String.valueOf(start == null ? System.currentTimeMillis() : start));
        o.addProperty("endTime", String.valueOf(end == null ? System.currentTimeMillis() : end));
        o.addProperty("dealUser", l(dealer, "id"));
        return obj("id", l(o, "id"));
    }

    /** The dealer assigns executors: the order moves to ING. */
    Object deal(Req r) {
        JsonObject o = order(r.str("orderId"));
        if (!s(o, "orderStatus").equals("WAIT")) {
            throw error(1203, "工单不是待处理状态");
        }
        JsonArray ids = new JsonArray();
        JsonElement executors = r.get("executor");
        if (executors != null && executors.isJsonArray()) {
            for (JsonElement e : executors.getAsJsonArray()) {
                JsonObject ex = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String id = s(ex, "userId").isEmpty() ? s(ex, "id") : s(ex, "userId");
                if (user(id) != null) {
                    ids.add(l(user(id), "id"));
                }
            }
        }
        if (ids.size() == 0) {
            throw error(1204, "请选择工单执行人");
        }
        o.add("executors", ids);
        o.addProperty("orderStatus", "ING");
        o.addProperty("dealTime", String.valueOf(System.currentTimeMillis()));
        return null;
    }

    /** An executor reports the result: the order moves to OK. */
    Object finish(Req r) {
        JsonObject o = order(r.str("orderId"));
        if (!s(o, "orderStatus").equals("ING")) {
            throw error(1205, "工单不是处理中状态");
        }
        o.addProperty("dealResult", r.str("dealResult"));
        o.addProperty("orderStatus", "OK");
        o.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
        return null;
    }

    /** The body is the JSON array of ids. */
    Object delete(Req r) {
        int removed = 0;
        if (r.json().isJsonArray()) {
            for (JsonElement e : r.json().getAsJsonArray()) {
                if (store.remove("workOrders", Store.text(e))) {
                    removed++;
                }
            }
        }
        return new com.google.gson.JsonPrimitive(removed);
    }

    private JsonObject order(String id) {
        JsonObject o = store.byId("workOrders", id);
        if (o == null) {
            throw error(404, "工单不存在");
        }
        return o;
    }

    /** An order as WorkOrderModel reads it: users as OrderUserModel beans. */
    private JsonObject model(JsonObject o) {
        JsonObject out = copy(o);
        out.add("createUser", orderUser(s(o, "createUser"), s(o, "projectNo")));
        out.add("dealUser", orderUser(s(o, "dealUser"), s(o, "projectNo")));
        List<JsonObject> executors = new ArrayList<>();
        for (String id : strings(o, "executors")) {
            executors.add(orderUser(id, s(o, "projectNo")));
        }
        out.add("executors", arr(executors));
        for (String k : new String[]{"dealTime", "finishTime", "dealResult"}) {
            if (!out.has(k)) {
                out.add(k, null);
            }
        }
        return out;
    }

    private JsonObject orderUser(String id, String projectNo) {
        JsonObject u = user(id);
        return u == null ? null : obj("id", l(u, "id"), "userId", l(u, "id"), "userName", s(u, "realName"),
                "projectNo", projectNo, "selected", false);
    }
}
