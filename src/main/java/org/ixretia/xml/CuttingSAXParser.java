/*
 * Splits an XML document into several subdocuments in a single pass, each chosen by a path of
 * element steps with positions, and copies each one out with its original layout. A Xerces SAX
 * parser uses its own scanner subclass, which records the line and column of tags, attributes,
 * comments, processing instructions and the DOCTYPE into shared fields of the parser. The parser's
 * callbacks then rebuild the markup as text and send it to every active Output. Anything before
 * the root element is queued in preRoot and replayed at the start of each output. A stack restores
 * candidate outputs and namespace bindings when each element ends. Outputs must be added with
 * addOutput before parsing starts.
 */
package org.ixretia.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.collections.ArrayStack;
import org.apache.xerces.impl.XMLNSDocumentScannerImpl;
import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.util.XMLAttributesImpl;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.NamespaceContext;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.ixretia.policy.localization.L10n;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * SAX parser for cutting subdocuments.
 * The subdocuments are extracted from the document based on XPointers.
 * XPointer is restricted to element child references with positions eg <TT>/doc/author[1]</TT>
 * <p>
 * The document is parsed with a modified version of the standard
 * Xerces-J parser. The modified version reports the start
 * position of elements, attributes, comments and processing instructions.
 * <p>
 * The subdocuments are written directly to the destinations as the parsing progresses.
 * Items outside the root element (comments, processing instructions, DOCTYPE and
 * internal DTD declarations) are collected in order to be duplicated in all outputs.
 * <p>
 * Indentation in the subdocument follows the positions in the master document.
 */
public class CuttingSAXParser extends SAXParser {
    /**
     * Namespace processing is on, so each element QName carries the uri and localpart that
     * Output.isApplicable matches against; prefix attributes are left off.
     */
    private static final String NAMESPACES_FEATURE =
        "http://xml.org/sax/features/namespaces";

    private static final String NAMESPACE_PREFIXES_FEATURE =
        "http://xml.org/sax/features/namespace-prefixes";

    /**
     * These make Xerces report predefined and character references through startGeneralEntity, so
     * they are written back as references rather than as their expanded text.
     */
    private static final String NOTIFY_BUILTIN_REFS = "http://apache.org/xml/features/scanner/notify-builtin-refs";
    private static final String NOTIFY_CHAR_REFS = "http://apache.org/xml/features/scanner/notify-char-refs";


    /**
     * Markers inside the preRoot and root-start lists; each is followed by a Position or by data
     * that writeCollected reads with it. They are compared by identity, so only these exact String
     * objects act as markers, and any other string with the same text is written out literally.
     */
    private static final String PR_START_POSITION = "StartPosition";
    private static final String PR_END_POSITION = "EndPosition";
    private static final String PR_CAN_BREAK = "CanBreakLine";
    private static final String PR_WHITESPACE = "Whitespace";
    private static final String PR_DOCTYPE = "DOCTYPE";
    private static final String PR_END_DTD = "EndDTD";

    /**
     * Markers on processingStack. Each one is pushed after its operands, so popping gives the
     * marker first and then its values.
     */
    private static final String PS_DELIMITER = "LevelDelimiter";
    private static final String PS_CANDIDATE = "CandidateOutput";
    private static final String PS_STOP = "StopOutput";
    private static final String PS_NAMESPACE_SET = "NamespaceSet";
    private static final String PS_NAMESPACE_REMOVE = "NamespaceRemove";


    /**
     * Outputs whose path still matches the open ancestors and so may begin at a child of the
     * current element.
     */
    private List candidateOutputs;
    /**
     * Outputs that currently receive every written string.
     */
    private List activeOutputs;
    /**
     * Outputs whose root element has ended but whose closing '>' or '/>' has not been written yet;
     * write removes them once that is done.
     */
    private List closingOutputs;

    /**
     * Greater than zero while inside an expanded general entity; write drops all text then,
     * because the reference itself was already written.
     */
    private int entityLevel;
    /**
     * Depth of the current element, 1 for the root and 0 outside it.
     */
    private int elementLevel;
    /**
     * Set from doctypeDecl until endDTD; decides whether items outside the root are placed by
     * their start or by their end position.
     */
    private boolean inDTD;
    /**
     * While set, declarations, comments and PIs are skipped, because the external subset is
     * referenced by its system id rather than copied.
     */
    private boolean inExternalDTD;

    /**
     * Strings, markers and Positions for everything before the root, in document order, shared by
     * all outputs.
     */
    private List preRoot;

    /**
     * Supplies end positions for DTD items, which the scanner does not record.
     */
    private XMLLocator locator;
    /**
     * A start or end tag has been written without its closing '>' or '/>'. The scanner learns
     * where the tag ends only after the callback returns, so the next write closes it at
     * elementEndPos.
     */
    private boolean openElement;
    /**
     * Set by endElement; the next endElement uses it to flush a pending empty-element tag before
     * deciding whether to write its own end tag.
     */
    private boolean openEndElement;
    /**
     * The pending tag came from emptyElement, so it is closed with '/>' and endElement writes no
     * end tag for it.
     */
    private boolean emptyElement;

    /**
     * One PS_DELIMITER-bounded frame per element entered while candidates existed, holding removed
     * or started outputs and the namespace changes to undo at that element's end.
     */
    private ArrayStack processingStack;
    /**
     * Namespace prefixes in scope, with "" for the default namespace, mapped to their URIs; used
     * to redeclare bindings on the root of a new output.
     */
    private Map namespaceMap;
    /**
     * Elements shallower than this level record namespace changes on the stack. It drops to the
     * level at which candidateOutputs ran empty, since no output can begin below that point.
     */
    private int stackEndLevel;

