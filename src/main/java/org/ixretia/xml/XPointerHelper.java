package org.ixretia.xml;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.hp.ixretia.http.URLHelper;
import org.ixretia.policy.localization.L10n;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Helper that provide retrieval and modification of elements and attributes by XPointer or XPath 
 * expression in given DOM document fragment.
 * Use it if XPath too complex API is not appropriate and you want simple access to selected nodes (e.g. new node
 * creation is not required). By performance reasons it's better to use JAXP XPath in case of XPath
 * expression matches more than one element. On the other hand, using {@link XPointerHelper} is much easier.
 * 
 */
public final class XPointerHelper {

    private XPointerHelper() {
    }

    
    /**
     * Sets value of XPointer referenced node.
     * <p>
     * Example: <blockquote><code>
     * XPointerHelper.setValue(doc, "/Definitions/XPath5[1]:Expression", "1 &gt; 2");
     * </code></blockquote> will change the value of following element
     * <blockquote><pre>
     * &lt;!-- namespace: definitions = "http://namespace.org/definitions" --&gt;
     * 
     * &lt;definitions:Definitions&gt;
     *   ...
     *     &lt;definitions:XPath5 / &gt;
     * &lt;/definitions:Definitions&gt;
     * </pre></blockquote> to value <code>1 &gt; 2</code>.
     * </p>
     * 
     * <p>
     * All parent elements of modified element will be initialized.
     * </p>
     * 
     * @param contextNode Contect DOM Node, must have ownweDocument. If xpointerExpression starts with / DOM Document root node will be via ownerDocument 
     * @param xpointerExpression Simple XPointer expression or XPath expression without predicates 
     * @param value New value of referenced element or attribute
     * @throws XMLException if XPointer expression cannot be resolved
     */
    public static void setValue(Node contextNode, String xpointerExpression, String value) throws XMLException {
        getsetPointedNode(contextNode, xpointerExpression, true, value);
    }

    /**
     * Sorts nodes in first node by nodes in second node.
     * @param nodeToSort node whose child needs to be sorted
     * @param originalNode node containing original sort
     */
    public static void sortNodes(Node nodeToSort, Node originalNode) {
        if (nodeToSort == null || originalNode == null) {
            return;
        }
        
        // Sorting applies only when both nodes have the same namespace and local name; otherwise
        // nothing changes.
        QName sortNodeQN = new QName(nodeToSort.getNamespaceURI(), nodeToSort.getLocalName());
        QName originalNodeQN = new QName(originalNode.getNamespaceURI(), originalNode.getLocalName());
        
        if (!sortNodeQN.equals(originalNodeQN)) {
            return;
        }
        
        final LinkedList<QName> orderedNames = new LinkedList<QName>();
        final HashMap<QName, Node> originalMap = new HashMap<QName, Node>();
        for (Node tmpNode = originalNode.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            if (tmpNode.getNodeType() == Node.ELEMENT_NODE) {
                QName qNameNode = new QName(tmpNode.getNamespaceURI(), tmpNode.getLocalName());
                orderedNames.add(qNameNode);
                originalMap.put(qNameNode, tmpNode);
            }
        }
        
        Comparator<Node[]> comparator = new Comparator<Node[]>() {

            public int compare(Node[] o1, Node[] o2) {
                int n1 = getIndex(o1);
                int n2 = getIndex(o2);
                
                if (n1 < n2) {
                    return -1;
                }
                
                if (n1 == n2) {
                    return 0;
                }
                
                return 1;
            }

            // Order key is the position of the group's element name among the original's children,
            // or -1 if absent, so unknown names sort first.
            private int getIndex(Node[] nodes) {
                for(int i = 0; i < nodes.length; i++) {
                    if (nodes[i].getNodeType() == Node.ELEMENT_NODE) {
                        QName qNameNode = new QName(nodes[i].getNamespaceURI(), nodes[i].getLocalName());
                        return orderedNames.indexOf(qNameNode);
                    }
                }
                return -1;
            }
            
        };
        
        LinkedList<Node[]> sortedNodes = new LinkedList<Node[]>();
        ArrayList<Node> tmpArrayList = new ArrayList<Node>();
        // Each group is an element plus the non-element nodes before it, so comments and
        // whitespace move with the element that follows them; trailing non-elements form no group
        // and stay in place.
        for(Node node = nodeToSort.getFirstChild(); node != null; node = node.getNextSibling()) {
            tmpArrayList.add(node);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                sortedNodes.add(tmpArrayList.toArray(new Node[0]));
                tmpArrayList = new ArrayList<Node>();
            }
        }
        
