package com.ixretia.policy.util;

import com.ixretia.policy.Configuration;

import java.net.URI;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.ixretia.http.OldURLHelper;

public class URIHelper {
    public static final String SLASH = "/";

    public static final class QueryParameters {
        public static final String UI_REVISION = "rev";
        public static final String UI_APPROVED = "approved";
        public static final String UI_DATETIME = "datetime";
        public static final String UI_TAB = "tab";
    }

    /**
     * Puts the query in a canonical form. Parameters are sorted, duplicates and empty ones are
     * dropped, and a trailing '=' is removed. For example, "x?b=2&a=1&&b=2#f" becomes
     * "x?a=1&b=2#f", so equal links compare equal as strings.
     */
    public static String normalizeUriParameters(String uri) {
        if (uri == null) return uri;
        int length = uri.length();

        int queryStart = uri.indexOf('?');
        int anchorStart = uri.indexOf('#');
        // A '?' inside the anchor starts no query.
        if (anchorStart >= 0 && queryStart > anchorStart) queryStart = -1;

        String base = null;
        String query = null;
        String anchor = null;

        if (queryStart < 0) {
            // no query but maybe anchor
            if (anchorStart < 0) {
                // nope
                return uri;
            } else {
                // just anchor
                if (anchorStart == length - 1) {
                    // '#' at the end
                    return uri.substring(0, length - 1);
                } else {
                    anchor = uri.substring(anchorStart + 1);
                }
                base = uri.substring(0, anchorStart);
            }
        } else {
            // query found, query must be assumed
            base = uri.substring(0, queryStart);
            if (anchorStart < 0) {
                // no anchor
                if (queryStart == length) {
                    // '?' at the end
                    return uri.substring(0, length - 1);
                } else {
                    query = uri.substring(queryStart + 1);
                }
            } else {
                // anchor and query
                query = uri.substring(queryStart + 1, anchorStart);
                // An empty anchor after '#' is dropped, like an empty query.
                anchor = (anchorStart == length - 1) ? null : uri.substring(anchorStart + 1);
            }
        }

        // continue only if query is not null! (query param missing is an empty string)
        StringBuffer newUri = new StringBuffer(length);
        if (base != null)
            newUri.append(base);

        if (query != null) {
            // TreeSet gives lexicographic order and removes exact duplicates. Parameter order in
            // the input therefore never survives.
            SortedSet<String> paramSet = new TreeSet<String>();
            StringTokenizer tokenizer = new StringTokenizer(query, "&");

            // query parameters separator
            while (tokenizer.hasMoreTokens()) {
                String param = tokenizer.nextToken();
                // skip empty query parameters
                if (param.endsWith("=")) {
                    param = param.substring(0, param.length() - 1);
                }
                if (param.length() == 0)
                    continue;
                paramSet.add(param);
            }

            // if there is some query part ...
            if (!paramSet.isEmpty()) {
                newUri.append('?');
                boolean isFirst = true;
                for(String p: paramSet) {
                    if (isFirst)
                        isFirst = false;
                    else
                        newUri.append('&');
                    newUri.append(p);
                }
            }
        }

        if (anchor != null) {
            newUri.append('#');
            newUri.append(anchor);
        }

        return newUri.toString();

    }

    public static String getRevision(String uris) {
        return getParameterValue(uris, OldURLHelper.QUERY_PARAM_REVISION);
    }

    public static String getTimestamp(String uris) {
        return getParameterValue(uris, OldURLHelper.QUERY_PARAM_TIMESTAMP);
    }

    /**
     * Returns the value of the first parameter with this name. A name without '=' gives null, the
     * same as an absent name. URI.create throws IllegalArgumentException on a malformed string.
     * getQuery returns the query already percent-decoded.
     */
    public static String getParameterValue(String uris, String parameter) {
        if (uris == null) return null;
        URI uri = URI.create(uris);
        String query = uri.getQuery();
        if (query == null) return null;

        StringTokenizer tokenizer = new StringTokenizer(query, "&");
        while (tokenizer.hasMoreTokens()) {
            String param = tokenizer.nextToken();
            int equalsIndex = param.indexOf("=");
            String name = (equalsIndex == -1) ? param : param.substring(0, equalsIndex);
            String value = (equalsIndex == -1) ? null : param.substring(equalsIndex + 1);

            if (name.equals(parameter)) return value;
        }

        return null;
    }

