/*
 * Keeps an ordered list of store SPIs of one kind and picks the one that handles a given URI.
 * Adding an SPI first drops any entry of the same class name, so the list holds one per class,
 * newest first. A preferred store, set directly or cloned from a matching SPI with a new base URI,
 * is consulted before the list.
 */
package com.ixretia.policy.store;

import java.net.URI;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.policy.store.StoreSpi;

public class StoreSupport<S extends StoreSpi> {

    private List<S> spis = new LinkedList<S>();
    private S preferredStore;

    public StoreSupport(S[] stores) {
        for (int i = 0; i < stores.length; i++) {
            addStoreSpi(stores[i]);
        }
    }

    public StoreSupport(List<S> stores) {
        // Unlike the array constructor, this one keeps the given order and does not drop entries
        // with the same class.
        spis.addAll(stores);
    }


    public void addStoreSpi(S spi) {
        // remove stores with the same class name
        for (Iterator<S> iter = spis.iterator(); iter.hasNext();) {
            S i = iter.next();
            if (equals(i, spi)) {
                iter.remove();
            }
        }
        // Inserting at index 0 makes the latest SPI win the first-match search in getSpiForURI.
        spis.add(0, spi);
    }

    public List<S> getStores() {
        return spis;
    }

    public void setPreferredStore(S spi) {
        this.preferredStore = spi;
        addStoreSpi(spi); // latest will be checked first
    }

    public void setPreferredStore(String storeURI) throws StoreException {
        S spi = getSpiForURI(storeURI);
        try {
            // The base URI is set on the clone rather than on the instance found for the URI.
            // Adding the clone then replaces that instance in the list, because the two share a
            // class name.
            spi = (S) spi.clone();
        } catch (CloneNotSupportedException e) {
            throw new StoreException(new L10n("store.generic-error"), e);
        }
        // reset spi baseURI!
        spi.setBaseURI(URI.create(storeURI));
        setPreferredStore(spi);
    }

    public S getPreferredStore() {
        return preferredStore;
    }


    public S getSpiForURI(String uri) throws StoreException {
        // This test runs before the list, even though the preferred store also sits at the front
        // of it.
        if (preferredStore != null && preferredStore.handles(uri)) {
            return preferredStore;
        }
        for (S spi : spis) {
            if (spi.handles(uri)) {
                return spi;
            }
        }
        throw new StoreException(new L10n("store.no.spi.for.uri").arg(uri));
    }


    /**
     * Compares two stores only by classname.
     * @param o1 first store SPI
     * @param o2 second store SPI
     * @return true if they are equal
     */
    private static boolean equals(StoreSpi o1, StoreSpi o2) {
        return (o1.getClass().getName().equals(o2.getClass().getName()));
    }



}