    /**
     * Start position of element tag, including &lt;
     */
    Position elementStartPos;
    /**
     * Position of the closing &gt; (or /&gt;) of element tag
     */
    Position elementEndPos;
    /**
     * List of start positions of attribute names
     */
    PositionList attributePos;
    /**
     * List of start positions of attribute values, including quote
     */
    PositionList attributeValueStartPos;
    /**
     * List of end positions of attribute values, including quote
     */
    PositionList attributeValueEndPos;
    /**
     * Quote characters of attributes
     */
    char[] attributeQuote;
    /**
     * PI start position, before &lt;?.
     */
    Position piStartPos;
    /**
     * PI data start position.
     */
    Position piDataStartPos;
    /**
     * Comment start position, before &lt;!--.
     */
    Position commentPos;

    /**
     * Start of the DOCTYPE declaration, set by the scanner before doctypeDecl is called.
     */
    Position doctypePos;


    /**
     * Links the scanner and the parser both ways, because the scanner writes positions straight
     * into the parser's fields while the parser's callbacks read them.
     */
    public static CuttingSAXParser create()
    throws SAXNotRecognizedException, SAXNotSupportedException {
        Scanner scanner = new Scanner();
        ParserConfiguration config = new ParserConfiguration();

        config.setDocumentScanner(scanner);

        CuttingSAXParser parser = new CuttingSAXParser(config);
        scanner.parser = parser;
        return parser;
    }

    /**
     * attributeQuote begins with 10 slots; Scanner.scanAttributeValue doubles it when an element
     * has more attributes.
     */
    private CuttingSAXParser(ParserConfiguration pc)
    throws SAXNotRecognizedException, SAXNotSupportedException {
        super(pc);
        setFeature(NAMESPACES_FEATURE, true);
        setFeature(NAMESPACE_PREFIXES_FEATURE, false);
        setFeature(NOTIFY_BUILTIN_REFS, true);
        setFeature(NOTIFY_CHAR_REFS, true);

        candidateOutputs = new ArrayList();
        activeOutputs = new ArrayList();
        closingOutputs = new ArrayList();
        preRoot = new ArrayList();

        processingStack = new ArrayStack(20);
        namespaceMap = new HashMap();

        elementStartPos = new Position();
        elementEndPos = new Position();
        attributePos = new PositionList();
        attributeValueStartPos = new PositionList();
        attributeValueEndPos = new PositionList();
        attributeQuote = new char[10];
        piStartPos = new Position();
        piDataStartPos = new Position();
        commentPos = new Position();
        doctypePos = new Position();
    }

    /**
     * openElement is cleared before the nested ensurePosition and write calls, so they do not try
     * to close the same tag again. Each non-empty string then goes to every active output, unless
     * it comes from an entity expansion.
     */
    private void write(String s)
    throws XNIException {
        if (openElement) {
            openElement = false;
            openEndElement = false;
            ensurePosition(elementEndPos);
            if (emptyElement) {
                emptyElement = false;
                write("/>");
            } else {
                write(">");
            }

            // Finished outputs are stopped only after their last '>' or '/>' has been written, so
            // that closing character reaches them.
            if (!closingOutputs.isEmpty()) {
                for(Iterator it = closingOutputs.iterator(); it.hasNext(); ) {
                    Output out = (Output)it.next();
                    out.stopWrite();
                    activeOutputs.remove(out);
                }
                closingOutputs.clear();
            }
        }
        if (s == null || s.length() == 0) {
            return;
        }
        if (entityLevel == 0 && !activeOutputs.isEmpty()) {
            for(Iterator it = activeOutputs.iterator(); it.hasNext(); ) {
                Output out = (Output)it.next();
                out.write(s);
            }
        }
    }

    private void write(XMLString s)
    throws XNIException {
        write(s.toString());
    }

    /**
     * The leading write("") closes any pending tag first, so its '>' lands before the padding
     * rather than after it.
     */
    private void ensurePosition(Position pos)
    throws XNIException {
        write("");
        if (!activeOutputs.isEmpty()) {
            for(Iterator it = activeOutputs.iterator(); it.hasNext(); ) {
                Output out = (Output)it.next();
                out.ensurePosition(pos);
            }
        }
    }

    /**
     * Set the position without writing.
     * Useful when we know (and do not collect) the spaces in the position.
     */
    private void setPosition(int line, int column) {
        if (!activeOutputs.isEmpty()) {
            for(Iterator it = activeOutputs.iterator(); it.hasNext(); ) {
                Output out = (Output)it.next();
                out.setPosition(line, column);
            }
        }
    }

    /**
     * Move the position without writing.
     * Useful when we know (and do not collect) the spaces in the position.
     */
    private void movePosition(int relLine, int relColumn) {
        if (!activeOutputs.isEmpty()) {
            for(Iterator it = activeOutputs.iterator(); it.hasNext(); ) {
                Output out = (Output)it.next();
                out.movePosition(relLine, relColumn);
            }
        }
    }

    /**
     * Can only take effect if called before parsing, because reset bases stackEndLevel on
     * candidateOutputs and startElement consumes the candidates. An XPointerException from Output
     * rejects a path that is not made only of positioned element steps.
     */
    public void addOutput(String xpointer, Writer writer)
    throws XPointerException {
        Output output = new Output(xpointer, writer);
        candidateOutputs.add(output);
    }

    /**
     * candidateOutputs is kept so that outputs added beforehand survive the reset performed at the
     * start of parsing.
     */
    public void reset()
    throws XNIException {
        super.reset();

        activeOutputs.clear();
        closingOutputs.clear();
        preRoot.clear();
        processingStack.clear();
        namespaceMap.clear();
        // MAX_VALUE means namespace and stack bookkeeping is active at every level; with no
        // output to look for, no level is tracked.
        stackEndLevel = candidateOutputs.isEmpty() ? 0 : Integer.MAX_VALUE;
        entityLevel = 0;
        elementLevel = 0;
        inDTD = false;
        inExternalDTD = false;
        openElement = false;
        emptyElement = false;
    }

    public void startDocument(
        XMLLocator locator, String encoding,
        NamespaceContext namespaceContext, Augmentations augs)
    throws XNIException {
        super.startDocument(locator, encoding, namespaceContext, augs);
        this.locator = locator;
    }

