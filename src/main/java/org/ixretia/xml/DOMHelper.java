package org.ixretia.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.xsdbuiltin.DateTime;
import org.ixretia.xml.xsdbuiltin.DateTimeException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Helper class operating on generic Java DOM documents and elements.
 */
public final class DOMHelper {
    
    /** Maximum length of lines in serialized XML. */
    private static final int MAX_XML_LINE_LENGTH = 1000;
    
    /** Initial capacity of the lists returned by the getElements methods. */
    private static final int DEFAULT_ELEMENT_CHILD_LIST_SIZE = 5;
    
    /** Strings storing the xmlns: prefix. */
    private static final String XMLNS_PREFIX_COLON = "xmlns:";
    
    /** Strings storing the xmlns: prefix length. */
    private static final int XMLNS_PREFIX_COLON_LENGTH = XMLNS_PREFIX_COLON.length();

    /**
     * One shared factory; its settings are fixed once in the static block before any builder is
     * made from it.
     */
    private static final DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();
    private static final DocumentBuilder NEW_DOCUMENT_BUILDER;
    
    static {
        // Namespace awareness is required: getLocalName and getNamespaceURI used by getElements
        // and getElementName return null on a non-namespace-aware DOM.
        FACTORY.setNamespaceAware(true);
        // Coalescing merges CDATA into adjacent text, so getText sees one run of Text nodes.
        FACTORY.setCoalescing(true);
        FACTORY.setXIncludeAware(false);
        // Entity expansion, XInclude and external entities and DTDs are switched off so parsing
        // never reaches out for referenced content.
        FACTORY.setExpandEntityReferences(false);
        try {
            FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
            FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            FACTORY.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Shared builder used only by createEmptyDocument, which is synchronized because a
            // DocumentBuilder is not thread safe.
            NEW_DOCUMENT_BUILDER = FACTORY.newDocumentBuilder();
        } catch(Exception e) {
            // Any unsupported feature aborts class loading instead of leaving a half-configured
            // factory.
            throw new ExceptionInInitializerError(e);
        }
    }
    
    private DOMHelper() {
    }
    
    /**
     * Service method that parses XML somehow (from file, from network, etc.)
     * and returns the document element. Input stream is always closed properly.
     *
     * @param source File/URL.
     * @param resolver EntityResolver to be passed to the parser. May be
     * <code>null</code>.
     * @return Document element.
     * @throws XMLException If any problem occurs. Original exception is wrapped
     * by XMLException.
     */
    public static Element parse(InputSource source, EntityResolver resolver) throws XMLException {
        try {
            try {
                // A fresh builder per call, since setEntityResolver and setErrorHandler change
                // builder state and must not leak between callers.
                final DocumentBuilder builder = FACTORY.newDocumentBuilder();
                if (resolver != null) {
                    builder.setEntityResolver(resolver);
                }
                // Recoverable errors and warnings are ignored; only fatal errors abort the parse.
                builder.setErrorHandler(new SAXErrorHandler());

                return builder.parse(source).getDocumentElement();
            } catch(Exception e) {
                throw new XMLException(new L10n("xml.parse.error"), e);
            }
        } finally {
            // The stream is closed on success and on failure alike; the byte stream takes
            // precedence over the character stream when both are set.
            try {
                if (source.getByteStream() != null) {
                    source.getByteStream().close();
                } else
                if (source.getCharacterStream() != null) {
                    source.getCharacterStream().close();
                }
            } catch (IOException exc) {
                // Thrown from finally, this replaces any parse exception already in flight.
                throw new XMLException(new L10n("xml.parse.close-error"), exc);
            }
        }
    }

    private static XMLSerializer getSerializer(boolean indent, boolean writeXMLDecl) {
        OutputFormat out = new OutputFormat();
        out.setIndenting(indent);
        // Line width stays wide so indenting rarely wraps long lines.
        out.setLineWidth(MAX_XML_LINE_LENGTH);
        out.setOmitXMLDeclaration(!writeXMLDecl);
        return new XMLSerializer(out);
    }
    
