/*
 * Holds two lists of store SPIs, one of assertion stores and one of technical-policy stores. They
 * are filled through setters and returned as the same list objects; init only writes a debug log
 * line.
 */
package com.ixretia.policy.store;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.policy.assertion.AssertionStoreSpi;
import org.ixretia.policy.technical.TechnicalPolicyStoreSpi;

public class StoreInvoker {

    private static final Log cat = LogFactory.getLog(StoreInvoker.class);

    private List<AssertionStoreSpi> assertionStores;
    private List<TechnicalPolicyStoreSpi> tpStores;


    public void init() {
        cat.debug("StoreInvoker init.");
    }

    public List<AssertionStoreSpi> getAssertionStores() {
        return assertionStores;
    }

    public void setAssertionStores(List<AssertionStoreSpi> assertionStores) {
        this.assertionStores = assertionStores;
    }

    public List<TechnicalPolicyStoreSpi> getTpStores() {
        return tpStores;
    }

    public void setTpStores(List<TechnicalPolicyStoreSpi> tpStores) {
        this.tpStores = tpStores;
    }
}
