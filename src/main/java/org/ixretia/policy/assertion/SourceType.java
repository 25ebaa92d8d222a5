/*
 * Parses and represents the subject type an assertion or validation applies to, as a short pointer
 * string. parse returns a MIMESourceType or a QNameSourceType built from the string. Each subtype
 * passes its canonical string to the constructor here, and that string alone drives toXPointer,
 * hashCode and equals.
 */
package org.ixretia.policy.assertion;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.ixretia.policy.localization.L10n;

/**
 * Represents the source of an assertion.
 * Source of an assertion represents a type of subject the assertion is applied to.
 * <p/>
 * SourceType is represented by an XPointer-like string that has the following grammar:
 * <pre>
 * MimeType ::= 'mime(' MIMETypeValue ')'
 * ArtifactType ::= 'qname(' NCName ')'
 *       | ('xmlns(ns=' AnyURI  ')' 'qname(ns:' NCName ')')
 * MIMETypeValue ::= "(any MIME type)"
 * </pre>
 */
public abstract class SourceType implements Serializable {

    /**
     * Tokens are split on both parentheses. "mime(text/xml)" gives tokens "mime" and "text/xml",
     * so a MIMESourceType is returned. "xmlns(ns=urn:a)qname(ns:foo)" gives "xmlns", "ns=urn:a",
     * "qname" and "ns:foo", so the prefix "ns" is bound first and a QName in namespace "urn:a" is
     * returned. A qname without a colon gets no namespace.
     */
    public static SourceType parse(String xpointer) throws IllegalArgumentException {
        try {
            String nsPrefix = null;
            String nsValue = null;
            StringTokenizer tokenizer = new StringTokenizer(xpointer, "()");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if ("xmlns".equals(token)) {
                    token = tokenizer.nextToken();
                    int idx = token.indexOf('=');
                    if (idx < 0) {
                        throw new IllegalArgumentException(new L10n("xpointer.invalid-xmlns").arg(xpointer).getString());
                    }
                    if (nsValue != null) {
                        throw new IllegalArgumentException(new L10n("xpointer.multiple-xmlns").arg(xpointer).getString());
                    }
                    nsPrefix = token.substring(0, idx);
                    nsValue = token.substring(idx + 1);
                    continue;
                } else
                if ("qname".equals(token)) {
                    token = tokenizer.nextToken();
                    int idx = token.indexOf(':');
                    if (idx < 0) {
                        return new QNameSourceType(new QName(token));
                    }
                    String prefix = token.substring(0, idx);
                    if (!prefix.equals(nsPrefix)) {
                        throw new IllegalArgumentException(new L10n("xpointer.no-namespace-for-prefix")
                                .arg(token).arg(prefix).getString());
                    }
                    return new QNameSourceType(new QName(nsValue, token.substring(idx + 1)));
                } else
                if ("mime".equals(token)) {
                    token = tokenizer.nextToken();
                    return new MIMESourceType(token);
                }
                throw new IllegalArgumentException(new L10n("xpointer.invalid-schema")
                        .arg(xpointer).arg(token).getString());
            }
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException(new L10n("xpointer.badly-formed").arg(xpointer).getString());
        }
        // Reached when there are no tokens at all, as with an empty string, or when an xmlns part
        // is not followed by a qname.
        throw new IllegalArgumentException(new L10n("xpointer.invalid-source-type").arg(xpointer).getString());
    }

    private final String xpointer;

    protected SourceType(String xpointer) {
        this.xpointer = xpointer;
    }

    public String toXPointer() {
        return xpointer;
    }

    public int hashCode() {
        return xpointer.hashCode();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The check uses the receiver's class, so a MIME and a QName source type never compare
        // equal, and the canonical string is compared only between instances of the same subclass.
        if (!(getClass().isInstance(obj))) {
            return false;
        }
        return xpointer.equals(((SourceType)obj).xpointer);
    }

    public String toString() {
        return toXPointer();
    }
}
