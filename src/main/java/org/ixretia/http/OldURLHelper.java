package org.ixretia.http;

import com.ixretia.policy.util.URIHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * The helper class for manipulating the URL in back compatible way with the UDDI aspect of the artifact
 * manager.
 * <p/>
 * <p>The class provides the methods which generate and manipulate the URL in the back compatible
 * way with the UDDI aspect of the Artefact manager (e.g. UDDI Manager).
 *
 */
public class OldURLHelper {

    /**
     * Use the constant with the part parameter in the create URL method to specify that the data
     * is requested. Can be combined with other part constants.
     */
    public static final int DATA = 1;

    /**
     * Use the constant with the part parameter in the create URL method to specify that the descriptor
     * is requested. Can be combined with other part constants.
     */
    public static final int DESCRIPTOR = 1 << 1;

    /**
     * Use the constant with the part parameter in the create URL method to specify that the metadata
     * is requested. Can be combined with other part constants.
     */
    public static final int METADATA = 1 << 2;

    /**
     * Use the constant with the part parameter in the create URL method to specify that the ACL
     * is requested. Can be combined with other part constants.
     */
    public static final int ACL = 1 << 3;

    /**
     * Use the constant with the part parameter in the create URL method to specify that the history
     * is requested. Can be combined with other part constants.
     */
    public static final int HISTORY = 1 << 4;

    /**
     * Use the constant with the part parameter in the create URL method to specify that the documentation
     * is requested. Can be combined with other part constants.
     */
    public static final int DOCUMENTATION = 1 << 5;

    /**
     * Combines all values of the part constants. Use it with the part parameter in the create URL method
     * to specify that all parts of the artifact are requested.
     */
    public static final int ALL_PARTS = DATA | DESCRIPTOR | METADATA | ACL | HISTORY | DOCUMENTATION;

    /**
     * Use the constant with the part parameter in the create URL method to specify that no parts
     * of the artifact are requested.
     */
    public static final int CLEAR_PARTS = 0x00;

    /**
     * Use the constant with the part parameter in the create URL method to specify that the previously
     * requested parts will be preserved in the new URL.
     */
    public static final int LEAVE_PARTS = -1;

    /**
     * Use the constant with the timestamp parameter in the createRestURI method to specify that the timestamp
     * will not be used in the restURL.
     */
    public static final Date CLEAR_TIMESTAMP = new Date();

    /**
     * Use the constant with the timestamp parameter in the createRestURI method to specify that the
     * previously set value of the timestamp will be preserved.
     */
    public static final Date LEAVE_TIMESTAMP = null;

    /**
     * Use the constant with the revision parameter in the create URL method to specify that
     * the HEAD version is requested.
     */
    public static final int HEAD_REVISION = 0;

    /**
     * Use the constant with the revision parameter in the create URL method to specify that
     * the previously set revision will be preserved.
     */
    public static final int LEAVE_REVISION = -1;


    /**
     * The name of the URL query parameter which indicates the data is requested. If the part
     * argument for the creating method contains DATA then the value will be set to the data query parameter.
     */
    public static final String QUERY_PARAM_DATA = "data";

    /**
     * The name of the URL query parameter which indicates the descriptor is requested. If
     * the part argument for the creating method contains DESCRIPTOR then the value will be set
     * to the data query parameter.
     */
    public static final String QUERY_PARAM_DESCRIPTOR = "desc";

    /**
     * The name of the URL query parameter which indicates the metadata is requested. If the part
     * argument for the creating method contains METADATA then the value will be set to the data
     * query parameter.
     */
    public static final String QUERY_PARAM_METADATA = "meta";

    /**
     * The name of the URL query parameter which indicates the ACL is requested. If the part argument
     * for the creating method contains ACL then the value will be set to the data query parameter.
     */
    public static final String QUERY_PARAM_ACL = "acl";

    /**
     * The name of the URL query parameter which indicates the history is requested. If the part
     * argument for the creating method contains HISTORY then the value will be set to the data
     * query parameter.
     */
    public static final String QUERY_PARAM_HISTORY = "history";

    /**
     * The name of the URL query parameter which indicates the revision. If the revision value
     * of creating method is set to none HEAD revision then the value will be set to the data
     * query parameter.
     */
    public static final String QUERY_PARAM_REVISION = "revision";

    /**
     * The name of the URL query parameter which indicates the datetime. If the datetime
     * value of creating method is set to none null then the value will be set to the data
     * query parameter.
     */
    public static final String QUERY_PARAM_TIMESTAMP = "datetime";

    /**
     * The name of the URL query parameter which indicates the documentation list is requested. If
     * the part argument for the creating method contains DOCUMENTATION then the value will be set
     * to the data query parameter.
     */
    public static final String QUERY_PARAM_DOCUMENTATION = "documentation";

    /**
     * The date format in the ISO 8601 format.
     */
    public static final SimpleDateFormat DATE_ISO8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        // Pins the formatter to GMT so the literal 'Z' suffix in the pattern is accurate;
        // SimpleDateFormat is not thread-safe and this instance is shared, so it is used under its
        // own lock.
        DATE_ISO8601_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * The constructor of the helper. Should not be used, the class
     * provides static methods only.
     */
    private OldURLHelper() {
    }