        Node[][] nodes = sortedNodes.toArray(new Node[0][]);
        // Arrays.sort on objects is stable, so groups with equal keys keep their relative order.
        Arrays.sort(nodes, comparator);
        for(Node node = nodeToSort.getFirstChild(); node != null;) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Node elementNode = node;
                node = node.getNextSibling();
                nodeToSort.removeChild(elementNode);                
            } else {
                node = node.getNextSibling();
            }
        }
        
        for(int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                nodeToSort.appendChild(nodes[i][j]);
            }
        }
        
        // Recurses into each child using the original child of the same name; duplicate names map
        // to the last one seen.
        for(Node node = nodeToSort.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                QName qNameNode = new QName(node.getNamespaceURI(), node.getLocalName());
                Node originalSubNode = originalMap.get(qNameNode);
                sortNodes(node, originalSubNode);
            }
        }
        
    }
    
    /**
     * Returns value of given XPointer reference.
     * <p>
     * For example following example:<blockquote><code>
     * XPointerHelper.getValue(doc, "/Definitions/XPath5[1]:Expression");
     * </code></blockquote> will return following String:<blockquote>
     * <code>1 &lt; 2</code></blockquote> when applied onto following document fragment:<blockquote><pre>
     * &lt;!-- namespace: definitions = "http://namespace.org/definitions" --&gt;
     * 
     * &lt;definitions:Definitions&gt;
     *     &lt;definitions:XPath5&gt;
     *         &lt;definitions:Expression&gt;1 &amp;lt; 2&lt;/definitions:Expression&gt;
     *     &lt;/definitions:XPath5&gt;
     * &lt;/definitions:Definitions&gt;</pre></blockquote>
     * </p>
     * 
     * @param contextNode Contect DOM Node, must have ownweDocument. If xpointerExpression starts with / DOM Document root node will be via ownerDocument 
     * @param xpointerExpression Simple XPointer expression or XPath expression without predicate
     * @return Value of given XPointer expression or null if no references node found
     * @see XPointer
     * @throws XMLException if XPointer expression cannot be resolved
     */
    public static String getValue(Node contextNode, String xpointerExpression) throws XMLException {
        Node node = getsetPointedNode(contextNode, xpointerExpression, false, null);

        if (node == null) {
            return null;
        }
        
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            return ((Attr)node).getValue();
        } else {
            StringBuffer sb = new StringBuffer();
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                // Only pure-text content is accepted; any child element or comment raises an error
                // instead of being skipped.
                if (child.getNodeType() != Node.TEXT_NODE) {
                    throw new XPointerException(new L10n("xpointer.no-text-subnodes").arg(xpointerExpression));
                }
                sb.append(child.getNodeValue());
            }
            return sb.toString();
        }
    }

    /**
    * Returns value of given XPointer reference as QName. Namespace prefix in
    * text node content is expanded to full namespace in QName.
    * <p>
    * For example following example:<blockquote><code>
    * XPointerHelper.getValueQName(doc, "/Definitions/XPath5[1]:Expression");
    * </code></blockquote> will return following QName:<blockquote>
    * <code>{http://namespace.org/definitions3}Expression2</code></blockquote> when applied onto
    * following document fragment:<blockquote><pre>
    * xmlns:definitions2="http://namespace.org/definitions2" xmlns:definitions3="http://namespace.org/definitions3"
    *
    *  &lt;definitions:Definitions&gt;
    *  &lt;definitions:XPath5&gt;
    *    &lt;definitions2:Synchronized&gt;true&lt;/definitions2:Synchronized&gt;
    *    &lt;definitions:Expression&gt;definitions3:Expression2&lt;/definitions:Expression&gt;
    *  &lt;/definitions:XPath5&gt;
    *&lt;/definitions:Definitions&gt;</pre></blockquote>
    * </p>
    *
    * @param contextNode Contect DOM Node, must have ownweDocument. If xpointerExpression
    *                    starts with / DOM Document root node will be via ownerDocument
    * @param xpointerExpression Simple XPointer expression or XPath expression without predicate
    * @return Value of given XPointer expression or null if no node referenced
    * @see XPointer
    * @throws XPointerException if XPointer expression cannot be resolved
    */
    public static QName getValueQName(Node contextNode, String xpointerExpression)
        throws XPointerException {
        Node node = getsetPointedNode(contextNode, xpointerExpression, false, null);
        if (node == null) {
            return null;
        }

        // An attribute's prefixes are resolved from its owner element.
        Node scope = node;
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            scope = ((Attr) node).getOwnerElement();
        }
        StringBuffer sb = new StringBuffer();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() != Node.TEXT_NODE) {
                throw new XPointerException(new L10n("xpointer.no-text-subnodes").arg(xpointerExpression));
            }
            sb.append(child.getNodeValue());
        }
        String val = sb.toString();
        // Text without a colon yields a QName with no namespace; the default namespace is not
        // applied.
        int idx = val.indexOf(':');
        if (idx < 0) {
            return new QName(null, val);
        }
        String prefix = val.substring(0, idx);
        // The prefix is resolved from the pointed node up to the context node, not from the
        // XPointer's own prefix mapping.
        String ns = getNamespace(scope, contextNode, prefix);
        if (ns == null) {
            throw new XPointerException(new L10n("xpointer.no-namespace-for-prefix").arg(xpointerExpression).arg(prefix));
        }
        return new QName(ns, val.substring(idx + 1));
    }

    /**
     * Gets reference to XPointer referenced node.
     * 
     * @param contextNode Context DOM node
     * @param xpointerExpression XPointer expression
     * @return Refferenced node
     * @throws XPointerException if XPointer expression cannot be resolved
     */
    public static Node getNode(Node contextNode, String xpointerExpression) throws XPointerException {
        return getsetPointedNode(contextNode, xpointerExpression, false, null);
    }
    
    
    private static Node getsetPointedNode(Node contextNode, String xpointerExpression, boolean isSet, String newValue) throws XPointerException {
        XPointer xptr;
        try {
            xptr = new XPointer(xpointerExpression, true);
        } catch(IllegalArgumentException e) {
            throw new XPointerException(new L10n(e.getMessage()), e);
        }
        
        Map nsMap = xptr.getPrefixMapping();
        String xpath = xptr.getXPath();
        
        // Absolute paths are resolved from the owning document, whatever node was passed in.
        if (xpath.startsWith("/") && contextNode.getNodeType() != Node.DOCUMENT_NODE) {
            contextNode = contextNode.getOwnerDocument();
        }
        
        if (isSet) {
            return processSet(contextNode, xpath, nsMap, newValue);
        } else {
            return processGet(contextNode, xpath, nsMap);
        }
    }


    private static Node processSet(Node contextNode, String xpath, Map nsMap, String newValue) throws XPointerException {
        Node foundNode = contextNode;

        // Steps are split on slashes and whitespace, so empty steps from "//" are skipped rather
        // than meaning descendant search.
        StringTokenizer st = new StringTokenizer(xpath, "/ \t");
        while (st.hasMoreTokens()) {
            
            String token = st.nextToken();

            // An attribute step must be the last one.
            boolean isLast = !st.hasMoreTokens();
            
            if (token.startsWith("@")) {
                if (!isLast) {
                    throw new XPointerException(new L10n("xpointer.attribute-not-last").arg(xpath));
                }
                
                
                String attrName = token.substring(1);
                QName qname = fqn2QName(attrName, nsMap, xpath);
                
                NamedNodeMap attrs = foundNode.getAttributes();
                if (attrs != null) {
                    for (int i = 0; i < attrs.getLength(); i++) {
                        Node n = attrs.item(i);
                        QName attrQName = new QName(n.getNamespaceURI(), n.getLocalName());
                        if (qname.equals(attrQName)) {
                            if (newValue != null) {
                                n.setNodeValue(newValue);
                                return n;
                            } else {
                                ((Element)foundNode).removeAttributeNode((Attr)n);
                                return null;   
                            }
                        }
                    }
                }
                
                // Deleting an attribute that does not exist is a no-op.
                if (newValue == null) {
                    return null;
                }

                Document doc;
                if (foundNode.getNodeType() == Node.DOCUMENT_NODE) {
                    doc = (Document)foundNode;
                } else {
                    doc = foundNode.getOwnerDocument();
                }
                
                String nsprefix = getNsPrefix(foundNode, contextNode, qname.getNamespaceURI(), true);
                Attr attr = doc.createAttributeNS(qname.getNamespaceURI(), nsprefix + qname.getLocalPart());
                attr.setNodeValue(newValue);
                ((Element)foundNode).setAttributeNodeNS(attr);
                
                return attr;
                
            } else {
                
                Object arr[] = parseXPathPart2QNameAndIndex(token, nsMap, xpath);
                QName qname = (QName)arr[0];
                int position = ((Integer)arr[1]).intValue();
                
                Element foundElement = null;

                for (Node n = foundNode.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        QName candidate = new QName(n.getNamespaceURI(), n.getLocalName());
                        if (qname.equals(candidate)) {
                            // Without an index the last matching child wins; with index n the nth
                            // match (1-based) is taken and the scan stops.
                            if (position < 0) {
                                foundElement = (Element)n;
                            } else {
                                position--;
                                if (position == 0) {
                                    foundElement = (Element)n;
                                    break;
                                }
                            }
                        }
                    }
                }
                
                if (foundElement == null) {
                    // Deleting an element that does not exist is a no-op, like a missing attribute.
                    if (newValue == null) {
                        return null;
                    }
                    Document doc;
                    if (foundNode.getNodeType() == Node.DOCUMENT_NODE) {
                        doc = (Document)foundNode;
                        // A document may hold only one root, so a missing match under a document
                        // that already has a root means the first step names the wrong root.
                        if (doc.getDocumentElement() != null) {
                            throw new IllegalArgumentException(new L10n("xpointer.invalid-root-element-name").getString());
                        }
                    } else {
                        doc = foundNode.getOwnerDocument();
                    }
                    
                    // Without an index one element is created; with index n, n sibling elements
                    // are appended and the last becomes the match, e.g. "[3]" with none present
                    // appends three.
                    if (position == -1) {
                        position = 1;
                    }
                    
                    // A document takes no declaration: its root declares its namespace as the default one.
                    String nsprefix = foundNode == doc ? "" : getNsPrefix(foundNode, contextNode, qname.getNamespaceURI(), false);
                    for(; position > 0; position--) { 
                        foundElement = doc.createElementNS(qname.getNamespaceURI(), nsprefix + qname.getLocalPart());
                        foundNode.appendChild(foundElement);
                    }
                    if (foundNode == doc && !"".equals(qname.getNamespaceURI())) {
                        foundElement.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, XMLConstants.XMLNS_ATTRIBUTE, qname.getNamespaceURI());
                    }
                }
        
                foundNode = foundElement;
            }
        }

        // A null value means delete: the located attribute or element is removed and null
        // returned.
        if (newValue != null) {
            // remove all existing text nodes:
            for (Node child = foundNode.getFirstChild(); child != null;) {
                Node pchild = child.getNextSibling();
                if (child.getNodeType() == Node.TEXT_NODE) {
                    foundNode.removeChild(child);
                }
                child = pchild;
            }
            
            if (!"".equals(newValue)) {
                Text textnode = foundNode.getOwnerDocument().createTextNode(newValue);
                foundNode.appendChild(textnode);
            }
            
            return foundNode;
        } else {
            // delete this node:
            Node parent = foundNode.getParentNode();
            // Deleting the context node itself fails if it has no parent.
            parent.removeChild(foundNode);
            return null;
        }

    }


    private static Node processGet(Node contextNode, String xpath, Map nsMap) throws XPointerException {
        Node foundNode = contextNode;

        StringTokenizer st = new StringTokenizer(xpath, "/ \t");
        while (st.hasMoreTokens()) {
            
            String token = st.nextToken();
            
            if (token.startsWith("@")) {
                String attrName = token.substring(1);
                
                QName qname = fqn2QName(attrName, nsMap, xpath);
                
                NamedNodeMap attrs = foundNode.getAttributes();
                if (attrs != null) {
                    for (int i = 0; i < attrs.getLength(); i++) {
                        Node n = attrs.item(i);
                        QName attrQName = new QName(n.getNamespaceURI(), n.getLocalName());
                        if (qname.equals(attrQName)) {
                            return n;
                        }
                    }
                }
                
                return null;
                
            } else {

                Object arr[] = parseXPathPart2QNameAndIndex(token, nsMap, xpath);
                QName qname = (QName)arr[0]; 
                boolean any = "*".equals(qname.getLocalPart());               
                int position = ((Integer)arr[1]).intValue();

                Element foundElement = null;

                for (Node n = foundNode.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        QName candidate = new QName(n.getNamespaceURI(), n.getLocalName());
                        if (any || qname.equals(candidate)) {
                            // Same selection rule as in the set path; "*" as local name matches
                            // any element child regardless of namespace.
                            if (position < 0) {
                                foundElement = (Element)n;
                            } else {
                                position--;
                                if (position == 0) {
                                    foundElement = (Element)n;
                                    break;
                                }
                            }
                        }
                    }           
                }

                if (foundElement == null) {
                    return null;
                }

                foundNode = foundElement;
            }
        }
        return foundNode;
    }


    private static QName fqn2QName(String xpath, Map nsMap, String whole) throws XPointerException {
        int idx = xpath.indexOf(':');
        // A leading colon (index 0) does not count as a prefix, so the whole text becomes an
        // unqualified local name.
        if (idx > 0) {
            String prefix = xpath.substring(0, idx).trim();
            String name = xpath.substring(idx + 1).trim();
            String ns = (String) nsMap.get(prefix);
            if (ns == null) {
                throw new XPointerException(new L10n("xpointer.no-namespace-for-prefix").arg(whole).arg(prefix));
            }
            return new QName(ns, name);
        } else {
            return new QName(null, xpath.trim());
        }
    }

    
    private static Object[] parseXPathPart2QNameAndIndex(String xpath, Map nsMap, String whole) throws XPointerException {
        xpath = xpath.trim();
        
        int p = -1;
        
        int idx = xpath.indexOf('[');
        if (idx >= 0) {
            if (!xpath.endsWith("]")) {
                throw new XPointerException(new L10n("xpointer.invalid-bracket").arg(whole));
            }
            try {
                p = Integer.parseInt(xpath.substring(idx + 1, xpath.length() - 1));
            } catch(NumberFormatException e) {
                throw new XPointerException(new L10n("xpointer.not-a-number").arg(whole), e);
            }
            // Positions are 1-based; zero and negatives are rejected, and -1 marks "no index
            // given".
            if (p <= 0) {
                throw new XPointerException(new L10n("xpointer.invalid-position").arg(p));
            }
            xpath = xpath.substring(0, idx);
        }
        return new Object[] { fqn2QName(xpath, nsMap, whole), new Integer(p) };
        
    }


    private static String getNamespace(Node fromNode, Node stopNode, String prefix) {
        NamedNodeMap attrs = fromNode.getAttributes();
        if (attrs != null) {
            for(int i = 0; i < attrs.getLength(); i++) {
                Attr nsattr = (Attr)attrs.item(i);
                
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(nsattr.getNamespaceURI())) {
                    // Only prefixed declarations match; a default xmlns declaration is never
                    // returned for a prefix lookup.
                    if (nsattr.getNodeName().startsWith("xmlns:") && nsattr.getLocalName().equals(prefix)) {
                        return nsattr.getNodeValue();
                    }
                }
            }
        }

        // Walks up through ancestors and stops after checking the stop node; the caller's context
        // node bounds the search.
        if (fromNode == stopNode) {
            return null;
        }

        return getNamespace(fromNode.getParentNode(), stopNode, prefix);
    }


    private static String getNsPrefix(Node fromNode, Node stopNode, String namespace, boolean noDefaultNs) throws XPointerException {
        if (namespace == null || "".equals(namespace)) {
            return "";
        }

        String prefix = lookupNsPrefix(fromNode, stopNode, namespace);
        if (prefix != null) {
            // An existing non-empty prefix in scope is reused; the default namespace is reused
            // only for elements, since an unprefixed attribute has no namespace.
            if (!"".equals(prefix)) {
                return prefix + ":";
            } else
            if (!noDefaultNs) {
                return "";
            }
        }

        NamedNodeMap attrs = fromNode.getAttributes();
        HashSet usedPrefixes = new HashSet();
        for(int i = 0; i < attrs.getLength(); i++) {
            Attr nsAttr = (Attr)attrs.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(nsAttr.getNamespaceURI())) {
                // The bare default declaration has no prefix and is excluded; only declared
                // prefixes on this element count as taken.
                if (!XMLConstants.XMLNS_ATTRIBUTE.equals(nsAttr.getNodeName())) {
                    usedPrefixes.add(nsAttr.getLocalName());
                }
            }
        }

        // Generated prefixes are two lowercase letters starting at "aa"; the last letter is bumped
        // first, e.g. "aa" taken gives "ab", and "ay" rolls to "ba" because reaching 'z' wraps to
        // 'a' and carries left.
        char[] prefixTab = {'a','a'};
        for(;;) {
            prefix = new String(prefixTab);
            if (!usedPrefixes.contains(prefix)) {
                break;
            }
            int i = prefixTab.length - 1;
            do {
                prefixTab[i]++;
                if (prefixTab[i] != 'z') {
                    break;
                }
                prefixTab[i] = 'a';
                i--;
                // Carry past the first letter means every candidate is already declared on this
                // element, so no fresh prefix can be made.
                if (i < 0) {
                    throw new XPointerException(new L10n("xpointer.cannot-create-prefix"));
                }
            } while (true);
        }
        
        ((Element)fromNode).setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, XMLConstants.XMLNS_ATTRIBUTE + ":" + prefix, namespace);
        return prefix + ":";
    }


    private static String lookupNsPrefix(Node fromNode, Node stopNode, String namespace) {
        NamedNodeMap attrs = fromNode.getAttributes();
        for(int i = 0; attrs != null && i < attrs.getLength(); i++) {
            Attr nsAttr = (Attr)attrs.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(nsAttr.getNamespaceURI())) {
                if (namespace.equals(nsAttr.getValue())) {
                    if (XMLConstants.XMLNS_ATTRIBUTE.equals(nsAttr.getNodeName())) {
                        return "";
                    } else {
                        return nsAttr.getLocalName();
                    }
                }
            }
        }

        // Same bounded upward walk; returns "" when the namespace is the default one in scope.
        if (fromNode == stopNode) {
            return null;
        }

        return lookupNsPrefix(fromNode.getParentNode(), stopNode, namespace);
    }

    
    /**
     * Concatenates given URL with xpointer.
     * @param url URL
     * @param xpointer XPointer expression
     * @return Concated URL
     */
    public static String appendToURL(String url, String xpointer) {
        if (url == null) {
            // With no base URL a fixed placeholder base is used.
            return "http://example.org#" + xpointer;
        }
        if (xpointer == null) {
            return url;
        }
        
        URI u = URI.create(url);
        // An existing fragment is merged: the first part of the added pointer is dropped and the
        // rest appended to the present one.
        if (u.getFragment() != null) {
            XPointer ptr = new XPointer(u.getFragment());
            XPointer added = new XPointer(xpointer);
            added.removeElement(0);
            ptr.addXPointer(added);
            xpointer = ptr.toString();
        }
        if (u.getScheme() == null) {
            // Only the fragment is escaped; the rest of the URL keeps its raw form.
            return u.getRawSchemeSpecificPart() + "#" + URLHelper.escapeString(xpointer);
        } else {
            return u.getScheme() + ":" + u.getRawSchemeSpecificPart() + "#"
                   + URLHelper.escapeString(xpointer);
        }
        
    }

    /**
     * Concatenates given URL with xpointer.
     * @param url URL
     * @param xpointer XPointer expression
     * @return Concated URL
     */
    public static String appendToURL(String url, XPointer xpointer) {
        if (xpointer == null) {
            return appendToURL(url, (String)null);
        }
        return appendToURL(url, xpointer.toString());
    }
}