    /**
     * Closes the last pending end tag and stops any output whose root was the final element.
     */
    public void endDocument(Augmentations augs)
    throws XNIException {
        super.endDocument(augs);
        write("");
    }

    /**
     * The reference is written before entityLevel rises, so the reference itself is emitted and
     * its expansion is suppressed.
     */
    public void startGeneralEntity(String name, XMLResourceIdentifier identifier, String encoding,
                                   Augmentations augs)
    throws XNIException {
        super.startGeneralEntity(name, identifier, encoding, augs);
        write("&");
        write(name);
        write(";");
        entityLevel++;
    }

    public void endGeneralEntity(String name, Augmentations augs)
    throws XNIException {
        super.endGeneralEntity(name, augs);
        entityLevel--;
    }

    public void characters(XMLString text, Augmentations augs)
    throws XNIException {
        super.characters(text, augs);
        write(text);
    }

    public void ignorableWhitespace(XMLString text, Augmentations augs)
    throws XNIException {
        super.ignorableWhitespace(text, augs);
        write(text);
    }

    public void startCDATA(Augmentations augs)
    throws XNIException {
        super.startCDATA(augs);
        write("<![CDATA[");
    }

    public void endCDATA(Augmentations augs)
    throws XNIException {
        super.endCDATA(augs);
        write("]]>");
    }

    /**
     * Comments after the root also go to preRoot, since elementLevel is back at 0, but they are
     * only replayed by outputs started later.
     */
    public void comment(XMLString text, Augmentations augs)
    throws XNIException {
        super.comment(text, augs);
        if (inExternalDTD) {
            return;
        }
        // Inside the DTD there is no recorded start, so the comment is placed to end at the
        // locator position; elsewhere it starts at commentPos.
        if (elementLevel == 0) {
            if (inDTD) {
                preRoot.add(PR_END_POSITION);
                preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
            } else {
                preRoot.add(PR_START_POSITION);
                preRoot.add(commentPos.clone());
            }
            preRoot.add("<!--");
            preRoot.add(text.toString());
            preRoot.add("-->");
        } else {
            write("<!--");
            write(text);
            write("-->");
        }
    }

    public void processingInstruction(String target, XMLString data, Augmentations augs)
    throws XNIException {
        super.processingInstruction(target, data, augs);
        if (inExternalDTD) {
            return;
        }

        // Two columns before the locator is taken as where '?>' begins; it anchors both the data
        // and the closing '?>'.
        Position tempPos = new Position(locator.getLineNumber(), locator.getColumnNumber() -2);
        int dataLen = data.length;

        if (dataLen < 0) {
            // data length may be negative when there is no data
            dataLen = 0;
        }
        // Outside the DTD the PI starts at piStartPos, and the END_POSITION after the target
        // pushes the data right so it finishes at '?>'. Inside the DTD only the end is known, so
        // the whole PI is placed back from it.
        if (elementLevel == 0) {
            if (inDTD) {
                preRoot.add(PR_END_POSITION);
                preRoot.add(tempPos.clone());
            } else {
                preRoot.add(PR_START_POSITION);
                preRoot.add(piStartPos.clone());
            }
            preRoot.add("<?");
            preRoot.add(target.toString());
            if (!inDTD) {
                preRoot.add(PR_END_POSITION);
                preRoot.add(tempPos.clone());
            }
            if (dataLen > 0) {
                preRoot.add(PR_WHITESPACE);
                preRoot.add(data.toString());
            }
            preRoot.add(PR_START_POSITION);
            preRoot.add(tempPos.clone());
            preRoot.add("?>");
        } else {
            write("<?");
            write(target);
            if (dataLen > 0) {
                write(" ");
            }
            // Moves to where the data scan began, plus one for the space just written.
            setPosition(piDataStartPos.getLine(),
                            piDataStartPos.getColumn()+(dataLen == 0 ? 0 : 1));

            // On one line, the data is placed so it ends at '?'. For example, '<?t    abc?>' from
            // column 1 has tempPos column 11, so 11-3 gives 8, and ensurePosition pads from column
            // 5 to column 8.
            if (piDataStartPos.getLine() == tempPos.getLine()) {
                tempPos.set(tempPos.getLine(),
                                tempPos.getColumn() - dataLen);
                ensurePosition(tempPos);
            } else {
                // For multi-line data, tempPos moves up by the data's newline count, to the line
                // where the data begins, keeping the end column.
                int nls = 0;
                char[] ch = data.ch;
                int end = data.offset + dataLen;
                for(int p = data.offset; p < end; p++) {
                    if (ch[p] == '\n') {
                        nls++;
                    }
                }
                tempPos.set(tempPos.getLine() - nls, tempPos.getColumn());
                ensurePosition(tempPos);
            }

            write(data);
            write("?>");
        }
    }

