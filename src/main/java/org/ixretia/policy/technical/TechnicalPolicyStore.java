package org.ixretia.policy.technical;

import com.hp.ixretia.repository.sdm.properties.Uuid;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.policy.Configuration;
import com.ixretia.policy.store.StoreInvoker;
import com.ixretia.policy.store.StoreSupport;

import java.util.List;

import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.XMLException;

/**
 * Entry point to WS-PL SDM.<br>
 * Instance of this class can be obtained by {@link #getInstance() getInstance} methods.<br>
 * After getting of an instance,<br>
 * {@link #get(String, boolean, org.hp.ixretia.http.CredentialsList) get} methods can be used to retrieve existing object from store,<br>
 * {@link #save(org.ixretia.policy.technical.TechnicalPolicy, boolean, org.hp.ixretia.http.CredentialsList) save} methods can be used
 * to save new or update the object in store,<br>
 * {@link #delete(String, boolean, org.hp.ixretia.http.CredentialsList) delete} methods can be used to delete the object from store,<br>
 * {@link #search(org.ixretia.policy.SearchParameters, org.hp.ixretia.http.CredentialsList) search} methods can be used to search
 * in store using given search parameters.
 * <p/>
 * Each method can throw XMLException in case the stored data are not suitable for the method.
 * @see TechnicalPolicy
 */
public class TechnicalPolicyStore {

   /**
    * Gets the shared instance of {@link TechnicalPolicyStore} using the default technical policy store URI from the configuration.
    * @return instance of store
    */
   public static synchronized TechnicalPolicyStore getInstance() throws StoreException {
      // Creation is lazy and guarded by the class lock, so concurrent first calls build only one
      // shared store. A failing constructor leaves the field null and the next call tries again.
      if (defaultStore == null) {
         defaultStore = new TechnicalPolicyStore(Configuration.getDefaultTechnicalPolicyStoreURI());
      }

      return defaultStore;
   }

   private static TechnicalPolicyStore defaultStore = null;

   /**
    * Gets a new instance of {@link TechnicalPolicyStore} using the specified storage.
    * @param storeURI URI of the store to be used as the preferred store
    * @return instance of store
    * @see TechnicalPolicyStoreSpi#getBaseURI()
    */
   public static TechnicalPolicyStore getInstance(String storeURI) throws StoreException {
      // Each call builds a fresh instance, re-reading the registered stores; it is not cached like
      // the default store.
      return new TechnicalPolicyStore(storeURI);
   }

   /**
    * Gets stored policy.
    * @param uri URI under which the technical policy is stored; a relative URI is resolved using the preferred store base URI
    * @param readOnly passed to the store handling the URI
    * @param credentials credentials used to access the store
    * @return retrieved policy
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   public TechnicalPolicy get(String uri, boolean readOnly, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
      uri = makeAbsoluteURI(uri);
      TechnicalPolicyStoreSpi store = support.getSpiForURI(uri);

      try {
         return store.get(uri, readOnly, credentials);
      }
      catch (StoreException e) {
         // The message is wrapped with the resolved absolute URI, but the store's error code is
         // kept so callers can still branch on it.
         throw new StoreException(new L10n("store.technicalPolicy.get.error").arg(uri), e, e.getCode());
      }
      catch (RuntimeException e) {
         // Runtime failures inside a store become StoreException, so callers only deal with
         // checked store errors. CredentialsException and XMLException pass through unchanged.
         throw new StoreException(new L10n("store.generic-error"), e);
      }
   }

   /**
    * Gets technical policy with given UUID from the preferred store.
    * @param uuid UUID of the technical policy
    * @return found Technical Policy
    */
   public TechnicalPolicy get(Uuid uuid) throws StoreException, XMLException {
      // This lookup always uses the preferred store and does no null check, unlike save and
      // search.
      TechnicalPolicyStoreSpi store = support.getPreferredStore();

      try {
         return store.get(uuid);
      }
      catch (StoreException e) {
         throw new StoreException(new L10n("store.technicalPolicy.get.error").arg(uuid), e, e.getCode());
      }
      catch (RuntimeException e) {
         throw new StoreException(new L10n("store.generic-error"), e);
      }
   }

