package org.ixretia.policy.assertion;

/**
 * Represents source of an assertion that has a MIME type.
 * An assertion with such source type can be used only on message or part
 * with matching MIME type.
 */
public final class MIMESourceType extends SourceType {

    private static final long serialVersionUID = -7289190021405338750L;
    private final String type;

    public MIMESourceType(String type) {
        // The external form is "mime(" + type + ")", so "text/xml" gives "mime(text/xml)".
        super("mime(" + type + ")");
        this.type = type;
    }

    /**
     * Returns the MIME type of the source.
     * @return the MIME type
     */
    public String getMIMEType() {
        return type;
    }

}
