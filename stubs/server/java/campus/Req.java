// Stand-in for the campus server, which cannot be had here: a small local program that answers the
// app's requests from its own state. Not part of the app.
package campus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One request, read whole: its path, headers and every parameter it carried (query string, JSON
 * body, urlencoded form, text parts of a multipart form) in one JSONObject, plus the files of a
 * multipart form.
 */
final class Req {

    /** A file part of a multipart form. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method;
    /** Path without the leading "/", e.g. "login" or "api/auth/token". */
    final String path;
    final JSONObject params = new JSONObject();
    final List<Part> files = new ArrayList<>();
    /** "http://host:port/" as the client addressed this server. */
    final String baseUrl;
    private final String authorization;

    Req(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        path = p;
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        baseUrl = "http://" + host + "/";
        authorization = exchange.getRequestHeaders().getFirst("Authorization");

        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (lower.startsWith("multipart/")) {
            parseMultipart(body, boundaryOf(type));
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    params.putAll(JSON.parseObject(text));
                } catch (RuntimeException e) {
                    throw new Refused(Refused.BAD_REQUEST, "请求体不是合法的 JSON");
                }
            }
        }
    }

    /** The parameter as trimmed text, or null when absent or empty. */
    String str(String key) {
        Object v = params.get(key);
        if (v == null) {
            return null;
        }
        String s = String.valueOf(v).trim();
        return s.isEmpty() ? null : s;
    }

    /** The parameter as text, or a BAD_REQUEST refusal naming it. */
    String need(String key) {
        String s = str(key);
        if (s == null) {
            throw new Refused(Refused.BAD_REQUEST, "缺少参数 " + key);
        }
        return s;
    }

    /** The parameter as an int, or the default when absent; a BAD_REQUEST refusal when not a number. */
    int integer(String key, int def) {
        String s = str(key);
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Refused(Refused.BAD_REQUEST, "参数 " + key + " 应为数字");
        }
    }

    /** The bearer token of the Authorization header, without its "Bearer " prefix. */
    String headerToken() {
        return stripBearer(authorization);
    }

    static String stripBearer(String token) {
        if (token == null) {
            return null;
        }
        String t = token.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) {
            t = t.substring(7).trim();
        }
        return t.isEmpty() ? null : t;
    }

    Part file(String name) {
        for (Part part : files) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String s = piece.trim();
            if (s.toLowerCase().startsWith("boundary=")) {
                String b = s.substring(9);
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new Refused(Refused.BAD_REQUEST, "multipart 请求缺少 boundary");
    }

    /**
     * Splits the body at each "--boundary" line; every part has its headers, a blank line, then its
     * content up to the CRLF before the next boundary.
     */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;                                   // closing boundary
            }
            start += 2;                                  // CRLF after the boundary
            int next = indexOf(body, marker, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;                   // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            addPart(headers, content);
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName == null) {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        } else {
            files.add(new Part(name, fileName, type, content));
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String s = piece.trim();
            if (s.startsWith(key + "=")) {
                String v = s.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
