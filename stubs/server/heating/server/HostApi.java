// Stand-in for the heating cloud's other hosts: file upload, weather, and the web pages the app opens.
package heating.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * POST api/oss/api/v1/storagefile/upload (multipart: bucket, file) and GET files/{name} (the
 * upload host); GET observe?city=&key= (the weather host); GET web-mxgraph/** (the diagram
 * viewer) and web-h5-app/** (the agreement pages); GET static/** (placeholder images and
 * playlists the seed's relative URLs name). None of them needs the token.
 */
final class HostApi extends Api {

    /** A 1x1 PNG, for the seed's images. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    HostApi(HeatingServer server) {
        super(server);
    }

    @Override
    void register() {
        open("POST", "api/oss/api/v1/storagefile/upload", this::upload);
        open("GET", "files/{name}", this::file);
        open("GET", "observe", this::observe);
        open("GET", "web-mxgraph/**", r -> page("组态图", r));
        open("GET", "web-h5-app/**", r -> page("协议", r));
        open("GET", "static/**", this::staticFile);
    }

    /** Keeps the file part and answers the URL it is served back at. */
    Object upload(Req r) {
        Req.Part file = r.parts.get("file");
        if (file == null || file.data.length == 0) {
            throw error(1501, "上传文件不能为空");
        }
        String original = file.filename == null ? "file" : file.filename.replaceAll("[^\\w.\\-]", "_");
        JsonObject meta = obj("bucket", r.parts.containsKey("bucket") ? new String(r.parts.get("bucket").data, StandardCharsets.UTF_8) : "",
                "originalName", original, "contentType", file.contentType, "size", file.data.length, "uploadTime", now());
        store.add("files", meta);
        String name = l(meta, "id") + "_" + original;
        meta.addProperty("name", name);
        meta.addProperty("url", server.url() + "files/" + name);
        server.putFile(name, file);
        return copy(meta);
    }

    Object file(Req r) {
        Req.Part p = server.getFile(r.str("name"));
        if (p == null) {
            return new HeatingServer.Raw(404, "text/plain; charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        return new HeatingServer.Raw(200, p.contentType == null ? "application/octet-stream" : p.contentType, p.data);
    }

    /** The weather of a city id, in the envelope as the app reads it; the key must be given. */
    Object observe(Req r) {
        if (!r.has("key")) {
            throw error(1401, "key错误");
        }
        return HomeApi.weatherModel(store, r.str("city"), "");
    }

    Object staticFile(Req r) {
        String name = r.str("rest");
        if (name.endsWith(".m3u8")) {
            String list = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n";
            return new HeatingServer.Raw(200, "application/vnd.apple.mpegurl", list.getBytes(StandardCharsets.UTF_8));
        }
        return new HeatingServer.Raw(200, "image/png", PNG);
    }

    /**
     * A small page that names what it was opened with: the route and parameters after '#'
     * (which never reach a server) are read by its script, those of the query are written here.
     */
    Object page(String title, Req r) {
        StringBuilder params = new StringBuilder();
        r.params.forEach((k, v) -> params.append("<li>").append(esc(k)).append(" = ").append(esc(k.equals("token") ? "***" : v)).append("</li>"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p id=\"route\">/" + esc(r.path) + "</p>"
                + "<p id=\"mxgraph\">" + (r.params.containsKey("mxgraphId") ? "mxgraphId = " + esc(r.params.get("mxgraphId")) : "") + "</p>"
                + "<ul id=\"params\">" + params + "</ul>"
                + "<script>(function(){var h=location.hash.replace(/^#/,'');if(!h)return;var q=h.indexOf('?');"
                + "document.getElementById('route').textContent=q<0?h:h.substring(0,q);"
                + "var p=new URLSearchParams(q<0?'':h.substring(q+1));var ul=document.getElementById('params');"
                + "p.forEach(function(v,k){var li=document.createElement('li');li.textContent=k+' = '+(k=='token'?'***':v);ul.appendChild(li);});"
                + "if(p.get('mxgraphId'))document.getElementById('mxgraph').textContent='mxgraphId = '+p.get('mxgraphId');})();</script>"
                + "</body></html>";
        return new HeatingServer.Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