    /**
     * elementLevel rises before the superclass call, so the root is at level 1 throughout its own
     * callbacks.
     */
    public void startElement(QName element, XMLAttributes attributes, Augmentations augs)
    throws XNIException {
        elementLevel++;

        super.startElement(element, attributes, augs);

        // Written before any output is started here, so a new output receives '<' and the name
        // only through its root list.
        write("<");
        write(element.rawname);
        setPosition(elementStartPos.getLine(),
                        elementStartPos.getColumn()+1+element.rawname.length());

        // A delimiter is pushed even when no output changes, so endElement always finds the frame
        // boundary for this level.
        if (!candidateOutputs.isEmpty()) {
            processingStack.push(PS_DELIMITER);
            for(Iterator it = candidateOutputs.iterator(); it.hasNext(); ) {
                Output out = (Output)it.next();

                // 0 means the output does not take this element: it is parked on the stack and
                // comes back as a candidate for later siblings. 1 leaves it a candidate for
                // children. 2 makes this element its root.
                switch(out.isApplicable(elementLevel-1, element)) {
                    case 0:
                        it.remove();
                        processingStack.push(out);
                        processingStack.push(PS_CANDIDATE);
                        continue;
                    // Namespace bindings come from ancestors only, because this element's own
                    // xmlns attributes are added to namespaceMap later and are written as ordinary
                    // attributes.
                    case 2:
                        it.remove();
                        processingStack.push(out);
                        processingStack.push(PS_STOP);
                        activeOutputs.add(out);
                        // Create start of element and rebound namespaces; attributes are written as they go
                        List root = new ArrayList(namespaceMap.size()*8+4);

                        // The END_POSITION just after the name makes writeCollected place '<', the
                        // name and the added declarations so that they end where the name ends in
                        // the source.
                        root.add(PR_END_POSITION);
                        root.add(new Position(elementStartPos.getLine(),
                                                        elementStartPos.getColumn()+1+element.rawname.length()));
                        root.add("<");
                        root.add(element.rawname);
                        for(Iterator nsit = namespaceMap.entrySet().iterator(); nsit.hasNext(); ) {
                            Map.Entry ns = (Map.Entry)nsit.next();
                            String name = (String)ns.getKey();
                            if (name.length() == 0) {
                                name = "xmlns";
                            } else {
                                name = "xmlns:"+name;
                            }
                            // A prefix this element declares itself is skipped, so it is not
                            // written twice.
                            if (attributes.getIndex(name) != -1) {
                                continue;
                            }

                            root.add(PR_WHITESPACE);
                            root.add(name);
                            root.add(PR_CAN_BREAK);
                            root.add("=");
                            root.add(PR_CAN_BREAK);
                            root.add("\"");
                            root.add(ns.getValue());
                            root.add("\"");
                        }
                        out.startWrite(element.rawname, preRoot, root);
                        continue;
                    default:
                        continue;
                }
            }
            // When no candidate remains, deeper elements stop tracking namespaces; the delimiter
            // for this level is still on the stack.
            if (candidateOutputs.isEmpty()) {
                stackEndLevel = elementLevel;
            }
        }

        // Attributes past the number the scanner recorded positions for are not written.
        for(int i=0; i < attributes.getLength() && i < attributePos.getLength(); i++) {
            String name = attributes.getQName(i);

            // The prefix and the previous URI are pushed so endElement can restore the outer
            // binding or remove a new one.
            if (elementLevel < stackEndLevel) {
                String prefix = null;

                if ("xmlns".equals(name)) {
                    prefix = "";
                } else if ("xmlns".equals(attributes.getPrefix(i))) {
                    prefix = attributes.getLocalName(i);
                }
                if (prefix != null) {
                    String old = (String)namespaceMap.put(prefix, attributes.getNonNormalizedValue(i));
                    processingStack.push(prefix);
                    if (old == null) {
                        processingStack.push(PS_NAMESPACE_REMOVE);
                    } else {
                        processingStack.push(old);
                        processingStack.push(PS_NAMESPACE_SET);
                    }
                }
            }

            // Output positions stop counting characters once inside the root, so each written gap
            // is moved over by hand, and ensurePosition then adds any extra spacing or line breaks
            // found in the source.
            write(" ");
            movePosition(0, 1);
            ensurePosition(attributePos.get(i));
            write(name);
            write("=");
            movePosition(0, name.length()+1);
            ensurePosition(attributeValueStartPos.get(i));
            write(Character.toString(attributeQuote[i]));

            // The value can span lines, so after the closing quote the position is set from the
            // scanner rather than counted.
            write(attributes.getNonNormalizedValue(i));

            write(Character.toString(attributeQuote[i]));
            Position p = attributeValueEndPos.get(i);
            setPosition(p.getLine(), p.getColumn());
        }

        // The closing '>' or '/>' is deferred until elementEndPos is known, after the scanner
        // returns.
        openElement = true;
    }

    public void endElement(QName element, Augmentations augs)
    throws XNIException {
        super.endElement(element, augs);

        // After an empty child this writes its '/>' and clears emptyElement; otherwise that stale
        // flag would suppress this element's end tag.
        if (openEndElement) {
            write("");
        }
        if (!emptyElement) {
            write("</");
            write(element.rawname);
            // Plus 2 for '</'; the '>' is again deferred to the next write.
            setPosition(elementStartPos.getLine(),
                            elementStartPos.getColumn()+2+element.rawname.length());
            openElement = true;
        }
        openEndElement = true;

        // Reaching the level where tracking stopped re-enables it, so this element's own frame is
        // unwound below.
        if (elementLevel == stackEndLevel) {
            stackEndLevel = Integer.MAX_VALUE;
        }
        if (elementLevel <= stackEndLevel) {
            candidateOutputs.clear();

            // Pops this element's frame down to its delimiter. Parked candidates return, outputs
            // rooted here move to closingOutputs, and namespace changes are undone in reverse
            // order.
            for(;;) {
                String s = (String)processingStack.pop();

                if (s == PS_DELIMITER) {
                    // With no candidate restored for the parent's children, tracking stops at this
                    // level for the following siblings.
                    if (candidateOutputs.isEmpty()) {
                        stackEndLevel = elementLevel-1;
                    }
                    break;
                } else if (s == PS_CANDIDATE) {
                    Output out = (Output)processingStack.pop();
                    candidateOutputs.add(out);
                } else if (s == PS_STOP) {
                    Output out = (Output)processingStack.pop();
                    closingOutputs.add(out);
                } else if (s == PS_NAMESPACE_REMOVE) {
                    namespaceMap.remove(processingStack.pop());
                } else if (s == PS_NAMESPACE_SET) {
                    Object value = processingStack.pop();
                    Object prefix = processingStack.pop();
                    namespaceMap.put(prefix, value);
                }
            }
        }
        elementLevel--;
    }

    public void emptyElement(QName element, XMLAttributes attributes, Augmentations augs)
    throws XNIException {
        // A tag still open from before must be closed with '>' before emptyElement is set, or it
        // would be closed with '/>'.
        if (openElement) {
            write("");
        }
        emptyElement = true;
        super.emptyElement(element, attributes, augs);
    }

