package org.ixretia.xml;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.namespace.QName;

import org.ixretia.policy.localization.L10n;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents XPointer that locates XML node within an XML document. The accepted {@link #XPointer(String) 
 * input} and {@link #XPointer(String, boolean) output} XPointer formats look like
 * <cite>xmlns(p1=namespace1)xmlns(p2=namespace1)xpointer(p1:element[1]/p2:element[1])</cite> but only the
 * XPointer expression similar to <cite>element[1]/element[1]</cite> or
 * <cite>element[1]/element[1]/@attrName</cite> are supported.
 * <p>
 * An absolute XPointer (that one with leading '/') already contains root element, for example
 * <cite>/p1:root[1]</cite>. A relative XPointer contains only child elements and optional attribute, for
 * example <cite>p1:element[1]</cite>.
 * <p>
 * The syntax of '[x]' element index looks like [element number, starting with 1].
 * <p>
 * An instance of <code>XPointer</code> may be immutable so result of methods like
 * {@link #addElement(String, String, int)} should always be assigned to your variable.  
 * 
 *
 */
public class XPointer implements Cloneable, Serializable {

    /**
     * Fixed so serialized instances stay readable while fields are unchanged.
     */
    private static final long serialVersionUID = 3689065140742010417L;

    private interface PrefixResolver {
        String resolvePrefix(String prefix);
    }

    /**
     * Kept as the inverse of ns2prefixes; both are null until parsed when built from a string.
     */
    private Map prefixes2ns;

    private Map ns2prefixes;

    /**
     * Null means the string form has not been parsed yet; xpointer then holds the only definition.
     */
    private StringBuffer xpath;

    /**
     * Cached string form; any change to xpath must set this to null.
     */
    private String xpointer;

    /**
     * Counter for generated prefixes p0, p1, ...; it only grows.
     */
    private int lastIdx;

    /**
     * Creates an empty XPointer that is either absolute (starts with '/') or relative. 
     * 
     * @param absolute the value of true creates absolute XPath
     */
    public XPointer( boolean absolute) {
        xpointer = null;
        if (absolute) {
            xpath = new StringBuffer("/");
        } else {
            xpath = new StringBuffer("");
        }
        prefixes2ns = new TreeMap();
        ns2prefixes = new TreeMap();
    }

    /**
     * Creates a copy of given XPointer.
     * 
     * @param copyFrom XPointer instance to be copied
     */
    public XPointer( XPointer copyFrom) {
        // Copy may come from an unparsed instance, so null fields stay null and parse on demand.
        if (copyFrom.prefixes2ns != null) {
            prefixes2ns = new TreeMap(copyFrom.prefixes2ns);
        }
        if (copyFrom.ns2prefixes != null) {
            ns2prefixes = new TreeMap(copyFrom.ns2prefixes);
        }
        if (copyFrom.xpath != null) {
            xpath = new StringBuffer(copyFrom.xpath.toString());
        }
        xpointer = copyFrom.xpointer;
        lastIdx = copyFrom.lastIdx;
    }

    /**
     * Constructs <code>XPointer</code> from given string definition that will be parsed on demand.
     * 
     * @param xpointer string definition of the XPointer that should be in one of the accepted formats. 
     */
    public XPointer( String xpointer) {
        prefixes2ns = null;
        ns2prefixes = null;
        xpath = null;
        this.xpointer = xpointer;
    }

    /**
     * Constructs <code>XPointer</code> from given string definition.
     * 
     * @param xpointer string definition of the XPointer that should be in one of the accepted formats.
     * @param validate if true parsing of the given XPointer is done immediately in constructor
     * @throws IllegalArgumentException if validation was enabled and the given XPointer has illegal format
     */
    public XPointer( String xpointer, boolean validate) throws IllegalArgumentException {
        this(xpointer);
        if (validate) {
            parse();
        }
    }

    /**
     * Creates an new absolute or relative <code>XPointer</code> from XPath expression and namespace context.
     * 
     * @param xpath XPath expressing a position within a document,
     * @param context XPath namespace prefix mapping context
     */
    public XPointer( String xpath, final Element context) {
        // Absolute if the expression starts with '/'; prefixes are resolved through the context
        // element.
        this(xpath.startsWith("/"));
        addXPath( xpath, new PrefixResolver() {
            public String resolvePrefix( String prefix) {
                return DOMHelper.resolvePrefix(prefix, context);
            }
        });
    }

    /**
     * Creates a new absolute XPointer from given element.
     * 
     * @param el element to be located by the constructed XPointer 
     */
    public XPointer( Element el) {
        this(true);
        constructPath(el);
    }

    /**
     * Creates a new absolute XPointer from given attribute node.
     * 
     * @param attr attribute to be located by the constructed XPointer 
     */
    public XPointer( Attr attr) {
        this(true);
        // Path of the owning element first, then the attribute step appended.
        constructPath(attr.getOwnerElement());
        addAttribute(attr.getNamespaceURI(), attr.getLocalName());
    }

    /**
     * Adds a new element at the end of the XPath definition of this XPointer. The
     * namespace prefix may not be specified as it is created automatically. Mapping between namespace prefix
     * and namespace URI may be obtained by calling {@link #getPrefixMapping()} method.
     * 
     * @param qname qualified name of the element to be added to the XPath definition
     * @param index indexing starts from 1
     * @return this XPointer with the added element
     */
    public XPointer addElement( QName qname, int index) {
        return addElement(qname.getNamespaceURI(), qname.getLocalPart(), index);
    }

    /**
     * Adds a new element at the end of the XPath definition of this XPointer. The
     * namespace prefix may not be specified as it is created automatically. Mapping between namespace prefix
     * and namespace URI may be obtained by calling {@link #getPrefixMapping()} method.
     * 
     * @param nsURI namespace URI or null if none
     * @param localName local name of the element to be added to the XPath definition
     * @param index indexing starts from 1
     * @return this XPointer with the added element
     */
    public XPointer addElement( String nsURI, String localName, int index) {
        String prefix = prepareAppend(nsURI);
        if (prefix != null) {
            xpath.append(prefix).append(':');
        }
        xpath.append(localName).append('[').append(index).append(']');
        return this;
    }

    /**
     * Adds a new attribute at the end of the XPath definition of this XPointer. The
     * namespace prefix may not be specified as it is created automatically. Mapping between namespace prefix
     * and namespace URI may be obtained by calling {@link #getPrefixMapping()} method.
     * 
     * @param qname qualified name of the attribute to be added to the XPath definition
     * @return this XPointer with the added attribute
     */
    public XPointer addAttribute( QName qname) {
        return addAttribute(qname.getNamespaceURI(), qname.getLocalPart());
    }

    /**
     * Adds a new attribute at the end of the XPath definition of this XPointer. The
     * namespace prefix may not be specified as it is created automatically. Mapping between namespace prefix
     * and namespace URI may be obtained by calling {@link #getPrefixMapping()} method.
     * 
     * @param nsURI namespace URI or null if none
     * @param localName local name of the attribute to be added to the XPath definition
     * @return this XPointer with the added attribute
     */
    public XPointer addAttribute( String nsURI, String localName) {
        String prefix = prepareAppend(nsURI);
        xpath.append('@');
        if (prefix != null) {
            xpath.append(prefix).append(':');
        }
        xpath.append(localName);
        return this;
    }

    /**
     * Adds another relative XPointer to this. The namespace prefixes and the XPath definition are added. The
     * XPointer object may be absolute (see {@link XPointer#XPointer(boolean) constructor}.
     * 
     * @param another the XPointer to be added
     */
    public void addXPointer( final XPointer another) {
        addXPath( another.getXPath(), new PrefixResolver() {
            public String resolvePrefix( String prefix) {
                // Prefixes are taken from the other XPointer's own mapping and renamed here as
                // needed.
                return (String)another.prefixes2ns.get(prefix);
            }
        });
    }

    /**
     * Removes the path step at the given position from this XPointer.
     * 
     * @param index element to be removed, indexing starts with zero
     */
    public void removeElement( int index) {
        if (xpath == null) {
            parse();
        }
        xpointer = null;

        // Skips a leading '/' so step 0 is the first named step.
        int start = (xpath.length() > 0 && xpath.charAt(0) == '/') ? 1 : 0;
        for (; index > 0; index--) {
            // Advances one step; indexOf returning -1 makes start 0, meaning no more steps.
            start = xpath.indexOf("/", start) + 1;
            if (start == 0) {
                break;
            }
        }
        // Non-zero index means fewer steps than asked, e.g. index 3 on "a[1]/b[1]".
        if (index != 0) {
            throw new ArrayIndexOutOfBoundsException(
                    new L10n("xpointer.invalid-position").arg(index).getString());
        }

        // The step goes with the '/' that follows it, or the last step with the one before it,
        // unless that is the leading '/' of an absolute path.
        int end = xpath.indexOf("/", start);
        if (end == -1) {
            end = xpath.length();
            if (start > 1) {
                start--;
            }
        } else {
            end++;
        }

        xpath.delete(start, end);
    }

    /**
     * Returns the mapping between used namespace prefixes and namespace URIs.
     * 
     * @return map (String prefix) to (String namespace URI)
     */
    public Map getPrefixMapping() {
        if (xpath == null) {
            parse();
        }

        // Read-only view; the mapping changes only through this class.
        return Collections.unmodifiableMap(prefixes2ns);
    }

    /**
     * Returns the string XPath expression representing this XPointer with prefixes of namespace prefix
     * mapping. The prefixes are the same as returned by the {@link #getPrefixMapping()} method and
     * the contained element and attribute names are coded in QNames.
     * 
     * @return XPath representing this XPointer
     */
    public String getXPath() {
        if (xpath == null) {
            parse();
        }
        return xpath.toString();
    }

    /**
     * Returns the string representation of this XPointer, including the mapping between namespaces and
     * prefixes and the contained XPath expression. The result is in the format accepted by the
     * constructor {@link #XPointer(String, boolean) XPointer(String, boolean)}.
     * 
     * @see #getXPath
     * @return string representation of this XPointer
     */
    public String getXPointer() {
        if (xpointer != null) {
            return xpointer;
        }

        StringBuffer o = new StringBuffer();

        // TreeMap keeps prefixes sorted, so the output string is stable, e.g.
        // xmlns(p0=u)xpointer(/p0:a[1]).
        for (Iterator iter = prefixes2ns.keySet().iterator();iter.hasNext();) {
            String prefix = (String)iter.next();
            String ns = (String)prefixes2ns.get(prefix);
            o.append("xmlns(" + prefix + "=" + ns + ")");
        }

        o.append("xpointer(" + xpath + ")");
        xpointer = o.toString();

        return xpointer;
    }

    /**
     * Returns the string representation of this XPointer .
     * @see #getXPointer
     */
    public String toString() {
        return getXPointer();
    }

    /**
     * Equality compares XPaths of the XPointers and, prefixes and namespace URIs of the candidates. If
     * the other is no <code>XPointer</code> it returns false.
     */
    public boolean equals( Object obj) {
        if (!(obj instanceof XPointer)) {
            return false;
        }
        XPointer other = (XPointer)obj;
        String xp1 = this.getXPath();
        String xp2 = other.getXPath();
        // Absolute and relative paths never compare equal.
        if (xp1.startsWith("/") != xp2.startsWith("/")) {
            return false;
        }

        Map ns1 = this.getPrefixMapping();
        Map ns2 = other.getPrefixMapping();
        StringTokenizer st1 = new StringTokenizer(xp1, "/");
        StringTokenizer st2 = new StringTokenizer(xp2, "/");

        while (st1.hasMoreTokens()) {
            if (!st2.hasMoreTokens()) {
                return false;
            }
            String t1 = st1.nextToken();
            String t2 = st2.nextToken();
            // Steps are compared by namespace URI, not prefix, so p0:a[1] equals p5:a[1] when both
            // map to the same URI.
            boolean attr = t1.charAt(0) == '@';
            if (attr != (t2.charAt(0) == '@')) {
                return false;
            }
            int colon1 = t1.indexOf(':');
            int colon2 = t2.indexOf(':');
            if ((colon1 == -1) != (colon2 == -1)) {
                return false;
            }
            int si1 = attr ? 1 : 0;
            int si2 = si1;
            if (colon1 != -1) {
                String p1 = t1.substring(si1, colon1);
                String p2 = t2.substring(si2, colon2);
                // Assumes every prefix used in a step is in the mapping.
                if (!ns1.get(p1).equals(ns2.get(p2))) {
                    return false;
                }
                si1 = colon1 + 1;
                si2 = colon2 + 1;
            }

            if (!t1.substring(si1).equals(t2.substring(si2))) {
                return false;
            }
        }
        if (st2.hasMoreTokens()) {
            return false;
        }

        return true;
    }

    /**
     * Agrees with equals: the prefixes are left out, as steps are compared by namespace URI.
     */
    public int hashCode() {
        int hash = getXPath().startsWith("/") ? 1 : 0;
        for (StringTokenizer st = new StringTokenizer(getXPath(), "/"); st.hasMoreTokens();) {
            String step = st.nextToken();
            hash = 31 * hash + step.substring(step.indexOf(':') + 1).hashCode();
        }
        return hash;
    }

    /**
     * Parses the XPointer and sets-up namespace prefix mapping table and XPath expression.
     */
    private void parse() throws IllegalArgumentException {
        prefixes2ns = new TreeMap();
        ns2prefixes = new TreeMap();
        xpath = new StringBuffer();

        // Parentheses and whitespace are delimiters, so "xmlns(a=b)" yields "xmlns" then "a=b".
        StringTokenizer st = new StringTokenizer(xpointer, "() \t");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // TODO correct tokenization?
            if (XMLConstants.XPOINTER_XMLNS_ELEMENT.equals(token)) {
                if (!st.hasMoreTokens()) {
                    throw new IllegalArgumentException(new L10n("xpointer.invalid-xmlns").
                            arg(xpointer).getString());
                }
                token = st.nextToken();
                int idx = token.indexOf('=');
                if (idx < 0) {
                    throw new IllegalArgumentException(new L10n("xpointer.invalid-xmlns").
                            arg(xpointer).getString());
                }
                String nsPrefix = token.substring(0, idx);
                String nsValue = token.substring(idx + 1);
                // A prefix bound twice makes the whole definition invalid.
                if (prefixes2ns.put(nsPrefix, nsValue) != null) {
                    throw new IllegalArgumentException(new L10n("xpointer.duplicit-xmlns").
                            arg(xpointer).getString());
                }
                // If two prefixes share a URI, the later prefix is the one reused for new steps.
                ns2prefixes.put(nsValue, nsPrefix);
            } else if (XMLConstants.XPOINTER_XPOINTER_ELEMENT.equals(token)) {
                // TODO correct tokenization? [ () used in xpath]
                xpath.append(st.nextToken());
            } else {
                throw new IllegalArgumentException(new L10n("xpointer.invalid-schema").arg(xpointer).
                        arg(token).getString());
            }
        }
    }

    /**
     * Generates new namespace prefix for given namespace URI and updates internal tables
     * for given namespace URI.
     * 
     * @param nsURI namespace URI
     * @return namespace prefix
     */
    private String generatePrefix( String nsURI) {
        // No namespace produces no prefix, so the step is written unqualified.
        if (nsURI == null || nsURI.length() == 0) {
            return null;
        }

        String prefix = (String)ns2prefixes.get(nsURI);
        if (prefix != null) {
            return prefix;
        }

        // Skips numbers already taken by parsed prefixes, e.g. existing p0 gives p1.
        do {
            prefix = "p" + (lastIdx++);
        } while (prefixes2ns.containsKey(prefix));

        prefixes2ns.put(prefix, nsURI);
        ns2prefixes.put(nsURI, prefix);

        return prefix;
    }

    /**
     * Prepares XPath expression for appending
     * 
     * @param nsURI namespace URI or null if none
     * @return namespace prefix for given namespace URI
     */
    private String prepareAppend( String nsURI) {
        if (nsURI == null) {
            nsURI = "";
        }
        if (xpath == null) {
            parse();
        }
        // Invalidates the cached string because the path is about to change.
        xpointer = null;
        // Adds a separator unless empty or just "/", so "/" then a[1] gives "/a[1]".
        if (xpath.length() > 0 && xpath.charAt(xpath.length() - 1) != '/') {
            xpath.append("/");
        }
        return generatePrefix(nsURI);
    }

    /**
     * Constructs XPointer for given node from the root.
     * 
     * @param n node to construct XPaths for
     */
    private void constructPath( Node n) {
        // Recursion stops at the document or a null parent, so steps run from the root down.
        if (n == null || n.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }
        constructPath(n.getParentNode());
        int index = getElementIndex(n);
        addElement(n.getNamespaceURI(), n.getLocalName(), index);
    }

    /**
     * Returns index of given element.
     * 
     * @param elem element to return index for
     * @return element index (starts with 1)
     */
    private static int getElementIndex( Node elem) {
        // Null and empty namespace count as the same for matching.
        String elemNsURI = elem.getNamespaceURI();
        if (elemNsURI == null) {
            elemNsURI = "";
        }
        String elemLocalName = elem.getLocalName();

        int index = 0;
        // Counts itself and earlier siblings of the same name, giving a 1-based index: the third
        // <a> gets 3.
        for (Node n = elem;n != null;n = n.getPreviousSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element tested = (Element)n;
                String testedNsURI = tested.getNamespaceURI();
                if (testedNsURI == null) {
                    testedNsURI = "";
                }
                String testedLocalName = tested.getLocalName();
                if (testedNsURI.equals(elemNsURI) && testedLocalName.equals(elemLocalName)) {
                    index++;
                }
            }
        }
        return index;
    }

    /**
     * Adds the XPath expression to this relative <code>XPointer</code>. The added expression may be
     * absolute that is it starts from '/'. The namespace prefix are generated or updated by the
     * prefix resolver. 
     * 
     * @param addedXPath path to be supplied to this XPointer
     * @param resolver to resolve additional namespace prefixes
     */
    private void addXPath( String addedXPath, PrefixResolver resolver)
            throws IllegalArgumentException {
        // Leading and repeated '/' produce no empty tokens, so an absolute path adds as relative
        // steps.
        for (StringTokenizer st = new StringTokenizer(addedXPath, "/", false);st.hasMoreTokens();) {
            String tok = st.nextToken();
            boolean attr = tok.startsWith("@");
            int lbr = tok.indexOf('[');
            int rbr = tok.indexOf(']');
            // Every element step needs a bracketed index; an attribute step like @name has none.
            if (!attr && (lbr < 0 || rbr < 0 || lbr > rbr)) {
                throw new IllegalArgumentException(new L10n("xpointer.invalid-bracket").
                        arg(addedXPath).getString());
            }
            String qn = attr ? tok.substring(1) : tok.substring(0, lbr);
            String local, ns;
            int prefIdx = qn.indexOf(":");
            if (prefIdx < 0) {
                local = qn;
                ns = null;
            } else {
                local = qn.substring(prefIdx + 1);
                String pref = qn.substring(0, prefIdx);
                ns = resolver.resolvePrefix(pref);
                if (ns == null) {
                    throw new IllegalArgumentException(new L10n(
                            "xpointer.no-namespace-for-prefix").arg(addedXPath).arg(pref).getString());
                }
            }

            // A non-numeric index throws NumberFormatException.
            if (attr) {
                addAttribute(ns, local);
            } else {
                addElement(ns, local, Integer.parseInt(tok.substring(lbr + 1, rbr)));
            }
        }
    }

}
