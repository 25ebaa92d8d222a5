package org.ixretia.policy.source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ConversationSource represents the Conversation element in the input source XML description.
 */
public class ConversationSource implements XMLSerializable {
    /**
     * Holds MessageSource objects and String URIs mixed, in document order; serialize relies on
     * that order.
     */
    private List messages = new ArrayList(2);

    /**
     * Creates ConversationSource instance from Conversation element.
     * @param element Conversation element.
     * @throws XMLException In case of invalid XML format.
     */
    public ConversationSource(Element element) throws XMLException {
        parse(element);
    }

    /**
     * Creates empty ConversationSource instance.
     */
    public ConversationSource() {
    }

    /**
     * Returns message source list. Immutable list.
     * @return List of MessageSource|String instances.
     */
    public List getMessages() {
        // Callers must use the add and remove methods; the returned view rejects changes.
        return Collections.unmodifiableList(messages);
    }

    /**
     * Adds new MessageSource instance.
     * @param message MessageSource instance.
     */
    public void addMessage(MessageSource message) {
        messages.add(message);
    }

    /**
     * Adds a message reference URI.
     * @param uri Message reference URI.
     */
    public void addMessage(String uri) {
        messages.add(uri);
    }

    /**
     * Removes MessageSource instance.
     * @param message MessageSource instance to be removed.
     */
    public void removeMessage(MessageSource message) {
        // Uses equals, so the first entry equal to the argument is removed and a missing one is
        // ignored.
        messages.remove(message);
    }

    /**
     * Removes a message reference URI.
     * @param uri Message reference URI to be removed.
     */
    public void removeMessageReference(String uri) {
        messages.remove(uri);
    }

    /**
     * Rejects any root other than Conversation, then keeps message references and inline messages
     * in their original order.
     */
    private void parse(Element element) throws XMLException {
        QName rootQName = DOMHelper.getElementName(element);

        if (!PolicyConstants.Element.CONV_CONVERSATION.equals(rootQName)) {
            throw new XMLException(new L10n("source.conversation.invalid-root")
                    .arg(rootQName).arg(PolicyConstants.Element.CONV_CONVERSATION));
        }

        List list = DOMHelper.getElements(element);
        for (Iterator it = list.iterator(); it.hasNext();) {
            Element me = (Element) it.next();
            QName n = DOMHelper.getElementName(me);

            if (n.equals(PolicyConstants.Element.CONV_MESSAGE_REFERENCE)) {
                // The URI attribute is required here, so a reference without it fails the whole
                // parse.
                String uri = DOMHelper.getAttribute(me, PolicyConstants.Attribute.CONV_REFERENCE_URI, true);
                messages.add(uri);
            } else if (n.equals(PolicyConstants.Element.MSG_MESSAGE)) {
                // Any other child element is skipped silently.
                messages.add(new MessageSource(me));
            }
        }
    }

    public void serialize(Document ownerDocument, Element parent) throws XMLException {
        Element element = DOMHelper.createElement(ownerDocument, parent, PolicyConstants.Element.CONV_CONVERSATION);

        for (Iterator it = messages.iterator(); it.hasNext();) {
            // Entries that are neither MessageSource nor String are skipped and never written out.
            Object msg = it.next();

            if (msg instanceof MessageSource) {
                ((MessageSource) msg).serialize(ownerDocument, element);
            } else if (msg instanceof String) {
                Element re = DOMHelper.createElement(ownerDocument, element, PolicyConstants.Element.CONV_MESSAGE_REFERENCE);
                DOMHelper.setAttribute(re, PolicyConstants.Attribute.CONV_REFERENCE_URI, (String) msg);
            }
        }
    }
}
