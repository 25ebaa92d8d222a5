package org.ixretia.policy.technical;

import com.hp.ixretia.repository.sdm.properties.Uuid;

import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.store.StoreSpi;
import org.ixretia.xml.XMLException;

/** Entry point to WS-PL Technical Policy SDM.
 * @see TechnicalPolicyStore
 */
public interface TechnicalPolicyStoreSpi extends StoreSpi {

   /**
    * Retrieves stored Technical Policy.
    * @param uri URI under which the Technical Policy is stored
    * @param readOnly whether the policy is retrieved for reading only
    * @param credentials credentials used to access the store
    * @return retrieved Technical Policy
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   TechnicalPolicy get(String uri, boolean readOnly, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

   /**
    * Gets technical policy with given UUID.
    * @param uuid UUID of the technical policy
    * @return found Technical Policy
    */
   TechnicalPolicy get(Uuid uuid) throws StoreException, XMLException;

   /**
    * Deletes stored Technical Policy.
    * @param uri URI under which the Technical Policy is stored
    * @param purge whether the deletion is a purge
    * @param credentials credentials used to access the store
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   void delete(String uri, boolean purge, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

   /**
    * Saves the Technical Policy object to its URI.
    * @param policy Technical Policy to be stored
    * @param withMeta whether the metadata are saved as well
    * @param credentials credentials used to access the store
    * @return URI of the stored Technical Policy
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   String save(TechnicalPolicy policy, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

   /**
    * Saves the Technical Policy to the specified URI.
    * @param policy Technical Policy to be stored
    * @param uri URI under which to save the Technical Policy
    * @param withMeta whether the metadata are saved as well
    * @param credentials credentials used to access the store
    * @return URI of the stored Technical Policy
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   String saveAs(TechnicalPolicy policy, String uri, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;

   /**
    * Searches for Technical Policies.
    * @param credentials credentials used to access the store
    * @return search result
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   SearchResult<Metadata> search(SearchParameters params, CredentialsList credentials) throws StoreException, CredentialsException, XMLException;
}