    /**
     * Outputs Document to output.
     * @param doc Document to serialize.
     * @param writer
     * @param indent Whether output should be impruved with indents and
     *               line breaks.
     * @throws XMLException If any problem occurs.
     */
    public static void serialize(Document doc, Writer writer, boolean indent, boolean writeXMLDecl) throws XMLException {
        try {
            XMLSerializer serializer = getSerializer(indent, writeXMLDecl);
            serializer.setOutputCharStream(writer);
            serializer.serialize(doc);
        } catch (IOException ex) {
            throw new XMLException(new L10n("xml.serialize.error"), ex);
        }
    }
    
    
    /**
     * Outputs Document to output stream.
     * @param doc Document to serialize.
     * @param stream
     * @param indent Whether output should be impruved with indents and
     *               line breaks.
     * @throws XMLException If any problem occurs.
     */
    public static void serialize(Document doc, OutputStream stream, boolean indent, boolean writeXMLDecl) throws XMLException {
        try {
            XMLSerializer serializer = getSerializer(indent, writeXMLDecl);
            serializer.setOutputByteStream(stream);
            serializer.serialize(doc);
        } catch (IOException ex) {
            throw new XMLException(new L10n("xml.serialize.error"), ex);
        }
    }
    
    /**
     * Converts Document to string.
     * @param doc Document to serialize.
     * @param indent Whether output should be improved with indents and
     *               line breaks.
     * @throws XMLException If any problem occurs.
     */
    public static String serialize(Document doc, boolean indent, boolean writeXMLDecl) throws XMLException {
        StringWriter out = new StringWriter();
        serialize(doc, out, indent, writeXMLDecl);
        return out.toString();
    }
    
    /**
     * Outputs Element to output.
     * @param element Element to serialize.
     * @param writer
     * @param indent Whether output should be impruved with indents and
     *               line breaks.
     * @throws XMLException If any problem occurs.
     */
    public static void serialize(Element element, Writer writer, boolean indent, boolean writeXMLDecl) throws XMLException {
        try {
            // Copy namespace declarations of the ancestors onto the imported element.
            element = addParentPrefixes(element, (Element)createEmptyDocument().importNode(element, true));
            
            XMLSerializer serializer = getSerializer(indent, writeXMLDecl);
            serializer.setOutputCharStream(writer);
            serializer.serialize(element);
        } catch (IOException ex) {
            throw new XMLException(new L10n("xml.serialize.error"), ex);
        }
    }
    
    
    /**
     * Outputs Element to output.
     * @param element Element to serialize.
     * @param stream
     * @param indent Whether output should be impruved with indents and
     *               line breaks.
     * @throws XMLException If any problem occurs.
     */
    public static void serialize(Element element, OutputStream stream, boolean indent, boolean writeXMLDecl) throws XMLException {
        try {
            // Copy namespace declarations of the ancestors onto the imported element.
            element = addParentPrefixes(element, (Element)createEmptyDocument().importNode(element, true));
            
            XMLSerializer serializer = getSerializer(indent, writeXMLDecl);
            serializer.setOutputByteStream(stream);
            serializer.serialize(element);
        } catch (IOException ex) {
            throw new XMLException(new L10n("xml.serialize.error"), ex);
        }
    }
    
    /**
     * Converts Element to string.
     * @param element Element to serialize.
     * @param indent Whether output should be improved with indents and
     *               line breaks.
     * @throws XMLException If any problem occurs.
     */
    public static String serialize(Element element, boolean indent, boolean writeXMLDecl) throws XMLException {
        StringWriter out = new StringWriter();
        serialize(element, out, indent, writeXMLDecl);
        return out.toString();
    }

