package stub.api;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's REST API: request body parsing, form-urlencoded fields and
 * multipart/form-data parts.
 */
final class Forms {

    /** Fields with their text values and the file parts (those sent with a filename). */
    final Map<String, String> fields = new HashMap<>();
    final List<Part> files = new ArrayList<>();

    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Reads a body by its Content-Type; a query string (or no body) is read as urlencoded. */
    static Forms parse(String contentType, byte[] body) {
        Forms forms = new Forms();
        if (contentType != null && contentType.startsWith("multipart/")) {
            forms.readMultipart(param(contentType, "boundary"), body);
        } else {
            forms.readUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return forms;
    }

    void readUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ISO-8859-1 maps each byte to one char, so indexes in the string are byte offsets.
    private void readMultipart(String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = all.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.length();
            if (all.startsWith("--", partStart)) {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = all.indexOf("\r\n" + delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = all.indexOf("\r\n\r\n", partStart);
            String headers = all.substring(partStart, headerEnd);
            byte[] data = all.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (filename != null) {
                files.add(new Part(name, filename, type, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    /** The value of `key=value` or `key="value"` in a header line, or null. */
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String value = p.substring(key.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
