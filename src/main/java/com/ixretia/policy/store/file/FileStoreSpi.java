package com.ixretia.policy.store.file;

import com.ixretia.policy.store.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.ixretia.policy.Metadata;
import org.ixretia.policy.Property;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base abstract class for all file stores.
 */
public abstract class FileStoreSpi {
    private URI baseURI;

    /**
     * Sets base URI for this store.
     * @param baseURI base URI for this store.
     */
    public void setBaseURI(URI baseURI) {
        this.baseURI = baseURI;
    }

    /**
     * Sets base URI for this store.
     * @param uri base URI for this store.
     */
    public void setBaseURI(String uri) {
        URI baseURI = null;

        try {
            // An unparsable string leaves the base URI null instead of failing, so later callers
            // see it as unset.
            baseURI = new URI(uri);
        } catch (URISyntaxException ignored) {}

        this.baseURI = baseURI;
    }


    /**
     * Gets base URI for this store.
     * @return base URI for this store.
     */
    public URI getBaseURI() {
        return baseURI;
    }


    /**
     * Determines if this store can handle supplied URI.
     * @param uri URI to be handled.
     * @return <code>true</code> if URI can be handled,
     *         <code>false</code> otherwise.
     */
    public boolean handles(String uri) {
        try {
            if (uri == null) {
                return false;
            }

            URI fileUri = new URI(uri);
            String scheme = fileUri.getScheme();

            // A one-letter scheme is taken as a Windows drive letter, as in "C:/policies/a.xml",
            // so such paths count as local files; no scheme means a relative or plain path.
            if (scheme == null ||
                scheme.length() == 1 ||
                scheme.equals("file")) {
                return true;
            }
        } catch (URISyntaxException ignored) {}

        return false;
    }


    private void writeString(String s, File path) throws IOException {
        if (path != null) {
            // Each write replaces the file's whole content; a null path silently writes nothing.
            PrintStream out = new PrintStream(new FileOutputStream(path));
            out.println(s);
            out.close();
            // The print stream keeps its errors, such as a full disk, until asked.
            if (out.checkError()) {
                throw new IOException(new L10n("generic.io-error").getString());
            }
        }
    }


    /**
     * Returns the metadata used for searching; null results are skipped by search.
     */
    protected abstract Metadata getMetadata(Object resource);


    /**
     * Serializes to a file.
     * @param doc DOM document to be serialized
     * @param uri resource uri, or <code>null</code> for a new file
     * @return the URI the document was stored under
     * @throws StoreException
     * @throws XMLException
     */
    public String saveToFile(Document doc, String uri) throws StoreException, XMLException {
        try {
            File file;
            String baseUri;
            if (uri == null) {
                // With no URI, a base URI must already be set, or getBaseURI() returns null here
                // and this throws NullPointerException.
                baseUri = getBaseURI().getPath();
                File directory = new File(baseUri);
                if (!directory.isDirectory()) {
                    throw new StoreException(new L10n("store.file.baseuri-missing"));
                }

                // Numbering starts after the count of files and skips the names that are taken.
                int filenum = directory.list().length + 1;
                file = new File(directory, filenum++ + ".xml");
                while (file.exists()) {
                    file = new File(directory, filenum++ + ".xml");
                }
                // Creating the file claims the number before writing; the assert only runs with
                // assertions enabled, so a lost race is otherwise ignored.
                boolean created = file.createNewFile();
                assert created;
                uri = file.toURI().toString();

            } else {
                URI fileUri = new URI(uri);
                file = new File(fileUri.getPath());
            }

            Element e = doc.getDocumentElement();
            writeString(DOMHelper.serialize(e, true, true), file);
            return uri;
        } catch (URISyntaxException e) {
            throw new StoreException(new L10n("generic.invalid-uri").arg(uri), e);

        } catch (IOException e) {
            throw new StoreException(new L10n("generic.io-error"), e);
        }
    }


    /**
     * Create a list of property types from supplied model properties list.
     * There are no duplicates.
     * @param properties properties list
     * @return property types set
     */
    public Set<QName> getPropertyTypes(Set<Property> properties) {
        Set<QName> result = new HashSet<QName>();
        for (Property property : properties) {
            if (!result.contains(property.getQName())) {
                result.add(property.getQName());
            }
        }

        return result;
    }


    /**
     * Gets all properties with supplied type from supplied model properties list.
     * @param properties properties list
     * @param name requested type
     * @return corresponding properties
     */
    public Set<Property> getProperties(Set<Property> properties, QName name) {
        Set<Property> result = new HashSet<Property>();

        for (Property property: properties) {
            if (property.getQName().equals(name)) {
                result.add(property);
            }
        }

        return result;
    }