    /**
     * Helper method, which join all strings to one string, where each joined string contains exactly one slash between each other.
     *
     * @param params list of strings
     * @return joined string
     */
    public static String oneSlashAppend(String... params) {
        // Needs at least two parts. A null array or a single part throws.
        if (params == null || params.length <= 1)
            throw new IllegalArgumentException();

        StringBuffer result = new StringBuffer();
        result.append(trimEndingSlash(params[0]));
        for (int i = 1; i < params.length - 1; i++) {
            result.append(SLASH);

            result.append(trimLeadingSlash(trimEndingSlash(params[i])));
        }
        result.append(SLASH);
        result.append(trimLeadingSlash(params[params.length - 1]));

        return result.toString();
    }

    public static String trimLeadingSlash(String param) {
        if (param == null)
            return null;
        String result = param;
        // Strips every leading slash, not just one, so "//a" becomes "a".
        while(result.startsWith(SLASH)) {
            result = result.substring(SLASH.length());
        }
        return result;
    }

    public static String trimEndingSlash(String param) {
        if (param == null)
            return null;
        String result = param;
        // Strips every trailing slash, so "a//" becomes "a".
        while (result.endsWith(SLASH)) {
            result = result.substring(0, result.length() - SLASH.length());
        }
        return result;
    }

    /**
     * Creates a "view" link string for given artifact/document uuid and repository revision, approved and datetime time.
     * Optionally, an user interface tab id can be also specified.
     *
     * @param uuid      artifact uuid used in resulting link
     * @param revision  repository revision or <code>null</code> if not used
     * @param approved  repository approved also optional
     * @param datetime  repository datetime also optional
     * @param tab       tab id optional, for target display screen
     * @param document  if <code>true</code>, data document uri is used, else artifact view uri is used
     * @return full link ("view" uri) for desired object, <code>null</code> if <tt>uuid</tt> parameter is <code>null</code> or empty
     */
    public static String createViewUri(String uuid, String revision, String approved, String datetime, String tab, boolean document) {
        // A null or empty uuid gives null instead of a link.
        if (uuid == null || uuid.length() < 1)
            return null;

        String viewUri;
        if (document)
            viewUri = Configuration.getDocumentDataURI() + uuid;
        else
            viewUri = Configuration.getArtifactViewURI() + uuid;

        // Parameters are appended in a fixed order: revision, approved, datetime, tab. Empty
        // values are skipped.
        if (revision != null && revision.length() > 0)
            viewUri = addQueryParameter(viewUri, QueryParameters.UI_REVISION, revision);

        if (approved != null && approved.length() > 0)
            viewUri = addQueryParameter(viewUri, QueryParameters.UI_APPROVED, approved);

        if (datetime != null && datetime.length() > 0)
            viewUri = addQueryParameter(viewUri, QueryParameters.UI_DATETIME, datetime);

        if (tab != null && tab.length() > 0)
            viewUri = addQueryParameter(viewUri, QueryParameters.UI_TAB, tab);

        return viewUri;

    }

    public static String createViewUri(String uuid, String revision, String approved, String datetime, String tab) {
        return createViewUri(uuid, revision, approved, datetime, tab, false);
    }

    public static String createViewUri(String uuid, String revision, String tab) {
        return createViewUri(uuid, revision, null, null, tab, false);
    }

    /**
     * Value and name are appended as given, with no encoding. A separator is added only when
     * needed: "v" becomes "v?k=1", and "v?a=2" becomes "v?a=2&k=1".
     */
    public static String addQueryParameter(String uri, String parameter, String value) {
        if (uri.indexOf('?') == -1)
            uri += '?';
        else
            if (!(uri.endsWith("?") || uri.endsWith("&")))
                uri += '&';

        return uri + parameter + '=' + value;
    }

}
