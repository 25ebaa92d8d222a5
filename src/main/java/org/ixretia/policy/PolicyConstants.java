package org.ixretia.policy;

import javax.xml.namespace.QName;

/**
 * 
 * <code>PolicyConstants</code> holds all the constants used within the Policy Manager.
 * <code>Element</code> and <code>Attribute</code> subclasses group the constants together.
 * Business logic constants are placed directly in the top class.
 *
 */
public final class PolicyConstants {

    /**
     * Policy Manager assertion namespace
     */
    public static final String POLICY_NS = "http://ixretia.com/2005/10/soa/policy";

    /**
     * Policy Manager assertion namespace prefix
     */
    public static final String POLICY_PREFIX = "pm";

    /**
     * Namespace of WS Policy framework (
     * <code>wsp<code> prefix).
     */
    public static final String WS_POLICY_NS = "http://schemas.xmlsoap.org/ws/2004/09/policy";

    /**
     * Prefix for WS Policy framework.
     */
    public static final String WS_POLICY_PREFIX = "wsp";

    /**
     * Validation report namespace
     */
    public static final String VALIDATION_NS = "http://ixretia.com/2005/10/soa/policy/report";

    /**
     * Validation report namespace prefix.
     */
    public static final String VALIDATION_PREFIX = "pv";

    /**
     * Constants for the <code>Element</code> element,
     * which is used in specifying context user interface parameters.
     */
    public static final QName EMPTY_ELEMENT = new QName(POLICY_NS, "EmptyElement", POLICY_PREFIX);

    /**
     * Assertion taxonomy parameter type.
     */
    public static final QName ASSERTION_TAXONOMY_PARAMETER_TYPE = new QName(POLICY_NS, "taxonomy");

    /**
     * Constant for the <code>MESSAGE</code> element, which is type for HTTP request.
     */
    public static final String MESSAGE_TYPE_HTTP_REQUEST = "http://ixretia.com/2005/10/soa/messaging/http/request";

    /**
     * Constant for the <code>MESSAGE</code> element, which is type for HTTP response.
     */
    public static final String MESSAGE_TYPE_HTTP_RESPONSE = "http://ixretia.com/2005/10/soa/messaging/http/response";

    /**
     * XML namespace of REST elements returned by a validate operation.
     */
    public static final String REST_NS = "http://ixretia.com/2005/05/soa/resource";

    /**
     * Prefix of the REST elements returned by a validate operation.
     */
    public static final String REST_PREFIX = "rest";

    /**
     * Atom syndication namespace; its element names are left without a prefix.
     */
    public static final String ATOM_NS = "http://www.w3.org/2005/Atom";


    /**
     * Namespace of the validation report document; it matches the namespace used by
     * ValidationDocumentImpl.
     */
    public static final String REPORT_NS = "http://ixretia.com/2007/10/soa/policy/report";


    /**
     * A holder for constants which are element QNames.
     */
    public static final class Element {

        /**
         * Reference to an assertion.
         */
        public static final QName ASSERTION = new QName(POLICY_NS, "Assertion", POLICY_PREFIX);

        /**
         * Assertion template reference/definition.
         */
        public static final QName ASSERTION_TEMPLATE = new QName(POLICY_NS, "Template", POLICY_PREFIX);

        /**
         * Assertion template parameter reference/definition.
         */
        public static final QName ASSERTION_PARAMETER = new QName(POLICY_NS, "Parameter", POLICY_PREFIX);

        /**
         * The optional assertion parameter description text.
         */
        public static final QName ASSERTION_PARAMETER_DESCRIPTION = new QName(POLICY_NS, "Description",
                POLICY_PREFIX);

        /**
         * The assertion message bundle.
         */
        public static final QName ASSERTION_BUNDLE = new QName(POLICY_NS, "Bundle", POLICY_PREFIX);

        /**
         * The localized string in a bundle which is specified for an assertion message.
         */
        public static final QName ASSERTION_BUNDLE_STRING = new QName(POLICY_NS, "String", POLICY_PREFIX);

        /**
         * The optional assertion validation method which implements the assertion.
         */
        public static final QName ASSERTION_VALIDATION = new QName(POLICY_NS, "Validation", POLICY_PREFIX);

        /**
         * The optional assertion description.
         */
        public static final QName ASSERTION_VALIDATION_DESCRIPTION = new QName(POLICY_NS, "Description",
                POLICY_PREFIX);

        /**
         * WS-Policy <code>Policy</code> element name. It is used to group the
         * assertions and assertion bundles in a human-readable way.
         */
        public static final QName WSP_POLICY = new QName(WS_POLICY_NS, "Policy", WS_POLICY_PREFIX);

        /**
         * WS-Policy <code>All</code> element name. It is used in combination
         * with <code>ExactlyOne</code> to define bundle alternatives.
         */
        public static final QName WSP_ALL = new QName(WS_POLICY_NS, "All", WS_POLICY_PREFIX);

        /**
         * WS-Policy <code>ExactlyOne</code> element name. It is used in
         * combination with <code>All</code> to define bundle alternatives.
         */
        public static final QName WSP_EXACTLY_ONE = new QName(WS_POLICY_NS, "ExactlyOne", WS_POLICY_PREFIX);

