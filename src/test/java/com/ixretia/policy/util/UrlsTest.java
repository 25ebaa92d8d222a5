/*
 * Checks the URI helpers: URIHelper normalises query strings, reads and appends parameters, joins
 * path parts and builds catalog view URIs, and OldURLHelper.createRestURI rewrites a repository
 * URI's revision, timestamp and part flags.
 */
package com.ixretia.policy.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.ixretia.http.OldURLHelper;
import org.junit.jupiter.api.Test;

class UrlsTest {

    @Test
    void uriHelper() {
        // Parameters are sorted by name, repeats and empty pairs dropped, an empty value written
        // as a bare name, and the fragment kept at the end.
        assertEquals("x?a=1&b=2&c#f", URIHelper.normalizeUriParameters("x?b=2&a=1&&b=2&c=#f"));
        assertEquals("x", URIHelper.normalizeUriParameters("x#"));
        // After a hash everything is fragment, so the query-like text there is not sorted.
        assertEquals("x#f?b=2&a=1", URIHelper.normalizeUriParameters("x#f?b=2&a=1"));
        assertEquals("7", URIHelper.getRevision("http://h/p?revision=7&datetime=t"));
        assertEquals("t", URIHelper.getTimestamp("http://h/p?revision=7&datetime=t"));
        // A parameter present without a value yields null.
        assertNull(URIHelper.getParameterValue("http://h/p?flag", "flag"));
        // Slashes are collapsed where the parts meet, so each joint gets exactly one.
        assertEquals("a/b/c", URIHelper.oneSlashAppend("a//", "/b/", "//c"));
        // A single part is refused.
        assertThrows(IllegalArgumentException.class, () -> URIHelper.oneSlashAppend("a"));
        assertEquals("v?a=2&k=1", URIHelper.addQueryParameter("v?a=2", "k", "1"));
    }

    @Test
    void viewUriCarriesItsParameters() {
        // Parameters are added in the order revision, approved, datetime and tab.
        String uri = URIHelper.createViewUri("u1", "3", "yes", "2008-01-01", "tab1");
        assertEquals("http://localhost:8080/web/service-catalog/artifact/u1?rev=3&approved=yes&datetime=2008-01-01&tab=tab1", uri);
        assertEquals("2008-01-01", URIHelper.getTimestamp(uri));
        // With the last argument true the view path is the document path instead of the artifact
        // path.
        assertEquals("http://localhost:8080/web/service-catalog/document/u2", URIHelper.createViewUri("u2", null, null, null, null, true));
        // An empty id yields no view URI.
        assertNull(URIHelper.createViewUri("", "1", null));
    }

    @Test
    void restUris() {
        String base = "http://h/r/a.xml?data&x=1&revision=5&datetime=old";
        assertEquals("http://h/r/a.xml?data&datetime=old&revision=5&x=1",
                OldURLHelper.createRestURI(base, OldURLHelper.LEAVE_REVISION, OldURLHelper.LEAVE_TIMESTAMP, OldURLHelper.LEAVE_PARTS));
        assertEquals("http://h/r/a.xml?acl&meta&x=1",
                OldURLHelper.createRestURI(base, OldURLHelper.HEAD_REVISION, OldURLHelper.CLEAR_TIMESTAMP, OldURLHelper.METADATA | OldURLHelper.ACL));
        assertEquals("http://h/r/a.xml?datetime=1970-01-01T00:00:01.000Z&revision=9&x=1",
                OldURLHelper.createRestURI(base, 9, new Date(1000), OldURLHelper.CLEAR_PARTS));
        // A space makes the string an invalid URI, so it is refused before any parameters are
        // read.
        assertThrows(IllegalArgumentException.class, () -> OldURLHelper.createRestURI("a b", -1, null, 0));
    }
}
