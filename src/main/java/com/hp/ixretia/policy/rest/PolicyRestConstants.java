/*
 * Shared constants for the policy REST layer: workspace and collection titles, collection ids and
 * paths, default page sizes, and the URNs used for link relations and category taxonomies.
 */
package com.hp.ixretia.policy.rest;

public interface PolicyRestConstants {

    public static final String WORKSPACE_TITLE = "Policy Manager";
    public static final String WORKSPACE_VALIDATION_COLLECTION_TITLE = "Validations";
    public static final String WORKSPACE_RESULT_COLLECTION_TITLE = "Validation results";

    /**
     * Default start index for collection paging.
     */
    public static final int COLLECTION_DEFAULT_START_INDEX = 0;

    public static final String VALIDATION_COLLECTION_ID = "urn:com:hp:ixretia.policy:validations";
    public static final String VALIDATION_COLLECTION_PATH = "/validations";
    /**
     * Validation, result and assertion collections all default to 10 items.
     */
    public static final int VALIDATION_COLLECTION_DEFAULT_MAX_RESULTS = 10;
    public static final String VALIDATION_VARIABLE_NAME = "validation";
    /**
     * Validation and result ids share the same "urn:uuid:" prefix.
     */
    public static final String VALIDATION_ID_PREFIX = "urn:uuid:";
    public static final String VALIDATION_RELATION = "urn:com:hp:ixretia.policy:validation";
    public static final String VALIDATION_STATUS_TAXONOMY = "urn:com:hp:ixretia.policy:validation:status";
    public static final String VALIDATION_TYPE_TAXONOMY = "urn:com:hp:ixretia.policy:validation:type";

    public static final String RESULT_COLLECTION_ID = "urn:com:hp:ixretia.policy:validation-results";
    public static final String RESULT_COLLECTION_PATH = "/validation-results";
    public static final int RESULT_COLLECTION_DEFAULT_MAX_RESULTS = 10;
    public static final String RESULT_VARIABLE_NAME = "result";
    public static final String RESULT_ID_PREFIX = "urn:uuid:";
    public static final String RESULT_RELATION = "urn:com:hp:ixretia.policy:validation-result";
    /**
     * AssertionResource files each assertion under this taxonomy, using its result code name in
     * lower case as both term and label.
     */
    public static final String RESULT_CODE_TAXONOMY = "urn:com:hp:ixretia.policy:validation-result:code";

    public static final String ASSERTION_COLLECTION_ID = "urn:com:hp:ixretia.policy:assertions";
    public static final String ASSERTION_COLLECTION_PATH = "/assertions";
    public static final int ASSERTION_COLLECTION_DEFAULT_MAX_RESULTS = 10;
    public static final String ASSERTION_COLLECTION_RELATION = "urn:com:hp:ixretia.policy:assertions";
    public static final String ASSERTION_VARIABLE_NAME = "assertion";
    /**
     * AssertionResource appends "ok", "err" or "unknown", a colon and the assertion id, giving for
     * example "urn:com:hp:ixretia.policy:assertions:err:12".
     */
    public static final String ASSERTION_ID_PREFIX = "urn:com:hp:ixretia.policy:assertions:";
    /**
     * The category term is the numeric severity as a string and its label is the severity name.
     */
    public static final String ASSERTION_SEVERITY_TAXONOMY = "urn:com:hp:ixretia.policy:assertion:severity";
    public static final String ASSERTION_RESOLVE_TAXONOMY = "urn:com:hp:ixretia.policy:assertion:resolve";
    /**
     * Used as both term and label, and added only for optional assertions.
     */
    public static final String ASSERTION_RESOLVE_TERM_OPTIONAL = "optional";

}