        /**
         * WS-Policy <code>PolicyReference</code> element name.
         */
        public static final QName WSP_POLICY_REFERENCE = new QName(WS_POLICY_NS, "PolicyReference", WS_POLICY_PREFIX);

        /**
         * WS-Policy <code>PolicyAttachment</code> element name.
         */
        public static final QName WSP_POLICY_ATACHMENT = new QName(WS_POLICY_NS, "PolicyAttachment", WS_POLICY_PREFIX);

        /**
         * WS-Policy <code>AppliesTo</code> element name. It is used to identify
         * the resources that the policy is being applied.
         */
        public static final QName WSP_APPLIES_TO = new QName(WS_POLICY_NS, "AppliesTo", WS_POLICY_PREFIX);

        /**
         * <code>ResourceSet</code> element name.
         */
        public static final QName PM_RESOURCE_SET = new QName(POLICY_NS, "ResourceSet", POLICY_PREFIX);

        /**
         * <code>Artifacts</code> element name.
         */
        public static final QName PM_ARTIFACTS = new QName(POLICY_NS, "Artifacts", POLICY_PREFIX);

        /**
         * <code>Property</code> element name.
         */
        public static final QName PM_PROPERTY = new QName(POLICY_NS, "Property", POLICY_PREFIX);

        /**
         * <code>Except</code> element name.
         */
        public static final QName PM_EXCEPT = new QName(POLICY_NS, "Except", POLICY_PREFIX);

        /**
         * <code>Artifact</code> element name.
         */
        public static final QName PM_ARTIFACT = new QName(POLICY_NS, "Artifact", POLICY_PREFIX);

        /**
         * <code>MESSAGE</code> element. It is used in the design message list
         * for the messages specification.
         */
        public static final QName MSG_MESSAGE = new QName(VALIDATION_NS, "Message", VALIDATION_PREFIX);

        /**
         * <code>Transport</code> element. It is used to specify the transport
         * details and specific message details.
         */
        public static final QName MSG_TRANSPORT = new QName(VALIDATION_NS, "Transport", VALIDATION_PREFIX);

        /**
         * <code>HEADERS</code> element name. It groups the headers in the
         * <code>Transport</code> element.
         */
        public static final QName MSG_HEADERS = new QName(VALIDATION_NS, "Headers", VALIDATION_PREFIX);

        /**
         * <code>Content</code> element name. It groups the content in the
         * <code>Transport</code> element.
         */
        public static final QName MSG_CONTENT = new QName(VALIDATION_NS, "Content", VALIDATION_PREFIX);

        /**
         * <code>ContentReference</code> element name.
         */
        public static final QName MSG_CONTENT_REFERENCE = new QName(VALIDATION_NS, "ContentReference", VALIDATION_PREFIX);

        /**
         * <code>Description</code> element name.
         */
        public static final QName MSG_DESCRIPTION = new QName(VALIDATION_NS, "Description", VALIDATION_PREFIX);

        /**
         * <code>DescriptionReference</code> element name.
         */
        public static final QName MSG_DESCRIPTION_REFERENCE = new QName(VALIDATION_NS, "DescriptionReference",
                VALIDATION_PREFIX);

        /**
         * <code>Conversation</code> element name. It is used in the design
         * message list.
         */
        public static final QName CONV_CONVERSATION = new QName(VALIDATION_NS, "Conversation", VALIDATION_PREFIX);

        /**
         * <code>MessageReference</code> element name. It is used in the
         * <code>Conversation</code> element.
         */
        public static final QName CONV_MESSAGE_REFERENCE = new QName(VALIDATION_NS, "MessageReference",
                VALIDATION_PREFIX);

        /**
         * <code>ResultCode</code> element name. It is the code returned by a
         * validate operation.
         */
        public static final QName REST_RESULT_CODE = new QName(REST_NS, "ResultCode", REST_PREFIX);

        /**
         * <code>ReportId</code> element name. It is the validation report URI
         * returned by a validate operation.
         */
        public static final QName REST_REPORT_ID = new QName(REST_NS, "ReportId", REST_PREFIX);

        /**
         * <code>ReportStatus</code> element name. It is the status of the
         * validation report returned by a validate operation.
         */
        public static final QName REST_REPORT_STATUS = new QName(REST_NS, "ReportStatus", REST_PREFIX);

        /**
         * <code>ValidationStatus</code> element name. It indication the assertion validation status.
         */
        public static final QName REST_VALIDATION_STATUS = new QName(REST_NS, "ValidationStatus", REST_PREFIX);

        /**
         * REST search response elements, bound to the rest prefix.
         */
        public static final QName SEARCH_RESULTS = new QName(REST_NS, "searchResults", REST_PREFIX);

        public static final QName SEARCH_RESULT = new QName(REST_NS, "searchResult", REST_PREFIX);

        public static final QName NOT_FOUND = new QName(REST_NS, "notFound", REST_PREFIX);

