package org.ixretia.xml;

import java.util.List;

import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XNIException;
import org.w3c.dom.Element;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * This class gives the ability for {@link org.apache.xerces.parsers.DOMParser} to
 * record position of its nodes in the parsed document. The position information is
 * made available through see {@link PositionListener} interface that user must
 * implement.
 */
public class DOMParser extends org.apache.xerces.parsers.DOMParser {

    //
    // Constants
    //

    /** Validation feature. */
    private static final String VALIDATION_FEATURE =
        "http://xml.org/sax/features/validation";

    /** property listening for the position information. */
    public static final String POSITION_LISTENER = "http://ixretia.com/dom/properties/position-listener";

    /** Recognized properties. */
    private static final String[] RECOGNIZED_PROPERTIES = {
        POSITION_LISTENER
    };

    //
    // Data
    //

    /** scanner's information about position. */
    private ScannerPositionListenerImpl scannerPositionListener = new ScannerPositionListenerImpl();

    /** The position listener that listens for information about source node positions. */
    private PositionListener positionListener;

    //
    // Constructors
    //

    /** Default Constructor. */
    public DOMParser() throws SAXNotRecognizedException, SAXNotSupportedException {
        // The custom configuration supplies the scanner that reports positions to this parser.
        super(new ParserConfiguration());
        // These are the default features of this parser.
        setFeature(VALIDATION_FEATURE, false);
        // Namespaces on and deferred expansion off, so startElement can fetch a fully built
        // current element node.
        setFeature("http://xml.org/sax/features/namespaces", true);
        setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", true);
        setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", false);
        setFeature("http://apache.org/xml/features/include-comments", true);
        setFeature("http://apache.org/xml/features/create-cdata-nodes", false);
        setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        // External entities and external DTDs are never loaded.
        setFeature("http://xml.org/sax/features/external-general-entities", false);
        setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // add recognized properties
        fConfiguration.addRecognizedProperties(RECOGNIZED_PROPERTIES);
    } // <init>()

    //
    // XMLParser methods
    //

    /**
     * Returns the value of a property.
     *
     * @param propertyId The property identifier.
     */
    @Override
    public Object getProperty(String propertyId)
        throws SAXNotRecognizedException, SAXNotSupportedException {

        // special property
        if (propertyId.equals(POSITION_LISTENER)) {
            return this.positionListener;
        } else {
            return super.getProperty(propertyId);
        }
    } // getProperty(String):Object

    /** Sets the value of any property.  */
    @Override
    public void setProperty(String propertyId, Object value)
        throws SAXNotRecognizedException, SAXNotSupportedException {

        // any special handling of properties goes here
        if (propertyId.equals(POSITION_LISTENER)) {
            // A value that is not a PositionListener causes a ClassCastException.
            this.positionListener = (PositionListener) value;

            // if removing listener, remove also from scanner.
            ((ParserConfiguration) fConfiguration).setScannerPositionListener(
            positionListener == null ? null : scannerPositionListener);
            return;
        }
        super.setProperty(propertyId, value);
    } // setProperty(String,Object)

    /**
     * The start of an element.
     *
     * @param element The name of the element.
     * @param attributes The element attributes.
     * @param augs Additional information that may include infoset augmentations
     *
     * @exception XNIException Thrown by handler to signal an error.
     */
    @Override
    public void startElement(QName element, XMLAttributes attributes, Augmentations augs)
        throws XNIException {

        // The super call runs first so the DOM element for this event exists before positions are
        // attached.
        super.startElement(element, attributes, augs);

        if (positionListener == null) {
            return; // early exit. no listening for node position info.
        }
        try {
            Object node = getProperty("http://apache.org/xml/properties/dom/current-element-node");
            if (node instanceof Element) {
                Element e = (Element) node;
                positionListener.nodePosition(e, scannerPositionListener.getElementPosition());
                // Attribute positions are matched to attributes by index; extra positions beyond
                // the attribute count are dropped.
                List attributePositions = scannerPositionListener.getAttributePositions();

                // attribute positions are assumed to be in the same order as the attributes
                for (int i = 0; i < attributePositions.size(); i++) {
                    Position p = (Position) attributePositions.get(i);
                    if (i < attributes.getLength()) {
                        positionListener.nodePosition(e.getAttributeNode(attributes.getQName(i)), p);
                    }
                }
            }
        } catch (SAXNotRecognizedException e) {
            // do nothing
        } catch (SAXNotSupportedException e) {
            // do nothing
        }
    }
}