    /**
     * Chooses the delimiter for a replayed literal: a double quote if the text contains an
     * apostrophe, otherwise a single quote. "it's" gets double quotes, and "abc" gets single
     * quotes.
     */
    private String detectQuote(XMLString s) {
        int pos = s.offset;
        int end = s.length+pos;
        char[] ch = s.ch;

        while(pos < end) {
            if (ch[pos++] == '\'') {
                return "\"";
            }
        }
        return "'";
    }

    /**
     * Xerces calls this before the internal subset, so inDTD covers every declaration that
     * follows, up to endDTD.
     */
    public void doctypeDecl(String rootElement, String publicId, String systemId,
                            Augmentations augs)
    throws XNIException {
        super.doctypeDecl(rootElement, publicId, systemId, augs);
        inDTD = true;
        preRoot.add(PR_START_POSITION);
        preRoot.add(doctypePos.clone());
        // The marker is followed by the public and system ids, which writeCollected reads with it.
        preRoot.add(PR_DOCTYPE);
        preRoot.add(publicId);
        preRoot.add(systemId);
    }

    /**
     * The flag is set before the superclass call so declarations reported while the external
     * subset is read are already skipped.
     */
    public void startExternalSubset(XMLResourceIdentifier identifier, Augmentations augs)
    throws XNIException {
        inExternalDTD = true;
        super.startExternalSubset(identifier, augs);
    }

    public void endExternalSubset(Augmentations augs)
    throws XNIException {
        super.endExternalSubset(augs);
        inExternalDTD = false;
    }

    /**
     * PR_END_DTD directly after the ids tells writeCollected there was no internal subset, so no
     * brackets are written.
     */
    public void endDTD(Augmentations augs)
    throws XNIException {
        super.endDTD(augs);
        preRoot.add(PR_END_DTD);
        inDTD = false;
    }

    /**
     * Opens an entity declaration placed back from the locator position. A leading '%' is written
     * apart from the name, as a parameter entity declaration needs.
     */
    private void entityStart(String name) {
        preRoot.add(PR_END_POSITION);
        preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
        preRoot.add("<!ENTITY");
        preRoot.add(PR_WHITESPACE);
        if (name.startsWith("%")) {
            preRoot.add("%");
            preRoot.add(PR_WHITESPACE);
            preRoot.add(name.substring(1));
        } else {
            preRoot.add(name);
        }
        preRoot.add(PR_WHITESPACE);
    }

    /**
     * Adds PUBLIC with both ids when a public id exists, otherwise SYSTEM with the system id, each
     * in single quotes.
     */
    public void externalEntityDecl(String name, XMLResourceIdentifier identifier,
                                   Augmentations augs)
    throws XNIException {
        super.externalEntityDecl(name, identifier, augs);
        if (inExternalDTD) {
            return;
        }

        entityStart(name);
        String pubId = identifier.getPublicId();
        String sysId = identifier.getLiteralSystemId();

        if (pubId != null) {
            preRoot.add("PUBLIC");
            preRoot.add(PR_WHITESPACE);
            preRoot.add("'");
            preRoot.add(pubId);
            preRoot.add("'");
        } else {
            preRoot.add("SYSTEM");
        }
        preRoot.add(PR_WHITESPACE);
        preRoot.add("'");
        preRoot.add(sysId);
        preRoot.add("'>");
    }

    /**
     * The non-normalized text is replayed so references inside the value stay as they appear in
     * the source.
     */
    public void internalEntityDecl(String name, XMLString text, XMLString nonNormalizedText,
                                   Augmentations augs)
    throws XNIException {
        super.internalEntityDecl(name, text, nonNormalizedText, augs);
        if (inExternalDTD) {
            return;
        }
        entityStart(name);

        String quote = detectQuote(nonNormalizedText);

        preRoot.add(quote);
        preRoot.add(nonNormalizedText.toString());
        preRoot.add(quote);
        preRoot.add(">");
    }

    public void elementDecl(String name, String contentModel, Augmentations augs)
    throws XNIException {
        super.elementDecl(name, contentModel, augs);
        if (inExternalDTD) {
            return;
        }
        preRoot.add(PR_END_POSITION);
        preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
        preRoot.add("<!ELEMENT");
        preRoot.add(PR_WHITESPACE);
        preRoot.add(name);
        preRoot.add(PR_WHITESPACE);
        preRoot.add(contentModel);
        preRoot.add(">");
    }

    /**
     * Together with attributeDecl and endAttlist this builds one ATTLIST declaration; each piece
     * is placed back from its own locator position.
     */
    public void startAttlist(String elementName, Augmentations augs)
    throws XNIException {
        super.startAttlist(elementName, augs);
        if (inExternalDTD) {
            return;
        }
        preRoot.add(PR_END_POSITION);
        preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
        preRoot.add("<!ATTLIST");
        preRoot.add(PR_WHITESPACE);
        preRoot.add(elementName);
    }

    /**
     * An enumerated type is written as a parenthesised list joined by '|'; a default value is
     * added only when one was declared.
     */
    public void attributeDecl(String elementName, String attributeName,
                              String type, String[] enumeration, String defaultType,
                              XMLString defaultValue, XMLString nonNormalizedDefaultValue,
                              Augmentations augs)
    throws XNIException {
        super.attributeDecl(elementName, attributeName, type, enumeration, defaultType,
                                defaultValue, nonNormalizedDefaultValue, augs);
        if (inExternalDTD) {
            return;
        }
        boolean isEnum = type.equals("ENUMERATION");

        preRoot.add(PR_END_POSITION);
        preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
        preRoot.add(PR_WHITESPACE);
        preRoot.add(attributeName);
        preRoot.add(PR_WHITESPACE);
        if (isEnum) {
            preRoot.add("(");
            preRoot.add(PR_CAN_BREAK);
            for(int i=0; i < enumeration.length; i++) {
                if (i > 0) {
                    preRoot.add("|");
                }
                preRoot.add(PR_CAN_BREAK);
                preRoot.add(enumeration[i]);
                preRoot.add(PR_CAN_BREAK);
            }
            preRoot.add(")");
        } else {
            preRoot.add(type);
        }
        if (defaultType != null) {
            preRoot.add(PR_WHITESPACE);
            preRoot.add(defaultType);
        }
        if (defaultValue != null) {
            String quote = detectQuote(nonNormalizedDefaultValue);

            preRoot.add(PR_WHITESPACE);
            preRoot.add(quote);
            preRoot.add(nonNormalizedDefaultValue.toString());
            preRoot.add(quote);
        }
    }

