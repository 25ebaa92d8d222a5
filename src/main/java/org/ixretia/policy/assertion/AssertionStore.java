/*
 * Routes assertion get, delete, save, search and template lookups to one of the assertion store
 * backends held by a StoreSupport. Each instance builds its own StoreSupport from the backend list
 * supplied by the StoreInvoker bean. It then picks a preferred backend in three ways, in order:
 * the one StoreSupport already prefers, otherwise a backend of the RA class found by class name,
 * otherwise the store URI passed to the constructor. URI-addressed operations pick the backend for
 * the URI. Search and operations without a URI go only to the preferred backend and throw
 * IllegalStateException when there is none. get and saveAs wrap runtime failures from a backend in
 * StoreException.
 */
package org.ixretia.policy.assertion;

import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.policy.Configuration;
import com.ixretia.policy.store.StoreInvoker;
import com.ixretia.policy.store.StoreSupport;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.XMLException;

public class AssertionStore {
    /**
     * Created lazily on the first getInstance() call. That method is synchronized, so concurrent
     * callers share a single default instance.
     */
    private static AssertionStore defaultStore;

    static public synchronized AssertionStore getInstance() throws StoreException {
        if (defaultStore == null) {
            defaultStore = new AssertionStore(Configuration.getDefaultAssertionStoreURI());
        }
        return defaultStore;
    }

    /**
     * Not cached: every call builds a new instance with its own StoreSupport and bean lookup.
     */
    static public AssertionStore getInstance(String storeURI) throws StoreException {
        return new AssertionStore(storeURI);
    }

    public Assertion get(String uri, boolean readOnly, CredentialsList credentials)
            throws StoreException, CredentialsException, XMLException {
        // The backend is chosen for the URI as given. The URI is then resolved against that same
        // backend's base URI before it is passed on.
        AssertionStoreSpi store = support.getSpiForURI(uri);
        uri = makeAbsoluteURI(store, uri);
        try {
            return store.get(uri, readOnly, credentials);
        } catch (RuntimeException e) {
            throw new StoreException(new L10n("store.generic-error"), e);
        }
    }

    public void delete(String uri, boolean purge, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
        // Unlike get, the URI is resolved against the preferred backend's base URI first, and the
        // backend is chosen for the resolved URI. With no preferred backend the URI is used
        // unchanged.
        uri = makeAbsoluteURI(uri);
        AssertionStoreSpi store = support.getSpiForURI(uri);
        store.delete(uri, purge, credentials);
    }

    public String save(Assertion assertion, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
        // An assertion that already carries a URI goes to the backend for that URI. One without a
        // URI goes to the preferred backend. With neither, IllegalStateException is thrown.
        String uri = assertion.getMetadata().getURI();
        AssertionStoreSpi preferredStore = support.getPreferredStore();
        if (uri != null) {
            AssertionStoreSpi store = support.getSpiForURI(uri);
            return store.save(assertion, withMeta, credentials);
        } else if (preferredStore != null) {
            return preferredStore.save(assertion, withMeta, credentials);
        }
        throw new IllegalStateException(new L10n("store.save.required.spi").getString());
    }

    public String saveAs(Assertion assertion, String uri, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
        try {
            uri = makeAbsoluteURI(uri);
            AssertionStoreSpi store = support.getSpiForURI(uri);
            return store.saveAs(assertion, uri, withMeta, credentials);
        } catch (RuntimeException e) {
            throw new StoreException(new L10n("store.generic-error"), e);
        }
    }

    public SearchResult<Metadata> search(SearchParameters params, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
        AssertionStoreSpi preferredStore = support.getPreferredStore();
        if (preferredStore != null) {
            return preferredStore.search(params, credentials);
        }
        throw new IllegalStateException(new L10n("store.search.required.spi.assertions").getString());
    }

    public Map<QName, Assertion> searchByTemplate(
            QName[] qnames, boolean failIfMissing, CredentialsList credentials)
            throws StoreException, CredentialsException, XMLException {
        AssertionStoreSpi preferredStore = support.getPreferredStore();
        if (preferredStore != null) {
            Map<QName, Assertion> ret = preferredStore.searchByTemplate(qnames, credentials);
            // Each requested name must be a key of the returned map. The first missing one throws,
            // with its namespace and local part. Extra keys are not checked.
            if (failIfMissing) {
                for (int i = 0; i < qnames.length; i++) {
                    if (!ret.containsKey(qnames[i])) {
                        throw new StoreException(
                            new L10n("store.assertion.unresolvable.qname")
                                .arg(qnames[i].getNamespaceURI())
                                .arg(qnames[i].getLocalPart()));
                    }
                }
            }
            return ret;
        }
        throw new IllegalStateException(new L10n("store.search.required.spi.assertions").getString());
    }

    public Assertion searchByTemplate(QName qname, boolean failIfMissing, CredentialsList credentials)
            throws StoreException, CredentialsException, XMLException {
        // Single-name form of the array lookup. With failIfMissing true a missing name throws
        // inside that call, so null is returned here only when failIfMissing is false.
        Map ret = searchByTemplate(new QName[] {qname}, failIfMissing, credentials);
        if (ret.isEmpty()) {
            return null;
        }
        // The map was requested for one name, so its first value is taken as the match.
        return (Assertion) ret.values().iterator().next();
    }

    private static List<AssertionStoreSpi> getAssertionStores() {
        // The backend list is looked up by bean name on each call, and each new AssertionStore
        // calls it once.
        StoreInvoker storeInvoker = (StoreInvoker) BeanFactoryHelper.getBean("pm-commons.StoreInvoker");
        return storeInvoker.getAssertionStores();
    }

    private static StoreSupport<AssertionStoreSpi> createStoreSupport() {
        // Create new store support
        StoreSupport<AssertionStoreSpi> storeSupport = new StoreSupport<AssertionStoreSpi>(getAssertionStores());

        // Without a preferred store, fall back to the RA assertion store if present
        if (storeSupport.getPreferredStore() == null) {
            // Backends are scanned in the order StoreSupport returns them. The first whose class
            // name matches exactly becomes preferred.
            Iterator iterator = storeSupport.getStores().iterator();
            while (iterator.hasNext()) {
                AssertionStoreSpi store = (AssertionStoreSpi)iterator.next();
                if (store.getClass().getName().equals("com.ixretia.policy.store.ra.RAAssertionStoreSpi")) {
                    storeSupport.setPreferredStore(store);
                    break;
                }
            }
        }
        return storeSupport;
    }

    /**
     * Instance field initializers run before the constructor body, so support is already populated
     * when the constructor checks it.
     */
    private StoreSupport<AssertionStoreSpi> support = createStoreSupport();

    private AssertionStore(String storeURI) throws StoreException {
        if (support.getPreferredStore() == null) {
            // Used only when neither StoreSupport nor the RA fallback chose a preferred backend;
            // otherwise storeURI is ignored.
            support.setPreferredStore(storeURI);
        }
    }

    private String makeAbsoluteURI(String uri) {
        AssertionStoreSpi preferredStore = support.getPreferredStore();
        if (preferredStore == null) {
            return uri;
        } else {
            // Resolves the given URI against the preferred backend's base URI, so delete and
            // saveAs look up the backend by the resolved form.
            return preferredStore.getBaseURI().resolve(uri).toString();
        }
    }

    private String makeAbsoluteURI(AssertionStoreSpi store, String uri) {
        if (store == null) {
            return uri;
        } else {
            return store.getBaseURI().resolve(uri).toString();
        }
    }
}
