/*
 * Technical policies are stored as XML files on disk and addressed by file URIs. Read-only lookups
 * and searches go through a per-directory FileStoreCache whose TechnicalPolicyParser builds
 * read-only policies. Writable lookups parse the file again and build a separate, editable policy.
 * Saving turns a policy into a DOM through Resource and hands it to the inherited saveToFile.
 * Searching takes every cached policy under the base URI and passes it to the inherited search,
 * which calls back into getMetadata. The first successful get sets the base URI when none is set,
 * and search needs that base URI.
 */
package com.ixretia.policy.store.file;

import com.hp.ixretia.repository.sdm.properties.Uuid;
import com.ixretia.policy.store.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.policy.technical.TechnicalPolicy;
import org.ixretia.policy.technical.TechnicalPolicyStoreSpi;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class FileTechnicalPolicyStoreSpi extends FileStoreSpi implements TechnicalPolicyStoreSpi {
    public TechnicalPolicy get(String uri, boolean readOnly, CredentialsList credentials)
            throws StoreException, XMLException {

        // handles accepts URIs with no scheme, a one-letter scheme such as a drive letter, or
        // "file"; any other scheme is rejected before the path is used.
        if (!handles(uri)) {
            throw new StoreException(new L10n("store.file.technical-policy.unsupported-policy-uri").arg(uri));
        }

        URI fileUri;
        try {
            fileUri = new URI(uri);
        } catch (URISyntaxException e) {
            throw new StoreException(new L10n("generic.invalid-uri").arg(uri), e);
        }

        String filename = fileUri.getPath();
        File policyFile = new File(filename);
        if (!policyFile.exists()) {
            throw new StoreException(new L10n("store.file.not-found").arg(uri));
        }
        // The absolute path is used both as the key for the cache lookup and as the file to open
        // on the writable path.
        filename = policyFile.getAbsolutePath();

        String directory = policyFile.getParent();
        // The base URI is set only once, from the directory of the first policy fetched. Later
        // gets from other directories leave it unchanged, so search keeps scanning that first
        // directory.
        if (getBaseURI() == null) {
            setBaseURI(new File(directory).toURI());
        }

        TechnicalPolicy policy;

        // Read-only requests receive the cached object, which was built with readOnly true.
        // Writable requests get a new TechnicalPolicy built with readOnly false, separate from any
        // cached instance.
        if (readOnly) {
            FileStoreCache<TechnicalPolicy> cache =
                    FileStoreCache.getInstance(directory, new TechnicalPolicyParser());
            policy = cache.get(filename);

        } else {
            try {
                // DOMHelper.parse closes the stream.
                InputStream is = new FileInputStream(filename);
                Element source = DOMHelper.parse(new InputSource(is), null);

                Resource resource = new Resource(uri, source);
                policy = new TechnicalPolicy(resource.getMetadata(), resource.getData(),
                    false);

            } catch (FileNotFoundException e) {
                throw new StoreException(new L10n("generic.file-not-found"), e);
            }
        }

        // policy can be null only on the cached path, for example when the parser finds the file
        // gone after the exists check above.
        if (policy != null) {
            return policy;
        }


        throw new StoreException(new L10n("store.file.not-found").arg(uri));
    }

    public TechnicalPolicy get(Uuid uuid) throws StoreException, XMLException {
        throw new UnsupportedOperationException();
    }

    public void delete(String uri, boolean purge, CredentialsList credentials)
            throws StoreException, XMLException {
        if (!handles(uri)) {
            throw new StoreException(new L10n("store.file.technical-policy.unsupported-policy-uri").arg(uri));
        }

        try {
            URI fileUri = new URI(uri);
            File file = new File(fileUri.getPath());
            // delete returns false when the file is missing or cannot be removed, and both cases
            // are reported the same way.
            if (!file.delete()) {
                throw new StoreException(new L10n("store.file.technical-policy.delete-file-failed").arg(uri));
            }

            String directory = file.getParent();
            FileStoreCache<TechnicalPolicy> cache =
                FileStoreCache.getInstance(directory, new TechnicalPolicyParser());
            // The parser returns null for a file that no longer exists, so a non-null result is
            // treated as the cache still serving the deleted file.
            TechnicalPolicy policy = cache.get(file.getPath());

            if (policy != null) {
                throw new StoreException(new L10n("store.file.technical-policy.delete-cache-failed").arg(uri));
            }
        } catch (URISyntaxException e) {
            throw new StoreException(new L10n("generic.invalid-uri").arg(uri), e);
        }
    }

    public String save(TechnicalPolicy policy, boolean withMeta, CredentialsList credentials) throws StoreException, XMLException {
        // Policies from the cache or parser are read-only, so only a policy fetched with readOnly
        // false can be saved.
        if (policy.isReadOnly()) {
            throw new StoreException(new L10n("store.file.technical-policy.save-readonly"));
        }

        Metadata metadata = policy.getMetadata();
        String uri = metadata.getURI();

        // A null metadata URI is passed through, making saveToFile pick a new numbered file.
        uri = saveAs(policy, uri, withMeta, credentials);

        return uri;
    }

    public String saveAs(TechnicalPolicy policy, String uri, boolean withMeta, CredentialsList credentials) throws StoreException, XMLException {
        Resource resource = new Resource(policy.getMetadata(), policy);
        Document doc = DOMHelper.createEmptyDocument();

        // withMeta is passed through to Resource.store. saveToFile then writes to uri, or to a new
        // numbered file under the base URI when uri is null, and returns the URI used.
        resource.store(doc, withMeta);

        return saveToFile(doc, uri);
    }

    public SearchResult<Metadata> search(SearchParameters params, CredentialsList credentials)
            throws StoreException, XMLException {

        // The base URI must be set beforehand, either explicitly or by an earlier get.
        if (getBaseURI() == null) {
            throw new StoreException(new L10n("store.file.technical-policy.baseuri-missing"));
        }
        FileStoreCache<TechnicalPolicy> cache =
                FileStoreCache.getInstance(getBaseURI().getPath(),
                        new TechnicalPolicyParser());
        List<TechnicalPolicy> policies = cache.getAll();

        return search(params, policies);
    }


    /**
     * The inherited search calls this once for each list item. The cast relies on the list holding
     * only TechnicalPolicy objects, which is the case for lists from cache.getAll.
     */
    protected Metadata getMetadata(Object resource) {
        TechnicalPolicy policy = (TechnicalPolicy)resource;
        return policy.getMetadata();
    }


    /**
     * Parses cached file. Internally hold {@link TechnicalPolicy} objects.
     */
    public class TechnicalPolicyParser
            implements FileStoreCache.CacheItemParser<TechnicalPolicy> {

        /**
         * A missing file yields null rather than an exception. Each policy built here is
         * read-only, and its URI is the file's own URI. XML and file-not-found failures are
         * wrapped in StoreException.
         */
        public TechnicalPolicy parse(String filename) throws StoreException {
            File policyFile = new File(filename);

            if (!policyFile.exists()) {
                return null;
            }

            try {
                InputStream is = new FileInputStream(policyFile);
                Element source = DOMHelper.parse(new InputSource(is), null);

                Resource resource = new Resource(policyFile.toURI().toString(), source);
                TechnicalPolicy policy = new TechnicalPolicy(resource.getMetadata(),
                    resource.getData(), true);

                return policy;
            } catch (XMLException e) {
                throw new StoreException(new L10n("xml.parse.error"), e);
            } catch (FileNotFoundException e) {
                throw new StoreException(new L10n("generic.file-not-found"), e);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