    /**
     * Searches resources.
     * @param params search parameters
     * @param resources resources to be searched
     * @return search results
     * @throws StoreException
     * @throws XMLException
     */
    public SearchResult<Metadata> search(SearchParameters params, List resources)
            throws StoreException, XMLException {
        List<Metadata> result = new LinkedList<Metadata>();

        // Copied so removing name and description entries does not alter the caller's parameters.
        Set<Property> properties = new HashSet<Property>(params.getProperties());
        // search by name and description is performed in Metadata object
        // remove unneeded properties
        for (Iterator it = properties.iterator(); it.hasNext(); ) {
            Property property = (Property) it.next();
            QName qn = property.getQName();

            if (qn.equals(Constants.Element.NAME) ||
                qn.equals(Constants.Element.DESCRIPTION)) {
                it.remove();
            }
        }


        String nameSearchString = params.getNameSearchString();
        boolean nameSubstring = false;
        if (nameSearchString != null) {
            nameSearchString = nameSearchString.trim();
            // A leading "*" switches to substring matching and is stripped; "*abc" matches any
            // value containing "abc". Trimming happens first, so " *abc" works too.
            if (nameSearchString.startsWith("*")) {
                nameSubstring = true;
                nameSearchString = nameSearchString.substring(1);
            }
        }

        String descriptionSearchString = params.getDescriptionSearchString();
        boolean descriptionSubstring = false;
        if (descriptionSearchString != null) {
            descriptionSearchString = descriptionSearchString.trim();
            if (descriptionSearchString.startsWith("*")) {
                descriptionSubstring = true;
                descriptionSearchString = descriptionSearchString.substring(1);
            }
        }
        
        // Without any criteria every resource with metadata is returned, bypassing the matching
        // loop.
        if (nameSearchString == null &&
            descriptionSearchString == null &&
            properties.isEmpty()) {
            // return all elements
            for (Iterator all = resources.iterator(); all.hasNext();) {
                Object resource = all.next();
                Metadata meta = getMetadata(resource);

                if (meta != null) {
                    result.add(meta);
                }
            }

            // The result list is not cut to a page here; page number and size are only passed
            // along with the full count.
            return new SearchResult<Metadata>(result.size(),
                params.getPageNumber(), params.getPageSize(), result);
        }

        resources:
        for (int i = 0; i < resources.size(); i++) {
            Object resource = resources.get(i);
            Metadata meta = getMetadata(resource);

            if (meta == null ||
                !searchStringMatches(nameSearchString, nameSubstring, meta.getName()) ||
                !searchStringMatches(descriptionSearchString, descriptionSubstring, meta.getDescription())) {
                continue;
            }

            // A resource must pass every property type; within one type, any single matching value
            // is enough.
            if (properties.isEmpty()) {
                result.add(meta);

            } else {
                // use the search properties as criteria set
                Set types = getPropertyTypes(properties);
                for (Iterator iter = types.iterator(); iter.hasNext();) {
                    QName type = (QName) iter.next();
                    List metaProperties = meta.findProperties(type);
                    // try next repository element if property type is not found
                    if (metaProperties.isEmpty()) {
                        // A required property type absent from the resource excludes it at once.
                        continue resources;
                    }

                    // if type is found, founded element property value must match
                    // any property value of this type given in the search parameters
                    Set doubled = getProperties(properties, type);
                    boolean found = false;
                    searchValues:
                    for (Iterator it = doubled.iterator(); it.hasNext();) {
                        Property property = (Property) it.next();

                        for (Iterator mit = metaProperties.iterator(); mit.hasNext();) {
                            Property metaProperty = (Property) mit.next();

                            // Values are compared with equals, so matching is exact and case
                            // sensitive.
                            if (metaProperty.getQName() != null &&
                                metaProperty.getQName().equals(type) &&
                                metaProperty.getValue() != null &&
                                metaProperty.getValue().equals(property.getValue())) {
                                found = true;
                                break searchValues;
                            }
                        }
                    }

                    // none of the founded property values match
                    if (!found) {
                        continue resources;
                    }
                }

                result.add(meta);
            }
        }

        return new SearchResult<Metadata>(result.size(),
            params.getPageNumber(), params.getPageSize(), result);
    }


    /**
     * Searches two strings. One is search string and second is element name.
     * Search string can contain asterisk at the beginning to search for
     * substring. If this is not the case exact match must be found.
     * @param searchString search string
     * @param substringSearch denotes if substring search should be used
     * @param value value
     * @return <code>true</code> if string match, <code>false</code> otherwise.
     */
    private static boolean searchStringMatches(String searchString,
                                               boolean substringSearch,
                                               String value) {
        if (searchString == null) {
            return true;
        }

        if (value == null) {
            return false;
        }

        // Only the stored value is trimmed; the search string was trimmed earlier in search.
        value = value.trim();

        // An empty search string, such as from "*" alone, matches every non-null value in
        // substring mode.
        return substringSearch ? value.indexOf(searchString) != -1 :
               value.equals(searchString);
    }
}
