// Part of the backend stand-in (see Backend): reads a multipart/form-data body into the request's parameters; a file part is kept as its file name and its size.
package backend;

import java.nio.charset.StandardCharsets;

class Multipart {

    static void parse(byte[] body, String type, Backend.Req req) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                req.params.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                req.params.put(name + ".size", String.valueOf(value.length()));
            } else {
                Backend.put(req, name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
