/*
 * Turns a throwable into its printStackTrace text and parses such text back into a chain of
 * throwables. Parsing walks the lines once. Each header line, meaning the first line or one
 * starting with Caused by, closes the throwable being collected and links it as the cause of the
 * last one in the chain. Frame lines become stack elements, and a ... n more line copies the last
 * n frames of the throwable before. Rebuilt throwables are ParsedThrowable instances that print
 * under the original class name.
 */
package com.ixretia.policy.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes stack traces as text and rebuilds throwables from such text.
 */
public class ExceptionHelper {

    private static final String CAUSED_BY = "Caused by: ";
    /**
     * A dotted Java class name, then optionally a colon, at most one whitespace character and the
     * message as group 2; java.io.IOException: disk full gives the name and disk full.
     */
    private static final Pattern HEADER = Pattern.compile("([\\p{L}_$][\\p{L}\\p{N}_$]*(?:\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*)(?::\\s?(.*))?");
    /**
     * An at line: an optional prefix ending in a slash is skipped, class and method split at the
     * last dot before the parenthesis, and the text in the parentheses is group 3; at
     * a.b.C.run(C.java:5) gives a.b.C, run and C.java:5.
     */
    private static final Pattern FRAME = Pattern.compile("\\s*at (?:\\S*/)?([^\\s(]+)\\.([^\\s.(]+)\\((.*)\\)\\s*");
    private static final Pattern MORE = Pattern.compile("\\s*\\.\\.\\. (\\d+) more\\s*");

    private ExceptionHelper() {
    }

    /**
     * A throwable rebuilt from its printed form; it prints as the original class.
     */
    private static class ParsedThrowable extends Throwable {
        private static final long serialVersionUID = 1717418524719003126L;
        /**
         * Only the name is kept; no class is looked up or loaded.
         */
        private final String className;

        ParsedThrowable(String className, String message) {
            super(message);
            this.className = className;
        }

        @Override
        public String toString() {
            String message = getLocalizedMessage();
            return message == null ? className : className + ": " + message;
        }
    }

    /**
     * The printed stack trace, or <code>null</code> when there is none.
     */
    public static String stackTraceToString(Throwable t) {
        // A throwable without frames yields null rather than a header-only trace.
        if (t == null || t.getStackTrace().length == 0) {
            return null;
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Rebuilds a throwable and its causes from a printed stack trace.
     * @return the throwable, or <code>null</code> when the text is not a stack trace
     */
    public static Throwable parseException(String text) {
        if (text == null) {
            return null;
        }
        // The optional \r lets CRLF and LF line ends both split cleanly.
        String[] lines = text.split("\r?\n");
        Throwable top = null;
        String className = null;
        List<StackTraceElement> frames = null;
        // Empty until the first throwable closes, so a ... n more line in the outermost block adds
        // nothing.
        StackTraceElement[] enclosing = new StackTraceElement[0];
        StringBuilder message = null;
        for (int i = 0; i <= lines.length; i++) {
            // the first line starts the chain as a cause line would; the end closes the last one
            String line = i == 0 ? CAUSED_BY + lines[0] : i < lines.length ? lines[i] : CAUSED_BY;
            Matcher frame = FRAME.matcher(line);
            Matcher more = MORE.matcher(line);
            if (line.startsWith(CAUSED_BY)) {
                if (className != null) {
                    // The outermost throwable needs at least one frame, or the text is not taken
                    // as a stack trace and null is returned; a lone java.lang.Foo line ends this
                    // way. Causes may have no frames.
                    if (frames.isEmpty() && top == null) {
                        return null;
                    }
                    ParsedThrowable done = new ParsedThrowable(className, message == null ? null : message.toString());
                    // Kept as the enclosing frames for a ... n more line in the next cause.
                    enclosing = frames.toArray(new StackTraceElement[frames.size()]);
                    done.setStackTrace(enclosing);
                    if (top == null) {
                        top = done;
                    } else {
                        // Walks to the end of the chain so that causes are attached in the order
                        // they were printed.
                        Throwable last = top;
                        while (last.getCause() != null) {
                            last = last.getCause();
                        }
                        last.initCause(done);
                    }
                }
                Matcher header = HEADER.matcher(line.substring(CAUSED_BY.length()));
                // The closing sentinel leaves an empty header, which never matches, so the loop
                // stops here after the last close; a malformed cause header also ends parsing and
                // keeps the chain built so far.
                if (!header.matches()) {
                    break;
                }
                message = header.group(2) == null ? null : new StringBuilder(header.group(2));
                className = header.group(1);
                frames = new ArrayList<StackTraceElement>();
            } else if (frame.matches()) {
                frames.add(toElement(frame));
            } else if (more.matches()) {
                // Copies the last n enclosing frames, capped at their count; with 10 enclosing
                // frames, ... 3 more adds elements 7 to 9.
                int n = Math.min(Integer.parseInt(more.group(1)), enclosing.length);
                for (int j = enclosing.length - n; j < enclosing.length; j++) {
                    frames.add(enclosing[j]);
                }
            } else if (frames.isEmpty() && message != null) {
                // a message of several lines
                message.append('\n').append(line);
            }
        }
        return top;
    }

    /**
     * Native Method gives no file and line -2, Unknown Source gives no file and -1, C.java:5 gives
     * C.java and 5, C.java alone gives -1, and a non-numeric tail after the last colon keeps the
     * whole text as the file.
     */
    private static StackTraceElement toElement(Matcher frame) {
        String source = frame.group(3);
        String file = null;
        int line = -1;
        if ("Native Method".equals(source)) {
            line = -2;
        } else if (!"Unknown Source".equals(source)) {
            int colon = source.lastIndexOf(':');
            file = colon < 0 ? source : source.substring(0, colon);
            if (colon >= 0) {
                try {
                    line = Integer.parseInt(source.substring(colon + 1));
                } catch (NumberFormatException e) {
                    file = source;
                }
            }
        }
        return new StackTraceElement(frame.group(1), frame.group(2), file, line);
    }
}