    public void endAttlist(Augmentations augs)
    throws XNIException {
        super.endAttlist(augs);
        if (inExternalDTD) {
            return;
        }
        preRoot.add(PR_END_POSITION);
        preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
        preRoot.add(">");
    }

    /**
     * When no public id exists, the system id is written after SYSTEM.
     */
    public void notationDecl(String name, XMLResourceIdentifier identifier, Augmentations augs)
    throws XNIException {
        super.notationDecl(name, identifier, augs);
        if (inExternalDTD) {
            return;
        }
        String pubId = identifier.getPublicId();
        String sysId = identifier.getLiteralSystemId();

        preRoot.add(PR_END_POSITION);
        preRoot.add(new Position(locator.getLineNumber(), locator.getColumnNumber()));
        preRoot.add("<!NOTATION");
        preRoot.add(PR_WHITESPACE);
        preRoot.add(name);
        preRoot.add(PR_WHITESPACE);
        if (pubId != null) {
            preRoot.add("PUBLIC");
            preRoot.add(PR_WHITESPACE);
            preRoot.add("'");
            preRoot.add(pubId);
            if (sysId != null) {
                preRoot.add("'");
                preRoot.add(PR_WHITESPACE);
                preRoot.add("'");
                preRoot.add(sysId);
            }
        } else {
            preRoot.add("SYSTEM");
            preRoot.add(PR_WHITESPACE);
            preRoot.add("'");
            preRoot.add(sysId);
        }
        preRoot.add("'");
        preRoot.add(">");
    }

    /**
     * Nothing is added to preRoot here, so the XML declaration is not copied to the outputs.
     */
    public void xmlDecl(String version, String encoding, String standalone, Augmentations augs)
    throws XNIException {
        super.xmlDecl(version, encoding, standalone, augs);
    }

    /**
     * Growable list of Position objects reused across elements. clear only resets the length, and
     * add overwrites the existing objects in place.
     */
    private static class PositionList {

        private Position[] array;
        private int length;

        public PositionList() {
            array = new Position[10];
            fill(0);
        }

        /**
         * Fills every slot from 'from' onward with a fresh Position, so add can call set without
         * checking for null.
         */
        private void fill(int from) {
            while(from < array.length) {
                array[from++] = new Position();
            }
        }

        public int getLength() {
            return length;
        }

        /**
         * Indexes past the recorded length fail, even though the array holds objects there.
         */
        public Position get(int i) {
            if (i >= length) {
                throw new ArrayIndexOutOfBoundsException(
                    new L10n("xml.parse.bad-position").arg(i).arg(length).getString());
            }
            return array[i];
        }

        public void clear() {
            length = 0;
        }

        /**
         * Doubles the capacity when full, for example from 10 to 20, copying the used slots and
         * filling the new ones.
         */
        public void add(int line, int column) {
            if (length >= array.length) {
                if (length != array.length) {
                    throw new IllegalStateException(
                        new L10n("xml.parse.inconsistent-list").getString());
                }
                Position[] na = new Position[array.length*2];
                System.arraycopy(array, 0, na, 0, length);
                array = na;
                fill(length);
            }
            array[length++].set(line, column);
        }
    }

    /**
     * Each override records the scanner's current line and column into the parser's fields around
     * the superclass scan. Positions taken before the superclass call are ready for the callbacks
     * it triggers; those taken after are only ready for later writes.
     */
    private static class Scanner
    extends XMLNSDocumentScannerImpl {
        CuttingSAXParser parser;

        protected void scanComment()
        throws IOException, XNIException {
            // The comment's leading characters have already been consumed, so the column is moved
            // back to where the comment begins.
            parser.commentPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-4);
            super.scanComment();
        }

        /**
         * The attribute lists are cleared here so they hold only this tag's entries when
         * startElement runs.
         */
        protected boolean scanStartElement()
        throws IOException, XNIException {
            parser.elementStartPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-1);
            parser.attributePos.clear();
            parser.attributeValueStartPos.clear();
            parser.attributeValueEndPos.clear();

            boolean empty = super.scanStartElement();

