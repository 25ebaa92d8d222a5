/*
 * Keeps assertions in a shared, synchronized map of soft references, so the garbage collector may
 * clear them under memory pressure. Each cached assertion is stored under two keys, one built from
 * base URI and template QName and one from its metadata URI, and both keys point to the same
 * reference. A lookup removes an entry whose reference has been cleared.
 */
package com.ixretia.policy.store;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.http.OldURLHelper;
import org.ixretia.policy.assertion.Assertion;

/**
 * Cache of most used repository resources
 *
 */
public abstract class ResourceCache {
    /**
     * Values are SoftReferences; the keys from getQNameKey and getKey share this one map.
     */
    protected static final Map cache = Collections.synchronizedMap(new HashMap());

    public static Assertion getAssertionByQName(QName qname, String baseURI) {
        String key = getQNameKey(baseURI, qname);
        Object o = cache.get(key);
        if (o == null) { return null; }
        o = ((SoftReference) o).get();
        // A cleared reference causes only this key to be removed; the URI key for the same
        // assertion stays until it is overwritten.
        if (o == null) {
            cache.remove(key);
            return null;
        }
        return (Assertion) o;
    }

    public static void updateAssertion(Assertion a, String baseURI) {
        SoftReference r = new SoftReference(a);
        cache.put(getQNameKey(baseURI, a.getTemplateQName()), r);
        cache.put(getKey(a.getMetadata().getURI()), r);
    }

    /**
     * Removes the QName entry, and removes the URI entry only when its assertion is still
     * reachable.
     */
    public static void invalidateAssertion(QName qname, String baseURI) {
        Object o = cache.remove(getQNameKey(baseURI, qname));
        if (o == null) { return; }
        o = ((SoftReference) o).get();
        if (o == null) { return; }
        cache.remove(getKey(((Assertion) o).getMetadata().getURI()));
    }

    protected static String getQNameKey(String baseURI, QName qname) {
        // Example: base b and QName {urn:x}Foo give b--Foo--urn:x; a null baseURI is written as
        // the text null.
        return baseURI + "--" + qname.getLocalPart() + "--" + qname.getNamespaceURI();
    }

    protected static String getKey(String uri) {
        // I use it to remove the timestamp
        int pos = uri.lastIndexOf('?');
        // Only a '?' after the first character makes OldURLHelper rebuild the URI; otherwise the
        // URI itself is the key.
        if (pos > 0) {
            return OldURLHelper.createRestURI(uri, OldURLHelper.LEAVE_REVISION, OldURLHelper.LEAVE_TIMESTAMP, OldURLHelper.CLEAR_PARTS);
        } else { return uri; }
    }
    
    /**
     * Appends slash to the uri
     * @param uri URI of the policy template
     * @return String uri with appended slash at the end
     */
    protected static String getFullURI(String uri) {
        return OldURLHelper.createRestURI(uri, OldURLHelper.LEAVE_REVISION, OldURLHelper.LEAVE_TIMESTAMP, '/');
    }
}