        /**
         * Atom feed elements used when reading entries.
         */
        public static final QName ATOM_ENTRY = new QName(ATOM_NS, "entry");

        public static final QName ATOM_ID = new QName(ATOM_NS, "id");

        public static final QName ATOM_LINK = new QName(ATOM_NS, "link");

        public static final QName ATOM_PUBLISHED = new QName(ATOM_NS, "published");

        /**
         * Policy namespace element carrying an entry's uuid alongside the Atom data.
         */
        public static final QName PM_ATOM_UUID = new QName(POLICY_NS, "uuid", POLICY_PREFIX);

        /**
         * Report elements have no prefix, so serializers choose one.
         */
        public static final QName REP_VALIDATION = new QName(REPORT_NS, "validation");

        public static final QName REP_RESOURCES = new QName(REPORT_NS, "resources");

        public static final QName REP_RESOURCE = new QName(REPORT_NS, "resource");

        public static final QName REP_RESULTS = new QName(REPORT_NS, "results");

        public static final QName REP_RESULT = new QName(REPORT_NS, "result");

        public static final QName REP_ASSERTIONS = new QName(REPORT_NS, "assertions");

        public static final QName REP_ASSERTION = new QName(REPORT_NS, "assertion");
    }

    /**
     * The constants that represents any XML attributes.
     */
    public static final class Attribute {

        /**
         * The attribute which specifies the name of the assertion parameters.
         */
        public static final String ASSERTION_PARAMETER_NAME = "Name";

        /**
         * The optional attribute of the assertions parameters which stores the
         * XPointer location of the element in the artifact that the parameter
         * refers to.
         */
        public static final String ASSERTION_PARAMETER_XPOINTER = "XPointer";

        /**
         * The optional attribute of the assertions parameters which stores the
         * XPointer expression on the text value of the element in the artifact
         * that the parameter refers to.
         */
        public static final String ASSERTION_PARAMETER_VALUEXPOINTER = "ValueXPointer";

        /**
         * Optional type of the assertion parameter.
         */
        public static final String ASSERTION_PARAMETER_TYPE = "Type";

        /**
         * Optional parameter which is used to specify that the parameter value
         * can be taken from an assertion taxonomy.
         */
        public static final String ASSERTION_PARAMETER_TAXONOMY = "Taxonomy";

        /**
         * Optional attribute to specify that the parameters is optional for the
         * assertion.
         */
        public static final String ASSERTION_PARAMETER_OPTIONAL = "Optional";

        /**
         * The localized string identifier in the assertion bundle.
         */
        public static final String ASSERTION_BUNDLE_KEY = "Key";

        /**
         * Optional attribute of the <code>pm:Validation</code> element which can be set to
         * specify the callback source type.
         */
        public static final String ASSERTION_VALIDATION_SOURCE_TYPE = "SourceType";

        /**
         * Attribute usually used in specifying context user interface parameters
         * which are optional and can be removed from the assertion.
         */
        public static final QName WSP_OPTIONAL = new QName(WS_POLICY_NS, "Optional", WS_POLICY_PREFIX);

        /**
         * Severity of the validation result.
         */
        public static final QName WSP_SEVERITY = new QName(POLICY_NS, "Severity", POLICY_PREFIX);

        /**
         * <code>URI</code> attribute name.
         */
        public static final String WSP_URI = "URI";

        /**
         * <code>Type</code> attribute name.
         */
        public static final String PM_ARTIFACT_TYPE = "Type";

        /**
         * <code>Path</code> attribute name.
         */
        public static final String PM_ARTIFACT_PATH = "Path";

        /**
         * <code>Name</code> attribute name.
         */
        public static final String PM_PROPERTY_NAME = "Name";

        /**
         * <code>NamespaceURI</code> attribute name.
         */
        public static final String PM_PROPERTY_NAMESPACE = "NamespaceURI";

        /**
         * <code>Value</code> attribute name.
         */
        public static final String PM_PROPERTY_VALUE = "Value";

        /**
         * <code>ID</code> attribute name.
         */
        public static final String MSG_ID = "ID";

        /**
         * <code>Type</code> attribute name.
         */
        public static final String MSG_TYPE = "Type";

        /**
         * <code>URI</code> attribute name.
         */
        public static final String MSG_REFERENCE_URI = "URI";

        /**
         * <code>URI</code> attribute name.
         */
        public static final String CONV_REFERENCE_URI = "URI";

        /**
         * <code>ID</code> attribute name.
         */
        public static final String REST_RESULT_CODE_ID = "ID";

        /**
         * <code>ID</code> attribute name.
         */
        public static final String REST_REPORT_ID = "ID";

        /**
         * <code>Status</code> attribute name.
         */
        public static final String REST_STATUS = "Status";

        /**
         * <code>name</code> attribute name.
         */
        public static final String NOT_FOUND_NAME = "name";

        /**
         * <code>namespaceURI</code> attribute name.
         */
        public static final String NOT_FOUND_NAMESPACE_URI = "namespaceURI";

        /**
         * Name of the href attribute on an Atom link element.
         */
        public static final String ATOM_LINK_HREF = "href";
    }
}