            // The column is moved back over '/>' or '>' to point at the closing characters.
            parser.elementEndPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-(empty ? 2 : 1));
            return empty;
        }

        /**
         * Recorded before the name is scanned, giving the column where the attribute name starts.
         */
        protected void scanAttribute(XMLAttributesImpl attributes)
        throws IOException, XNIException {
            parser.attributePos.add(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber());
            super.scanAttribute(attributes);
        }

        /**
         * The start and the quote are captured before the value is consumed; peekChar returns the
         * opening quote. The end is taken after it.
         */
        protected boolean scanAttributeValue(
            XMLString value, XMLString nonNormalizedValue,
            String atName, boolean checkEntities, String eleName)
        throws IOException, XNIException {
            int pos = parser.attributeValueStartPos.getLength();
            parser.attributeValueStartPos.add(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber());
            // The quote slot is indexed by the attribute's position in the list, growing by
            // doubling as needed.
            int c = fEntityScanner.peekChar();
            if (parser.attributeQuote.length <= pos) {
                char[] na = new char[parser.attributeQuote.length*2];

                System.arraycopy(parser.attributeQuote, 0, na, 0, parser.attributeQuote.length);
                parser.attributeQuote = na;
            }
            parser.attributeQuote[pos] = (char)c;

            boolean ret = super.scanAttributeValue(
                value, nonNormalizedValue, atName, checkEntities, eleName);
            parser.attributeValueEndPos.add(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber());
            return ret;
        }

        /**
         * elementStartPos is reused for end tags; endElement adds 2 plus the name length to it.
         */
        protected int scanEndElement()
        throws IOException, XNIException {
            parser.elementStartPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-2);

            int ret = super.scanEndElement();

            parser.elementEndPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-1);
            return ret;
        }

        protected void scanPI() throws IOException, XNIException {
            parser.piStartPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-2);
            super.scanPI();
        }

        /**
         * The data start is recorded right after the target, before the separating whitespace.
         */
        protected void scanPIData(String target, XMLString data) throws IOException, XNIException {
            parser.piDataStartPos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber());
            super.scanPIData(target, data);
        }

        protected boolean scanDoctypeDecl()
        throws IOException, XNIException {
            parser.doctypePos.set(fEntityScanner.getLineNumber(), fEntityScanner.getColumnNumber()-9);
            return super.scanDoctypeDecl();
        }

    }

    /**
     * One destination. It keeps its own line and column so padding can reproduce source positions,
     * and keeps the path steps it is still waiting to match.
     */
    private static class Output {
        private Writer writer;

        /**
         * Counted from the written text only while outsideRoot holds; inside the root they are
         * driven by the parser's setPosition, movePosition and ensurePosition calls.
         */
        private int currentLine;
        private int currentColumn;
        private boolean outsideRoot;

        private boolean inlineDTD;
        /**
         * One entry per path step: namespace URI ("" when unprefixed), local name, and the
         * remaining occurrence count, which isApplicable decrements.
         */
        private String[] elementLocalNames;
        private String[] elementNamespaces;
        private int[] elementPositions;
        private int xpointerElements;

        /**
         * Each step must be [prefix:]name[n] with n at least 1. "/doc[1]/p:author[2]" gives names
         * {doc, author}, namespaces {"", URI bound to p} and counts {1, 2}. An attribute step, an
         * unbound prefix or a missing position is rejected.
         */
        public Output(String xpointer, Writer writer)
        throws XPointerException {
            super();
            // Clear to default position, line 1 col 1
            this.writer = writer;
            currentColumn = 1;
            currentLine = 1;
            outsideRoot = true;

            // Parse XPointer
            XPointer xptr = new XPointer(xpointer);
            Map nsMap = xptr.getPrefixMapping();
            String xpath = xptr.getXPath();
            // skip leading slashes
            int pos;
            // Leading slashes are skipped; the tokenizer also drops empty steps between slashes.
            for(pos=0; pos < xpath.length() && xpath.charAt(pos) == '/'; pos++);
            xpath = xpath.substring(pos);
            StringTokenizer tokenizer = new StringTokenizer(xpath, "/");
            int count = tokenizer.countTokens();

            elementLocalNames = new String[count];
            elementNamespaces = new String[count];
            elementPositions = new int[count];
            xpointerElements = 0;

            for(int i=0; tokenizer.hasMoreTokens(); i++) {
                String token = tokenizer.nextToken();
                if (token.length() == 0) {
                    continue;
                }
                if (token.startsWith("@")) {
                    throw new XPointerException(
                        new L10n("xml.parse.xptr.not-attribute").arg(xpointer));
                }
                // p ends up as the start of the local name: 0 without a prefix, or the index just
                // past the colon.
                int p = token.indexOf(":");
                if (p == -1) {
                    elementNamespaces[i] = "";
                    p = 0;
                } else {
                    String prefix = token.substring(0, p);
                    String nsURI = (String)nsMap.get(prefix);

                    if (nsURI == null) {
                        throw new XPointerException(
                            new L10n("xml.parse.xptr.bad-prefix").arg(xpointer).arg(prefix));
                    }
                    elementNamespaces[i] = nsURI;
                    p++;
                }
                int q = token.indexOf("[", p);
                if (q == -1) {
                    throw new XPointerException(
                        new L10n("xml.parse.xptr.no-element-position").arg(xpointer).arg(token));
                }
                // Set element local name
                elementLocalNames[i] = token.substring(p, q);
                p = 0;
                // Parse the digits after [
                for(q++; q < token.length(); q++) {
                    char c = token.charAt(q);
                    if (c < '0' || c > '9') {
                        break;
                    }
                    p=p*10+c-'0';
                }
                if (p == 0) {
                    throw new XPointerException(
                        new L10n("xml.parse.xptr.element-position-zero")
                            .arg(xpointer).arg(token));
                }
                // Set element position
                elementPositions[i] = p;
                xpointerElements++;
            }
        }

        /**
         * The count decrements only on a name match, so an earlier matching sibling uses up one
         * count and then gets 0. For author[2], the first author returns 0 and the second returns
         * 2, or 1 if more steps follow.
         */
        public int isApplicable(int level, QName element) {
            // level is elementLevel-1. It stays within the step count because an output leaves
            // candidateOutputs once it returns 0 or 2.
            // Xerces gives null for an element in no namespace, which an unprefixed step names as "".
            if (elementNamespaces[level].equals(element.uri == null ? "" : element.uri)
                && elementLocalNames[level].equals(element.localpart)
                && --elementPositions[level] == 0) {

                if (xpointerElements == level+1) {
                    return 2;
                }
                return 1;
            }
            return 0;
        }

        /**
         * outsideRoot turns false only after both lists are written, so the column tracking covers
         * the replayed prolog and the root's opening text.
         */
        public void startWrite(String rootElement, List preRoot, List rootStart) {
            writeCollected(rootElement, preRoot);
            writeCollected(rootElement, rootStart);
            outsideRoot = false;
        }

        /**
         * Writes text items as they are, turns markers into positioning or DOCTYPE text, and skips
         * the Position or id items that follow a marker.
         */
        private void writeCollected(String rootElement, List items) {
            for(int i=0; i < items.size(); i++) {
                String s = (String)items.get(i);
                if (s == PR_START_POSITION) {
                    Position p = (Position)items.get(++i);
                    ensurePosition(p);
                } else if (s == PR_END_POSITION) {
                    // A copy: the list is shared by every output and reversePosition edits it.
                    Position p = ((Position)items.get(++i)).clone();
                    reversePosition(p, items, i+1);
                } else if (s == PR_CAN_BREAK) {
                } else if (s == PR_WHITESPACE) {
                    write(" ");
                } else if (s == PR_DOCTYPE) {
                    String publicId = (String)items.get(++i);
                    String systemId = (String)items.get(++i);
                    // The item after the ids is checked for PR_END_DTD to decide whether an
                    // internal subset needs brackets.
                    inlineDTD = items.get(i+1) != PR_END_DTD;

                    write("<!DOCTYPE ");
                    write(rootElement);
                    if (systemId != null) {
                        if (publicId != null) {
                            write(" PUBLIC \"");
                            printURLEscaped(publicId);
                            write("\" \"");
                        } else {
                            write(" SYSTEM \"");
                        }
                        // must be URI escaped
                        printURLEscaped(systemId);
                        write("\"");
                    }
                    if (inlineDTD) {
                        write(" [");
                    }
                } else if (s == PR_END_DTD) {
                    if (inlineDTD) {
                        write("]");
                    }
                    write(">");
                } else {
                    write(s);
                }
            }
        }

        /**
         * Any failure while flushing is rethrown as XNIException so it stops the parse.
         */
        public void stopWrite()
        throws XNIException {
            write("");
            try {
                writer.flush();
            } catch (IOException e) {
                throw new XNIException(e);
            }
        }

        /**
         * '\r' does not advance the column, and '\n' starts a new line at column 1.
         */
        public void write(String s)
        throws XNIException {
            try {
                writer.write(s);
                if (outsideRoot) {
                    for(int i=0; i < s.length(); i++) {
                        switch (s.charAt(i)) {
                            case '\n':
                                currentLine++;
                                currentColumn = 1;
                                break;
                            case '\t':
                                // Tabs advance to the next multiple of 8 plus 1. For example,
                                // column 3 becomes ((3+7) & ~7) + 1 = 9.
                                currentColumn = ((currentColumn+7) & (~7)) + 1;
                                break;
                            case '\r':
                                break;
                            default:
                                currentColumn++;
                                break;
                        }
                    }
                }
            } catch (IOException e) {
                throw new XNIException(e);
            }
        }

        /**
         * Emits newlines and then column-1 spaces when the target is on a later line, or only the
         * column gap on the same line. From (3,5), target (3,9) writes 4 spaces, and target (5,4)
         * writes 2 newlines and 3 spaces. A target behind the current position writes nothing.
         */
        public void ensurePosition(Position pos)
        throws XNIException {
            write("");
            int lines = pos.getLine()-currentLine;
            int cols = lines > 0 ? pos.getColumn()-1 : pos.getColumn()-currentColumn;

            while (lines-- > 0) {
                write("\n");
            }
            while (cols-- > 0) {
                write(" ");
            }
            currentLine = pos.getLine();
            currentColumn = pos.getColumn();
        }

        public void setPosition(int line, int column) {
            currentLine = line;
            currentColumn = column;
        }

        public void movePosition(int relLine, int relColumn) {
            currentLine += relLine;
            currentColumn += relColumn;
        }

        /**
         * Walks the items up to the next marker that carries a position or DOCTYPE data, stepping
         * p back by each item's width with whitespace counted as 1. Writing them from the result
         * makes them end at p. From (4,25), the items "<!ELEMENT", space, "a", space, "(#PCDATA)",
         * ">" step back to column 3.
         */
        private void reversePosition(Position p, List elements, int i) {
            for(; i < elements.size(); i++) {
                String s = (String)elements.get(i);

                if (s == PR_START_POSITION
                    || s == PR_END_POSITION
                    || s == PR_DOCTYPE
                    || s == PR_END_DTD) {

                    break;
                }
                if (s == PR_CAN_BREAK) {
                    continue;
                }
                if (s == PR_WHITESPACE) {
                    reversePosition(p, 1);
                    continue;
                }
                reversePosition(p, s);
            }
            ensurePosition(p);
        }

        /**
         * Text containing newlines moves p up that many lines to column 1. Otherwise p moves back
         * one column per character other than '\r', and never below column 1.
         */
        private void reversePosition(Position p, String s) {
            int nlCount = 0;
            // Counts newlines by searching from just past each match.
            for(int i=0; (i = s.indexOf('\n', i)) != -1; i++, nlCount++);

            if (nlCount == 0) {
                int col = p.getColumn();
                for(int i=s.length()-1; i >= 0 && col > 1; i--) {
                    switch (s.charAt(i)) {
                        case '\t':
                            col--;
                            break;
                        case '\r':
                            break;
                        default:
                            col--;
                            break;
                    }
                }
                p.set(p.getLine(), col);
            } else {
                p.set(p.getLine()-nlCount, 1);
            }
            reversePosition(p, 0);
        }

        /**
         * p is never left before the current position, so the later ensurePosition only pads
         * forward.
         */
        private void reversePosition(Position p, int columns) {
            p.set(p.getLine(), p.getColumn()-columns);
            if (p.getLine() < currentLine
                || (p.getLine() == currentLine && p.getColumn() < currentColumn)) {

                p.set(currentLine, currentColumn);
            }
        }

        /**
         * Write URL, escaping the double quote, control characters
         * and characters above 0x7f as % followed by the hex code.
         */
        private void printURLEscaped(String s) {
            // '"' becomes "%22", and a character with code 0xe9 becomes "%e9".
            for(int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);

                if (c == '"' || c < ' ' || c > (char)0x7f) {
                    write("%");
                    write(Integer.toHexString(c));
                } else {
                    write(s.substring(i, i+1));
                }
            }
        }
    }
}