    /**
     * Returns all namespace declarations for given element.
     * @return java.util.Map with prefixes as keys and URIs as values.
     */
    private static Map<String, String> getDeclaredPrefixes(Element el) {
        // A TreeMap gives the declarations in sorted prefix order, so copied declarations come out
        // in a stable order.
        Map<String, String> ret = new TreeMap<String, String>();
        NamedNodeMap attrs = el.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr)attrs.item(i);
            String attrName = attr.getName();
            if (attrName.startsWith(XMLNS_PREFIX_COLON)) {
                ret.put(attrName.substring(XMLNS_PREFIX_COLON_LENGTH), attr.getValue());
            }
            // The default declaration is stored under the empty-string key.
            if (attrName.equals(XMLConstants.XMLNS_PREFIX)) {
                ret.put("", attr.getValue());
            }
        }
        return ret;
    }
    
    /**
     * Generates and returns new free prefix for given namespace URI.
     * Prefix is not declared!
     * <p>
     * Null parent element means no free prefixes can be looked up. Then prefix
     * is "p0", or same as the qname prefix.
     * @param nsURI Namespace URI to obtain prefix for.
     * @param pref Prefix taken from tested QName. Can be <code>null</code>.
     * @param el Element where prefix will be used.
     * @return New free prefix, empty if there is no namespace.
     */
    private static String generatePrefix(String nsURI, String pref, Element el) {
        // Null and empty URIs both mean no namespace and need no prefix.
        if (nsURI == null || nsURI.length() == 0) {
            // No namespace.
            return "";
        } else if (pref != null && pref.length() == 0) {
            // An empty prefix is treated as no prefix.
            pref = null;
        }
        
        if (el != null) {
            // Only this scope and ancestors are checked; a prefix free here may still be bound in
            // another branch of the tree.
            if (pref != null && resolvePrefix(pref, el) == null) {
                // Prefix is free for use in the current scope
                // (it can be already declared in the parent scope).
                return pref;
            }
            // Find free prefix.
            String prefix;
            // Generated prefixes start at p1 when an element gives a scope, e.g. p1 taken gives
            // p2; without a scope p0 is used unchecked.
            int id = 1;
            do {
                prefix = "p" + id++;
            } while (resolvePrefix(prefix, el) != null);
            return prefix;
        } else {
            return (pref == null) ? "p0" : pref;
        }
    }
    
    /**
     * Defines new prefix.
     */
    private static void definePrefix(Element el, String nsURI, String prefix) {
        // An empty prefix makes the declaration the default namespace.
        if (prefix.length() == 0) {
            el.setAttributeNS(XMLConstants.XMLNS_NS, XMLConstants.XMLNS_PREFIX, nsURI);
        } else {
            el.setAttributeNS(XMLConstants.XMLNS_NS, XMLNS_PREFIX_COLON + prefix, nsURI);
        }
    }

    /**
     * Add namespace declarations from source and its ancestors to target.
     * @return target element.
     */
    private static Element addParentPrefixes(Element source, Element target) {
        Set<String> definedPrefixes = new HashSet<String>();

        // Declarations already on the source are copied by importNode, so they are marked defined
        // first and never re-declared.
        Map<String, String> prefixes = getDeclaredPrefixes(source);
        definedPrefixes.addAll(prefixes.keySet());
        
        // Walks up to the root; the nearest declaration of a prefix wins because farther ones are
        // skipped once the prefix is recorded.
        while (true) {
            prefixes = getDeclaredPrefixes(source);
            for (String prefix : prefixes.keySet()) {
                if (!definedPrefixes.contains(prefix)) {
                    definePrefix(target, prefixes.get(prefix), prefix);
                    definedPrefixes.add(prefix);
                }
            }
            
            Node n = source.getParentNode();
            if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
                source = (Element)n;
            } else {
                return target;
            }
        }
    }
    
    /**
     * Gets prefix for given namespace URI staring from el element and visiting ancestors if necessary.
     * Prefix can be value of empty string if default declaration (xmlns="...") is used.
     * @return Prefix for URI or null if namespace is not declared!
     * @param nsURI Namespace URI.
     * @param el Element where namespace prefix will be used.
     */
    private static String resolveNamespace(String nsURI, Element el) {
        // Null is treated as no namespace, so it matches an xmlns="" declaration.
        if (nsURI == null) nsURI = "";
        
        // The xml namespace is bound by definition and never needs declaring.
        if (nsURI.equals(XMLConstants.XML_NS)) {
            return XMLConstants.XML_PREFIX;
        }
        Element work = el;
        while (work != null) {
            NamedNodeMap attrs = work.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr attr = (Attr)attrs.item(i);
                String attrName = attr.getName();
                // Matches on value alone; the first attribute with this URI and an xmlns name
                // wins, with no check that an inner element rebinds that prefix.
                if (attr.getValue().equals(nsURI)) {
                    if (attrName.startsWith(XMLNS_PREFIX_COLON)) {
                        return attrName.substring(XMLNS_PREFIX_COLON_LENGTH);
                    } else if (attrName.equals(XMLConstants.XMLNS_PREFIX)) {
                        return "";
                    }
                }
            }
            Node n = work.getParentNode();
            if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
                work = (Element)n;
            } else {
                break;
            }
        }
        return null;
    }
    
    /**
     * Resolves prefix in the current name scope. Prefix is resolved in
     * the current scope only if it is declared in current element or in its
     * ancestors on the path to document root.
     *
     * @param prefix Prefix to resolve, can be <code>null</code>.
     * @param el Element that is starting point for resolving prefix.
     * @return Namespace URI for this prefix or null if this prefix is not valid in
     *         this scope.
     */
    public static String resolvePrefix(String prefix, Element el) {
        // A null or empty prefix looks up the default declaration.
        String attrName =
            (prefix == null || prefix.length() == 0) ? XMLConstants.XMLNS_PREFIX : (XMLNS_PREFIX_COLON + prefix);
        
        Element work = el;
        while (work != null) {
            Attr attr = (Attr)work.getAttributes().getNamedItem(attrName);
            
            if (attr != null) {
                return attr.getValue();
            } else {
                Node n = work.getParentNode();
                if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
                    work = (Element)n;
                } else {
                    work = null;
                }
            }
        }
        
        // Ensure that default namespace is declared.
        if (XMLConstants.XMLNS_PREFIX.equals(attrName)) return "";
        return null;
    }
    
    /**
     * Adds namespace declaration into the given element.
     * Namespace declaration is added only when the specified
     * URI is not in scope!
     * @param nsURI
     * @param el Element where namespace is declared.
     * @return Prefix for namespace.
     */
    public static String declareNamespace(String nsURI, Element el) {
        String prefix = resolveNamespace(nsURI, el);
        if (prefix == null) {
            // No declaration exists for no-namespace, so an empty prefix is declared with
            // xmlns="".
            if (nsURI.length() == 0) {
                prefix = "";
            } else {
                // Candidates start at p0 and stop at the first prefix unbound on the ancestor
                // path.
                int prefid = 0;
                do {
                    prefix = "p" + prefid++;
                } while (getPrefixNamespace(XMLNS_PREFIX_COLON + prefix, el) != null);
            }
            definePrefix(el, nsURI, prefix);
        }
        return prefix;
    }
    
    /**
     * Gets namespace for given prefix. Tree is browsed to find valid namespace
     * definition starting at element el.
     * @param prefixDecl Prefix name of namespace declaration.
     * @param el Element to start search.
     * @return Namespace URI or null if it is not defined.
     */
    private static String getPrefixNamespace(String prefixDecl, Element el) {
        Element work = el;
        while (true) {
            // Requires a non-null element; there is no null guard here.
            Attr attr = (Attr)work.getAttributes().getNamedItem(prefixDecl);
            if (attr != null) {
                return attr.getValue();
            } else {
                Node n = work.getParentNode();
                if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
                    work = (Element)n;
                } else {
                    break;
                }
            }
        }
        
        // Ensure that default namespace is declared.
        if (prefixDecl.equals(XMLConstants.XMLNS_PREFIX)) return "";
        
        return null;
    }
    
    /**
     * Creates prefixed local name for qname and sets namespace declaration in
     * the element if necessary
     * @param qname QName to convert.
     * @param el Element where prefixed name is used.
     */
    private static String createPrefixedLocalName(QName qname, Element el) {
        // Declares the value's namespace on el when needed, so the QName text stays resolvable
        // inside the element.
        String prefix = declareNamespace(qname.getNamespaceURI(), el);
        if (prefix.length() == 0) {
            return qname.getLocalPart();
        } else {
            return prefix + ':' + qname.getLocalPart();
        }
    }
    
    /**
     * Obtains qualified name of element.
     * @param el Element
     * @return QName.
     */
    public static QName getElementName(Element el) {
        if (el.getPrefix() != null) {
            // Keeps the prefix only when the element has one; the QName constructor does not
            // accept null.
            return new QName(el.getNamespaceURI(), el.getLocalName(), el.getPrefix());
        } else {
            return new QName(el.getNamespaceURI(), el.getLocalName());
        }
    }
    
    public static synchronized Document createEmptyDocument() {
        return NEW_DOCUMENT_BUILDER.newDocument();
    }

    /**
     * Obtains all subelements of the given element.
     * @param el Element.
     * @return A possibly empty list of elements. Never <code>null</code>.
     */
    public static List<Element> getElements(Element el) {
        // Null gives an empty list instead of an exception, so callers can chain lookups on
        // missing elements.
        if (el == null) {
            return new ArrayList<Element>(0);
        }
        ArrayList<Element> ret = new ArrayList<Element>(DEFAULT_ELEMENT_CHILD_LIST_SIZE);
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element child = (Element)n;
                ret.add(child);
            }
        }
        return ret;
    }
    
    
    /**
     * Obtains all subelement of the given element that have the
     * specified qualified name.
     * @param el Element.
     * @param name Requested element name.
     * @return A possibly empty list of elements. Never <code>null</code>.
     */
    public static List<Element> getElements(Element el, QName name) {
        if (el == null) {
            return new ArrayList<Element>(0);
        }
        String localPart = name.getLocalPart();
        String namespaceURI = name.getNamespaceURI();
        // Null and empty namespaces are compared as equal.
        if (namespaceURI == null) namespaceURI = "";
        
        ArrayList<Element> ret = new ArrayList<Element>(DEFAULT_ELEMENT_CHILD_LIST_SIZE);
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element child = (Element)n;
                String childNS = child.getNamespaceURI();
                if (childNS == null) childNS = "";
                // getLocalName relies on the namespace-aware parse; nodes made with non-NS
                // creation methods return null here.
                if (childNS.equals(namespaceURI) && child.getLocalName().equals(localPart)) {
                    ret.add(child);
                }
            }
        }
        return ret;
    }
    
    
    /**
     * Obtains a subelement of the given element with the
     * specified qualified name. An error is reported if none or more than one
     * such element is found.
     * @param el Element.
     * @param name Requested element name.
     * @param mandatory Should an exception be thrown if element is not found?
     * @return Found element or <code>null</code>.
     * @throws XMLException If the element is not found or
     * the element is there in more than one instance.
     */
    public static Element getElement(Element el, QName name, boolean mandatory) throws XMLException {
        List<Element> l = getElements(el, name);
        // Zero matches is an error only when mandatory; two or more is always an error.
        switch (l.size()) {
            case 0:
                if (mandatory) {
                    throw new XMLException(new L10n("xml.missing-element").arg(name));
                } else {
                    return null;
                }
            case 1:
                return l.get(0);
            default:
                throw new XMLException(new L10n("xml.too-many-elements").arg(name));
        }
    }
    
    
    /**
     * Creates a blank element and appends it to the parent, or to the document
     * if there is no parent.
     * Namespace prefix is taken from the qualified name if it is free,
     * otherwise a generated prefix (p1, p2, ...; p0 without parent) is used.
     * @param doc Owner document.
     * @param parent Where the element will be inserted. Can be <code>null</code>.
     * @param name Value of qualified name.
     * @return New element.
     */
    public static Element createElement(Document doc, Element parent, QName name) {
        String nsURI = name.getNamespaceURI();
        if (nsURI == null) nsURI = "";
        
        boolean definePrefix = false;
        // Looks up the namespace in the parent's scope, so an already-bound prefix is reused
        // instead of declared again.
        String prefix = resolveNamespace(nsURI, parent);
        if (prefix == null) {
            prefix = generatePrefix(nsURI, name.getPrefix(), parent);
            definePrefix = true;
        }
        
        Element ret;
        if (prefix.length() == 0) {
            ret = doc.createElementNS(nsURI, name.getLocalPart());
        } else {
            ret = doc.createElementNS(nsURI, prefix + ':' + name.getLocalPart());
        }
        if (definePrefix) {
            // The declaration goes on the new element itself, not on the parent.
            definePrefix(ret, nsURI, prefix);
        }
        if (parent != null) {
            parent.appendChild(ret);
        } else {
            doc.appendChild(ret);
        }
        return ret;
    }

    /**
     * Imports other element to given parent or document and adds parent namespace prefixes.
     * @param document Owner document.
     * @param parent Parent of the new element.
     * @param newChild Element to be imported.
     * @return Newly created element.
     */
    public static Element importElement(Document document, Element parent, Element newChild) {
        
        // Copy namespace declarations of the ancestors onto the imported element.
        Element ret = addParentPrefixes(newChild, (Element)document.importNode(newChild, true));
        
        if (parent == null) {
            document.appendChild(ret);
        } else {
            parent.appendChild(ret);
        }
        return ret;
    }
    
    /**
     * Looks for the value of the specified attribute of the given element.
     * @param el Element.
     * @param name Qualified name of the attribute in question.
     * @param mandatory Should an exception be thrown if attribute is not found?
     * @return Attribute value or <code>null</code>.
     * @throws XMLException If the attribute is not found or it does not have
     * a value and its value is mandatory.
     */
    public static String getAttribute(Element el, QName name, boolean mandatory) throws XMLException {
        if (el == null) {
            return null;
        } else {
            String ret, namespaceURI = name.getNamespaceURI(), localPart = name.getLocalPart();
            if (namespaceURI != null && namespaceURI.length() != 0) {
                ret = el.getAttributeNS(namespaceURI, localPart);
            } else {
                ret = el.getAttribute(localPart);
            }
            // An empty value counts as absent, because DOM getAttribute returns an empty string
            // for a missing attribute.
            if (ret == null || ret.length() == 0) {
                if (mandatory) {
                    throw new XMLException(new L10n("xml.missing-attribute").arg(name));
                } else {
                    return null;
                }
            } else {
                return ret;
            }
        }
    }
    
    /**
     * Looks for the value of the specified attribute of the given element in no namespace.
     * @param el Element.
     * @param name Name of the attribute in question.
     * @param mandatory Should an exception be thrown if attribute is not found?
     * @return Attribute value or <code>null</code>.
     * @throws XMLException If the attribute is not found or it does not have
     * a value and its value is mandatory.
     */
    public static String getAttribute(Element el, String name, boolean mandatory) throws XMLException {
        if (el == null) {
            return null;
        } else {
            String ret;
            ret = el.getAttribute(name);
            if (ret == null || ret.length() == 0) {
                if (mandatory) {
                    throw new XMLException(new L10n("xml.missing-attribute").arg(name));
                } else {
                    return null;
                }
            } else {
                return ret;
            }
        }
    }
    
    
    /**
     * Sets the value of the specified attribute of the given element.
     * If attribute does not exist it is created.
     * If its value is <code>null</code> it has no effect.
     * @param el Element.
     * @param attrName Qualified name of the attribute in question.
     * @param attrValue Value of the attribute. @see java.lang.String
     */
    public static void setAttribute(Element el, QName attrName, String attrValue) {
        if (attrValue != null) {
            // qname2xml may add a namespace declaration to el before the attribute is set.
            el.setAttributeNS(attrName.getNamespaceURI(), qname2xml(attrName, el), attrValue);
        }
    }
    
    /**
     * Sets the value of the specified attribute of the given element in no namespace.
     * If attribute does not exist it is created.
     * If its value is <code>null</code> it has no effect.
     * @param el Element.
     * @param attrName Name of the attribute in question.
     * @param attrValue Value of the attribute. @see java.lang.String
     */
    public static void setAttribute(Element el, String attrName, String attrValue) {
        if (attrValue != null) {
            el.setAttributeNS(null, attrName, attrValue);
        }
    }
    
    /**
     * Accumulates all text values found in direct text children of the given
     * element.
     * @param el Element where the search starts.
     * @return Found textual values. Never <code>null</code>.
     */
    public static String getText(Element el) {
        if (el == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only direct Text children are read (CDATASection is a Text); text in nested elements
            // and comments are skipped.
            if (n instanceof Text) {
                buf.append(((Text)n).getData());
            }
        }
        return buf.toString();
    }
    
    /**
     * Creates a blank element and inserts it into the given parent element.
     * Sets the specified text value to the created element.
     * If the text value is <code>null</code>, torpedoes the creation
     * process and returns <code>null</code>.
     * @param doc Owner document.
     * @param parent Where the element will be inserted.
     * @param name Element name.
     * @param value Text value.
     * @return Created element.
     */
    public static Element createTextElement(Document doc, Element parent,
            QName name, String value) {
        if (value == null) {
            return null;
        }
        Element ret = createElement(doc, parent, name);
        ret.appendChild(doc.createTextNode(value));
        return ret;
    }
    
    /**
     * Creates a blank element and inserts it into the given parent element.
     * Sets the specified QName value to the created element.
     * If the QName value is <code>null</code>, torpedoes the creation
     * process and returns <code>null</code>.
     * @param doc Owner document.
     * @param parent Where the element will be inserted.
     * @param name Element name.
     * @param value Element value.
     * @return Created element.
     */
    public static Element createQNameElement(Document doc, Element parent,
            QName name, QName value) {
        if (value == null) {
            return null;
        }
        Element ret = createElement(doc, parent, name);
        ret.appendChild(doc.createTextNode(createPrefixedLocalName(value, ret)));
        return ret;
    }
    
    /**
     * Parses text node value to boolean.
     * @param textValue Text node value. Can be <code>null</code> then
     * defaultValue is returned.
     * Can start and end by whitespace that is ignored.
     * @param defaultValue Returned value if <code>textValue</code> is
     * <code>null</code>.
     * @return Boolean value.
     * @throws XMLException If text node value is not valid boolean.
     * @see java.lang.Boolean
     */
    public static boolean xml2boolean(String textValue, boolean defaultValue) throws XMLException {
        if (textValue == null) return defaultValue;
        
        textValue = textValue.trim();
        
        // Accepts 1, 0, true and false, the last two in any case, after trimming whitespace.
        if ("1".equals(textValue) || "true".equalsIgnoreCase(textValue)) {
            return true;
        } else
        if ("0".equals(textValue) || "false".equalsIgnoreCase(textValue)) {
            return false;
        } else {
            throw new XMLException(new L10n("xml.bad-boolean").arg(textValue));
        }
    }
    
    /**
     * Converts boolean to its DOM text representation.
     * @param bool Boolean value.
     * @return Text "true" or "false".
     * @see java.lang.Boolean
     */
    public static String boolean2xml(boolean bool) {
        return bool ? "true" : "false";
    }
    
    /**
     * Creates QName from textual value.
     * @param qname Textual representation of QName.
     * @param el Element document, where QName is declared.
     *           Namespace and prefix is resolved in this context
     * @return QName. If namespace declaration is not known, null is returned!
     */
    public static QName xml2qname(String qname, Element el) {
        // Splits at the first colon; no colon means the default namespace.
        int p = qname.indexOf(':');
        String prefix, local;
        if (p < 0) {
            prefix = null;
            local = qname;
        } else {
            prefix = qname.substring(0, p);
            local = qname.substring(p + 1);
        }
        String ns = resolvePrefix(prefix, el);
        if (ns == null) {
            return null;
        } else {
            // Yields an empty prefix, not null, when the name had no prefix.
            return new QName(ns, local, (prefix == null) ? "" : prefix);
        }
    }
    
    /**
     * Converts a QName object to the text representation of the qualified name
     * to be included in an XML document
     * @param qname QName to convert.
     * @param el Element used as context for declaring namespaces or null.
     * @return String representation of qual. name.
     */
    public static String qname2xml(QName qname, Element el) {
        String nsURI = qname.getNamespaceURI();
        String prefix = resolveNamespace(nsURI, el);
        // With el null and a namespace not yet bound, definePrefix is called on a null element.
        if (prefix == null) {
            prefix = generatePrefix(qname.getNamespaceURI(), qname.getPrefix(), el);
            definePrefix(el, nsURI, prefix);
        }
        if (prefix.length() == 0) {
            return qname.getLocalPart();
        } else {
            return prefix + ":" + qname.getLocalPart();
        }
    }
    
    /**
     * Parses text node value to integer.
     * @param textValue Linearized value. Can be <code>null</code> then
     * defaultValue is returned.
     * @param defaultValue Returned value if <code>textValue</code> is
     * <code>null</code> or empty.
     * @return Integer value.
     * @throws XMLException If text node value is not valid integer.
     */
    public static int xml2int(String textValue, int defaultValue) throws XMLException {
        // Not trimmed, so surrounding whitespace makes parsing fail.
        if (textValue == null || textValue.length() == 0) return defaultValue;
        
        try {
            return Integer.parseInt(textValue);
        } catch(NumberFormatException exc) {
            throw new XMLException(new L10n("xml.invalid-int-value").arg(textValue), exc);
        }
    }
    
    /**
     * Parses text node value to date.
     * @param textValue Linearized value.
     * @return Date value.
     * @throws XMLException If text node value is not valid date.
     */
    public static Date xml2date(String textValue) throws XMLException {
        // Null and blank text are both reported as a missing date, not an invalid one.
        if (textValue == null) textValue = "";
        else textValue = textValue.trim();
        
        if (textValue.length() == 0) {
            throw new XMLException(new L10n("xml.missing-date-value"));
        }
        
        try {
            return new DateTime(textValue).toJavaUtilDate();
        } catch(DateTimeException exc) {
            throw new XMLException(new L10n("xml.invalid-date-value").arg(textValue), exc);
        }
    }
    
    /**
     * Converts java.util.Date to text node vaule.
     * @param value Date value.
     * @return Linearized date value.
     * @see java.util.Date
     */
    public static String date2xml(Date value) {
        if (value == null) {
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("value").getString());
        }
        return new DateTime(value).toString();
    }

    /**
     * Simple error handler that ignores warnings and recoverable errors
     * and rethrows fatal errors.
     */
    public static class SAXErrorHandler implements ErrorHandler {
        /**
         * Swallowing recoverable errors lets validity problems pass while malformed XML still
         * fails.
         */
        public void error(SAXParseException exception) throws SAXException {
            // Ignore recoverable errors.
        }

        public void fatalError(SAXParseException exception) throws SAXException {
            throw exception;
        }

        public void warning(SAXParseException exception) throws SAXException {
            // Ignore warnings.
        }
    }
}
