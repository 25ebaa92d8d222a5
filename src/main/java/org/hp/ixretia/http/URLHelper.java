package org.hp.ixretia.http;

import java.nio.charset.StandardCharsets;

/**
 * URL helpers.
 */
public class URLHelper {

    // characters that a URL fragment may hold as they are
    private static final String FRAGMENT_CHARS = "-_.~!$&'()*+,;=:@/?";

    private URLHelper() {
    }

    /**
     * %XX-escapes (UTF-8) every character that a URL fragment can't hold as it is.
     */
    public static String escapeString(String s) {
        StringBuilder sb = new StringBuilder();
        // Works on UTF-8 bytes, so a non-ASCII character becomes several escapes: "é" gives
        // "%C3%A9".
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            // Masked so that bytes of 0x80 and above never match the allowed characters and are
            // always escaped.
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || FRAGMENT_CHARS.indexOf(c) >= 0) {
                sb.append(c);
            } else {
                // The & 0xf undoes the sign extension of b >> 4 for negative bytes; a space gives
                // "%20".
                sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return sb.toString();
    }
}