   /**
    * Deletes stored policy.
    * @param uri URI under which the technical policy is stored; a relative URI is resolved using the preferred store base URI
    * @param purge passed to the store handling the URI
    * @param credentials credentials used to access the store
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   public void delete(String uri, boolean purge, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
      uri = makeAbsoluteURI(uri);
      TechnicalPolicyStoreSpi store = support.getSpiForURI(uri);

      try {
         store.delete(uri, purge, credentials);
      } catch (RuntimeException e) {
         throw new StoreException(new L10n("store.generic-error"), e);
      }
   }

   /**
    * Saves the technical policy.
    * This method saves the policy to the URI in its metadata.
    * If the metadata does not contain any URI, then the preferred store is used.
    * @param policy policy to be stored
    * @param withMeta passed to the store saving the policy
    * @param credentials credentials used to access the store
    * @return URI of the stored policy
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   public String save(TechnicalPolicy policy, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
      // An absolute URI from metadata is used as given; it is not resolved against the preferred
      // store as get and saveAs do. Runtime exceptions from this call are not wrapped.
      String uri = policy.getMetadata().getURI();
      TechnicalPolicyStoreSpi preferredStore = support.getPreferredStore();
      if (uri != null) {
         TechnicalPolicyStoreSpi store = support.getSpiForURI(uri);
         return store.save(policy, withMeta, credentials);
      }
      else if (preferredStore != null) {
         return preferredStore.save(policy, withMeta, credentials);
      }
      else {
         // With neither a metadata URI nor a preferred store there is nowhere to save, which is
         // treated as a configuration error.
         throw new IllegalStateException(new L10n("store.save.required.spi").getString());
      }
   }

   /**
    * Saves the technical policy under the given URI.
    * @param policy policy to be stored
    * @param uri URI under which to save the policy; a relative URI is resolved using the preferred store base URI
    * @param withMeta passed to the store handling the URI
    * @param credentials credentials used to access the store
    * @return URI of the stored policy
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   public String saveAs(TechnicalPolicy policy, String uri, boolean withMeta, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
      uri = makeAbsoluteURI(uri);
      TechnicalPolicyStoreSpi store = support.getSpiForURI(uri);

      try {
         return store.saveAs(policy, uri, withMeta, credentials);
      } catch (RuntimeException e) {
         throw new StoreException(new L10n("store.generic-error"), e);
      }
   }

   /**
    * Searches for technical policies (uses the preferred store).
    * @param credentials credentials used to access the store
    * @return search result of the preferred store
    * @throws StoreException in case of any store error
    * @throws org.hp.ixretia.http.CredentialsException in case of invalid credentials
    * @throws org.ixretia.xml.XMLException in case retrieved data are not suitable
    */
   public SearchResult<Metadata> search(SearchParameters params, CredentialsList credentials) throws StoreException, CredentialsException, XMLException {
      TechnicalPolicyStoreSpi preferredStore = support.getPreferredStore();
      if (preferredStore != null) {
         try {
            return preferredStore.search(params, credentials);
         } catch (RuntimeException e) {
            throw new StoreException(new L10n("store.generic-error"), e);
         }
      }
      else {
         // Search is never spread across other stores; without a preferred store it cannot run at
         // all.
         throw new IllegalStateException(new L10n("store.search.required.spi.technical-policy").getString());
      }
   }

   private static List<TechnicalPolicyStoreSpi> getTpStores() {
      StoreInvoker storeInvoker = (StoreInvoker) BeanFactoryHelper.getBean("pm-commons.StoreInvoker");
      return storeInvoker.getTpStores();
   }

   private static StoreSupport<TechnicalPolicyStoreSpi> createStoreSupport() {
      StoreSupport<TechnicalPolicyStoreSpi> storeSupport = new StoreSupport<TechnicalPolicyStoreSpi>(getTpStores());

      // without a preferred store, fall back to the RA store if one is registered
      if (storeSupport.getPreferredStore() == null) {
         for (TechnicalPolicyStoreSpi store : storeSupport.getStores()) {
            // The match is by class name string, so this class compiles without a dependency on
            // the RA store. Renaming that class silently disables the fallback.
            if (store.getClass().getName().equals("com.ixretia.policy.store.ra.RATechnicalPolicyStoreSpi")) {
               storeSupport.setPreferredStore(store);
               break;
            }
         }
      }
      return storeSupport;
   }

   private StoreSupport<TechnicalPolicyStoreSpi> support;

   private TechnicalPolicyStore(String storeURI) throws StoreException {
      // The RA fallback is applied first; the explicit store URI then overrides it.
      support = createStoreSupport();
      support.setPreferredStore(storeURI);
   }

   private String makeAbsoluteURI(String uri) {
      TechnicalPolicyStoreSpi preferredStore = support.getPreferredStore();
      // Without a preferred store, relative URIs are passed on unresolved, and the store lookup
      // for them may fail.
      if (preferredStore == null) {
         return uri;
      }
      return preferredStore.getBaseURI().resolve(uri).toString();
   }

}
