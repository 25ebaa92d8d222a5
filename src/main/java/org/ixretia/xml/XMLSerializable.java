package org.ixretia.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The interface implemented by all serializable XML objects.
 */
public interface XMLSerializable {

    /**
     * Serializes this object under the specified XML element.
     * @param doc The document containg the target element.
     * @param elem The target element.
     * @throws XMLException
     */
    public void serialize(Document doc, Element elem) throws XMLException;
}
