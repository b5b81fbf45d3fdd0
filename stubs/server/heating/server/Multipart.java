// Stand-in for the upload host's multipart/form-data reader.
package heating.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a multipart/form-data body into its named parts. */
final class Multipart {

    private Multipart() {
    }

    static Map<String, Req.Part> parse(String contentType, byte[] body) {
        Map<String, Req.Part> parts = new LinkedHashMap<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            String name = field(head, "name");
            if (name != null) {
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                parts.put(name, new Req.Part(field(head, "filename"), t.find() ? t.group(1).trim() : null, data));
            }
            pos = next;
        }
        return parts;
    }

    /** A text form of the parts for the request log: fields with their values, files with sizes. */
    static String describe(Map<String, Req.Part> parts) {
        StringBuilder sb = new StringBuilder("multipart:");
        for (Map.Entry<String, Req.Part> e : parts.entrySet()) {
            Req.Part p = e.getValue();
            sb.append(' ').append(e.getKey()).append('=');
            sb.append(p.filename == null ? new String(p.data, StandardCharsets.UTF_8)
                    : p.filename + " (" + p.contentType + ", " + p.data.length + " bytes)");
        }
        return sb.toString();
    }

    private static String field(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
