/*
 * Stores assertions as files addressed by file URIs. A read-only get returns the shared instance
 * from the FileStoreCache of the file's directory. A writable get parses the file again into a
 * separate instance. Saving turns the assertion into a Resource in a fresh DOM document and hands
 * that document to saveToFile. Search and template search scan every file the cache holds for the
 * base URI's directory. When no base URI is set, the first get sets it to the directory of the
 * file it reads.
 */
package com.ixretia.policy.store.file;

import com.ixretia.policy.store.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.assertion.Assertion;
import org.ixretia.policy.assertion.AssertionStoreSpi;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class FileAssertionStoreSpi extends FileStoreSpi implements AssertionStoreSpi {


    /**
     * The URI must pass handles first; only then is it parsed and the file checked for existence.
     */
    public Assertion get(String uri, boolean readOnly, CredentialsList credentials) throws StoreException, XMLException {
        if (!handles(uri)) {
            throw new StoreException(new L10n("store.file.assertion.unsupported-assertion-uri").arg(uri));
        }

        final URI fileUri;
        try {
            fileUri = new URI(uri);
        } catch (URISyntaxException e) {
            throw new StoreException(new L10n("generic.invalid-uri").arg(uri), e);
        }

        // Only the path part of the URI names the file, so "file:/data/a.xml" reads "/data/a.xml".
        String filename = fileUri.getPath();
        final File assertionFile = new File(filename);
        if (!assertionFile.exists()) {
            throw new StoreException(new L10n("store.file.not-found").arg(uri));
        }
        filename = assertionFile.getAbsolutePath(); // cache works with expanded paths

        String directory = assertionFile.getParent();

        // The base URI is set once, and later reads from other directories leave it as it is.
        // Search and searchByTemplate fail while it is still unset.
        if (getBaseURI() == null) {
            // use absolute directory path as a baseuri
            setBaseURI(new File(directory).toURI());
        }

        Assertion assertion;
        if (readOnly) {
            // read in shared mode - get cached instance
            FileStoreCache<Assertion> cache = FileStoreCache.getInstance(directory, new AssertionParser());
            // This returns null if the file vanished after the exists check, which the null test
            // below reports as not found.
            assertion = cache.get(filename);     // get per fullpath filename
        } else {
            // read in exclusive mode - get separate instance
            try {
                InputStream is = new FileInputStream(filename);

                Element source = DOMHelper.parse(new InputSource(is), null);
                Resource resource = new Resource(uri, source);
                // The third argument is false here and true in AssertionParser, so cached reads
                // and separate reads build the assertion differently.
                assertion = new Assertion(resource.getMetadata(), resource.getData(), false);
            } catch (FileNotFoundException e) {
                throw new StoreException(new L10n("generic.file-not-found"), e);
            }
        }
        if (assertion == null) {
            throw new StoreException(new L10n("store.file.not-found").arg(uri));
        }
        return assertion;
    }

    public void delete(String uri, boolean purge, CredentialsList credentials) throws StoreException, XMLException {
        if (!handles(uri)) {
            throw new StoreException(new L10n("store.file.assertion.unsupported-assertion-uri").arg(uri));
        }

        try {
            URI fileUri = new URI(uri);
            File file = new File(fileUri.getPath());
            // Once the file is gone, looking it up in the cache returns null and evicts its entry.
            // A non-null result would mean the cache still sees the file and is reported as an
            // error.
            boolean deleted = file.delete();
            if (deleted) {
                // if the file was deleted, get the item from (refreshed) cache
                String directory = file.getParent();
                FileStoreCache<Assertion> cache = FileStoreCache.getInstance(directory, new AssertionParser());
                Assertion assertion = cache.get(file.getPath());
                if (assertion != null) {
                    throw new StoreException(new L10n("store.file.assertion.delete-cache-failed").arg(uri));
                }
            } else {
                throw new StoreException(new L10n("store.file.assertion.delete-file-failed").arg(uri));
            }
        } catch (URISyntaxException e) {
            throw new StoreException(new L10n("generic.invalid-uri").arg(uri), e);
        }

    }

    public String save(Assertion assertion, boolean withMeta, CredentialsList credentials) throws StoreException, XMLException {
        // An assertion whose isReadOnly is true is rejected. Otherwise it is written back to the
        // URI in its own metadata through saveAs.
        if (assertion.isReadOnly()) {
            throw new StoreException(new L10n("store.file.assertion.save-readonly"));
        }

        Metadata metadata = assertion.getMetadata();
        String uri = metadata.getURI();

        uri = saveAs(assertion, uri, withMeta, credentials);

        return uri;
    }

    public String saveAs(Assertion assertion, String uri, boolean withMeta, CredentialsList credentials) throws StoreException, XMLException {
        Resource resource = new Resource(assertion.getMetadata(), assertion);
        Document doc = DOMHelper.createEmptyDocument();
        // withMeta is passed to Resource.store, and the result of saveToFile is returned as the
        // stored URI.
        resource.store(doc, withMeta);
        return saveToFile(doc, uri);
    }

    public SearchResult<Metadata> search(SearchParameters params, CredentialsList credentials) throws StoreException, XMLException {

        if (getBaseURI() == null) {
            throw new StoreException(new L10n("store.file.assertion.baseuri-missing"));
        }
        // The path of the base URI picks the directory cache; its getAll refreshes from disk
        // before the inherited search filters the list.
        FileStoreCache<Assertion> cache = FileStoreCache.getInstance(getBaseURI().getPath(), new AssertionParser());
        List<Assertion> assertions = cache.getAll();

        return search(params, assertions);
    }

    public Map<QName, Assertion> searchByTemplate(QName[] qnames, CredentialsList credentials) throws StoreException, XMLException {

        Map<QName, Assertion> result = new HashMap<QName, Assertion>();

        if (getBaseURI() == null) {
            throw new StoreException(new L10n("store.file.assertion.baseuri-missing"));
        }

        FileStoreCache<Assertion> cache = FileStoreCache.getInstance(getBaseURI().getPath(), new AssertionParser());
        List<Assertion> assertions = cache.getAll();
        for (Assertion assertion : assertions) {
            QName assertionQName = assertion.getTemplateQName();
            // When several assertions share a template QName, each later match overwrites the
            // earlier one. That leaves one per QName, chosen by the cache's map order.
            for (int j = 0; j < qnames.length; j++)
                if (assertionQName.equals(qnames[j])) {
                    result.put(assertionQName, assertion);
                }
        }
        return result;
    }

    @Override
    protected Metadata getMetadata(Object resource) {
        Assertion assertion = (Assertion) resource;
        return assertion.getMetadata();
    }

    /**
     * A missing file yields null, which the cache treats as absent. XML and file-open failures are
     * wrapped in StoreException, and the resource URI comes from File.toURI.
     */
    public class AssertionParser implements FileStoreCache.CacheItemParser<Assertion> {
        public Assertion parse(String filename) throws StoreException {
            final File assertionFile = new File(filename);
            if (!assertionFile.exists()) {
                return null;
            }
            try {
                InputStream is = new FileInputStream(assertionFile);

                Element source = DOMHelper.parse(new InputSource(is), null);
                Resource resource = new Resource(assertionFile.toURI().toString(), source);
                return new Assertion(resource.getMetadata(), resource.getData(), true);
            } catch (XMLException e) {
                throw new StoreException(new L10n("xml.parse.error"), e);
            } catch (FileNotFoundException e) {
                throw new StoreException(new L10n("generic.file-not-found"), e);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
