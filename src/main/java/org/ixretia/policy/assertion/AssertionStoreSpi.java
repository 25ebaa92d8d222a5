/*
 * Defines what each assertion store backend provides on top of StoreSpi: get, delete, save,
 * saveAs, a metadata search, and a lookup of assertions by template QName. AssertionStore selects
 * an implementation per URI, or uses its preferred one, and delegates each call. Every operation
 * receives the caller's CredentialsList and reports failures as StoreException,
 * CredentialsException or XMLException.
 */
package org.ixretia.policy.assertion;

import java.util.Map;

import javax.xml.namespace.QName;

import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.store.StoreSpi;
import org.ixretia.xml.XMLException;

public interface AssertionStoreSpi extends StoreSpi {

    /**
     * When called through AssertionStore.get, uri has already been resolved against this backend's
     * base URI.
     */
    Assertion get(String uri, boolean readOnly, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

    void delete(String uri, boolean purge, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

    String save(Assertion assertion, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

    String saveAs(Assertion assertion, String uri, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

    SearchResult<Metadata> search(SearchParameters params, CredentialsList credentials)
            throws StoreException, CredentialsException, XMLException;

    /**
     * Unmatched names may simply be absent from the map. AssertionStore enforces completeness
     * itself when its caller asks for it.
     */
    Map<QName, Assertion> searchByTemplate(QName[] qnames, CredentialsList credentials)
            throws StoreException, CredentialsException, XMLException;

}
