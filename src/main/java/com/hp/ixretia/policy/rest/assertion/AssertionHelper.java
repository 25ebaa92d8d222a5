/*
 * Maps an assertion's result code to an id prefix and parses ids written as prefix, hyphen and
 * number. For example, "ok-42" with the ok prefix gives 42, "err-5" with the ok prefix gives null,
 * and "ok-abc" throws NumberFormatException.
 */
package com.hp.ixretia.policy.rest.assertion;

import org.ixretia.policy.client.model.Assertion;

public class AssertionHelper {

    private static final String PREFIX_OK = "ok";
    private static final String PREFIX_ERR = "err";
    private static final String UNKNOWN = "unknown";

    public static String getPrefix(Assertion assertion) {
        // Only COMPLIANT and NOT_COMPLIANT get their own prefix; every other result code maps to
        // "unknown".
        switch (assertion.getResultCode()) {
            case COMPLIANT:
                return PREFIX_OK;
            case NOT_COMPLIANT:
                return PREFIX_ERR;
            default:
                return UNKNOWN;
        }
    }

    public static Long getIdWithOkPrefix(String id) {
        return getIdWithPrefix(id, PREFIX_OK);
    }

    public static Long getIdWithErrPrefix(String id) {
        return getIdWithPrefix(id, PREFIX_ERR);
    }

    private static Long getIdWithPrefix(String id, String prefix) {
        if (id.startsWith(prefix + "-")) {
            String idString = id.substring((prefix + "-").length());
            return Long.parseLong(idString);
        }
        return null;
    }


}
