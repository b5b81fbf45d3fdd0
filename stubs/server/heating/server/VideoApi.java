// Stand-in for the heating cloud's video services: camera groups and their live URLs.
package heating.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET service-paas-video/mgnt/videoLevelType/getMxgLevelType, POST .../videoLevelType/app-video,
 * GET center-service/heatVideoSystem/queryVideoTreeForApp.
 *
 * <p>A group has a level type, a source (heatType) and cameras; a camera without a live URL is
 * offline. Relative URLs in the store are answered on this server.
 */
final class VideoApi extends Api {

    VideoApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        route("GET", "service-paas-video/mgnt/videoLevelType/getMxgLevelType", this::levelType);
        route("POST", "service-paas-video/mgnt/videoLevelType/app-video", this::appVideos);
        route("GET", "center-service/heatVideoSystem/queryVideoTreeForApp", this::videoTree);
    }

    /** The project's video level type. */
    Object levelType(Req r) {
        JsonObject p = project(r);
        return obj("projectId", l(p, "id"), "projectNo", s(p, "projectNo"),
                "type", p.has("videoLevelType") ? l(p, "videoLevelType") : null);
    }

    /** The project's groups (of the level type when given) with their cameras. */
    Object appVideos(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : of("videoGroups", project(r))) {
            if (r.has("type") && r.num("type", 0) != l(g, "type")) {
                continue;
            }
            List<JsonObject> cams = new ArrayList<>();
            for (JsonObject c : list(g, "cameras")) {
                boolean online = !s(c, "liveUrl").isEmpty();
                cams.add(obj("subjectName", s(c, "subjectName"), "liveUrl", url(s(c, "liveUrl")),
                        "hdLiveUrl", url(s(c, "hdLiveUrl")), "thumbnailUrl", url(s(c, "thumbnailUrl")),
                        "videotype", s(c, "videotype"), "onlineType", online ? "1" : "0", "groupName", s(g, "name")));
            }
            out.add(obj("name", s(g, "name"), "cameraList", cams));
        }
        return arr(out);
    }

    /**
     * The older camera tree by project id and heatType (source): groups whose name, or cameras
     * whose name, contains searchKey (then only those cameras), paged.
     */
    Object videoTree(Req r) {
        String key = r.str("searchKey");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : of("videoGroups", project(r))) {
            if (r.has("heatType") && r.num("heatType", 0) != l(g, "heatType")) {
                continue;
            }
            boolean groupMatches = key.isEmpty() || s(g, "name").contains(key);
            List<JsonObject> cams = new ArrayList<>();
            for (JsonObject c : list(g, "cameras")) {
                if (groupMatches || s(c, "subjectName").contains(key)) {
                    cams.add(obj("id", l(c, "id"), "videoName", s(c, "subjectName"), "videoUrlAddress", url(s(c, "liveUrl")),
                            "online", s(c, "liveUrl").isEmpty() ? "0" : "1", "deviceSerial", s(c, "deviceSerial"),
                            "fileUrl", url(s(c, "thumbnailUrl")), "stop", false, "name", s(c, "subjectName")));
                }
            }
            if (groupMatches || !cams.isEmpty()) {
                rows.add(obj("id", l(g, "id"), "name", s(g, "name"), "hasChild", !cams.isEmpty(), "children", cams));
            }
        }
        return obj("pageResult", page(rows, r.page(20)));
    }

    private String url(String u) {
        return u.isEmpty() || u.matches("^[a-z]+:.*") ? u : server.url() + u;
    }
}
