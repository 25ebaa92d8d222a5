/*
 * Turns the root element of a search response into a SearchResult of Metadata entries. Entries
 * come from two places, in this order: direct search-result children of the root, then resource
 * children of a data element whose representation attribute equals the list constant. Both sets go
 * into one list. The paging attributes are read from the element that held the list: the root by
 * default, or the data element when it is in list form.
 */
package com.ixretia.policy.store;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchResult;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLConstants;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Element;

/**
 * Parses Search Result from HTTP Response.
 */
public class SearchResultParser {

    public static SearchResult<Metadata> parse(Element root) throws XMLException {
        // The base is kept twice: the string is handed to every Metadata2, and the URI form
        // resolves relative hrefs of the root-level entries.
        String baseUri = DOMHelper.getAttribute(root, XMLConstants.Attribute.XML_BASE, true);
        URI baseURI = URI.create(baseUri);
        Element statElement = root;

        // legacy search result in root
        List elements = DOMHelper.getElements(root, Constants.Element.SEARCH_RESULT);
        List<Metadata> metadata = new ArrayList<Metadata>(elements.size());
        for (Iterator iter = elements.iterator(); iter.hasNext();) {
            Element el = (Element) iter.next();
            String uri = DOMHelper.getAttribute(el, Constants.Attribute.READ_URI, false);
            if (uri == null) {
                uri = DOMHelper.getAttribute(el, XMLConstants.Attribute.XLINK_HREF, true);
                uri = baseURI.resolve(uri).toString(); // resolve if relative
            }
            Metadata2 meta = new Metadata2(uri, el, baseUri);
            metadata.add(meta);
        }

        // xrd data list as a search result
        Element context = DOMHelper.getElement(root, Constants.Element.DATA, false);
        if (context != null) {
            String value = DOMHelper.getAttribute(context, Constants.Attribute.REPRESENTATION, false);
            if (Constants.REPRESENTATION_LIST.equals(value)) {
                // From here on, page, page size and total are taken from the data element instead
                // of the root.
                statElement = context;
                elements = DOMHelper.getElements(context, Constants.Element.RESOURCE);

                for (int i = 0; i < elements.size(); i++) {
                    Element element = (Element) elements.get(i);
                    String uri = DOMHelper.getAttribute(element, Constants.Attribute.READ_URI, false);
                    if (uri == null) {
                        // In this branch the href is used exactly as written, with no resolution
                        // against the base.
                        uri = DOMHelper.getAttribute(element, XMLConstants.Attribute.XLINK_HREF, true);
                    }
                    metadata.add(new Metadata2(uri, element, baseUri));
                }
            }
        }

        // The number of entries actually parsed is passed as the fallback for page size and total
        // count, just as 1 is passed for the page.
        int realCount = metadata.size();
        int pageNumber = DOMHelper.xml2int(DOMHelper.getAttribute(statElement, Constants.Attribute.PAGE, false), 1);
        int pageSize = DOMHelper.xml2int(DOMHelper.getAttribute(statElement, Constants.Attribute.PAGE_SIZE, false), realCount);

        // fall back to the alternative "totalItemsCount" attribute name
        String s = DOMHelper.getAttribute(statElement, "totalItemCount", false);
        if (s == null) {
            s = DOMHelper.getAttribute(statElement, "totalItemsCount", false);
        }

        int totalItemsCount = DOMHelper.xml2int(s, realCount);
        // The page attribute is one-based and SearchResult receives it minus one, so page="3"
        // becomes 2 and the fallback 1 becomes 0.
        return new SearchResult<Metadata>(totalItemsCount, pageNumber - 1, pageSize, metadata);
    }

    /**
     * Convenience method - appends paging parameters to given StringBuffer.
     */
    public static void appendPagingParams(int pageNumber, int pageSize, StringBuffer postData) {
        // Takes a zero-based page and writes a one-based one. Nothing is appended when pageSize is
        // 0 or less. Page 0 omits the page parameter, so pageNumber 2 with pageSize 10 adds
        // "&<size>=10&<page>=3".
        if (pageSize > 0) {
            postData.append('&').append(Constants.Attribute.PARAM_PAGE_SIZE).append('=').append(pageSize);
            if (pageNumber > 0) {
                postData.append('&').append(Constants.Attribute.PARAM_PAGE).append('=').append(pageNumber + 1);
            }
        }
    }
}