    /**
     * Creates the URL string which is newly structured regarding to the data format.
     *
     * @param resourceURI the original URL string
     * @param revision    the revision for the URL revision query parameter. See constants
     *                    forms more information (HEAD_REVISION, LEAVE_REVISION, any value).
     * @param timestamp   the timestamp for the URL timestamp query parameter. See constants
     *                    forms more information (CLEAR_TIMESTAMP, LEAVE_TIMESTAMP, any value).
     * @param parts       the defined parts must be set in the URL. The meaning of these
     *                    parts are given by the appropriate constants which are defined within
     *                    this class. Constants can be composed together if there are
     *                    more parts is required. See constants forms more information (LEAVE_PARTS,
     *                    CLEAR_PARTS, ALL_PARTS, and others).
     * @return the URL string structured regarding the param values.
     */
    public static String createRestURI(String resourceURI, int revision, Date timestamp, int parts) {
        // Rebuilds the query: new part flags first, then kept old parameters, then revision, then
        // timestamp.
        try {
            URI origURI = new URI(resourceURI);
            StringBuffer queryBuff = new StringBuffer(255);

            // add the requested parts unless parts < 0, when LEAVE_PARTS is used
            if (parts >= 0) {
                // Each flag bit adds a bare name; for example parts = DATA | METADATA (1 | 4 = 5)
                // yields "&data&meta".
                if ((parts & DATA) != 0)
                    queryBuff.append('&').append(QUERY_PARAM_DATA);
                if ((parts & DESCRIPTOR) != 0)
                    queryBuff.append('&').append(QUERY_PARAM_DESCRIPTOR);
                if ((parts & METADATA) != 0)
                    queryBuff.append('&').append(QUERY_PARAM_METADATA);
                if ((parts & ACL) != 0)
                    queryBuff.append('&').append(QUERY_PARAM_ACL);
                if ((parts & HISTORY) != 0)
                    queryBuff.append('&').append(QUERY_PARAM_HISTORY);
                if ((parts & DOCUMENTATION) != 0)
                    queryBuff.append('&').append(QUERY_PARAM_DOCUMENTATION);
            }

            // Old revision and timestamp values are captured rather than copied, so they can be
            // replaced or kept below.
            String oldRevision = null;
            String oldTimestamp = null;
            // Split before decoding, so an encoded '&' or '=' stays inside its value.
            String oldQuery = origURI.getRawQuery();
            if (oldQuery != null) {
                // append old query and scan for the old revision and timestamp, previous parts must be preserved
                // if parts < 0, when LEAVE_PARTS is used
                StringTokenizer tokenizer = new StringTokenizer(oldQuery, "&");
                while (tokenizer.hasMoreTokens()) {
                    String param = tokenizer.nextToken();
                    // A parameter without '=' keeps a null value and is re-emitted as a bare name.
                    int i = param.indexOf("=");
                    String name = (i == -1) ? param : param.substring(0, i);
                    String value = (i == -1) ? null : param.substring(i + 1);
                    if (name.equals(QUERY_PARAM_REVISION)) {
                        oldRevision = value;
                    } else if (name.equals(QUERY_PARAM_TIMESTAMP)) {
                        oldTimestamp = value;
                    } else {
                        // previous parts are preserved only if parts < 0, when LEAVE_PARTS is used;
                        // other parameters are always preserved
                        if (parts < 0 || !(name.equals(QUERY_PARAM_DATA) ||
                                name.equals(QUERY_PARAM_DESCRIPTOR) ||
                                name.equals(QUERY_PARAM_METADATA) ||
                                name.equals(QUERY_PARAM_ACL) ||
                                name.equals(QUERY_PARAM_DOCUMENTATION) ||
                                name.equals(QUERY_PARAM_HISTORY))) {
                            // Other parameters keep their original order after the new part flags.
                            queryBuff.append('&').append(name);
                            if (value != null)
                                queryBuff.append('=').append(value);
                        }
                    }
                }
            }

            // LEAVE_REVISION keeps the old value, except "0", which is the HEAD revision and is
            // dropped.
            if (revision == LEAVE_REVISION) {
                if (oldRevision != null && !oldRevision.equals("0"))
                    queryBuff.append('&').append(QUERY_PARAM_REVISION).append('=').append(oldRevision);
            } else if (revision != HEAD_REVISION) {
                queryBuff.append('&').append(QUERY_PARAM_REVISION).append('=').append(revision);
            }

            // set timestamp if required
            if (timestamp == LEAVE_TIMESTAMP) {
                if (oldTimestamp != null) {
                    queryBuff.append('&').append(QUERY_PARAM_TIMESTAMP).append('=').append(oldTimestamp);
                }
            } else if (timestamp != CLEAR_TIMESTAMP) {
                synchronized (DATE_ISO8601_FORMAT) {
                    queryBuff.append('&').append(QUERY_PARAM_TIMESTAMP).append('=').
                            append(DATE_ISO8601_FORMAT.format(timestamp));
                }
            }

            // The leading '&' is stripped by substring(1); an empty buffer gives no query at all
            // rather than an empty "?". The query is still encoded, so it is appended as it is.
            return URIHelper.normalizeUriParameters(
                    new URI(origURI.getScheme(), origURI.getUserInfo(), origURI.getHost(), origURI.getPort(),
                    origURI.getPath(), null, null).toString()
                    + (queryBuff.length() == 0 ? "" : "?" + queryBuff.substring(1))
                    + (origURI.getRawFragment() == null ? "" : "#" + origURI.getRawFragment()));
        } catch (URISyntaxException e) {
            // A malformed input URI surfaces as IllegalArgumentException with the syntax error as
            // cause.
            throw (IllegalArgumentException)new IllegalArgumentException(e.getMessage()).initCause(e);
        }
    }
}
