/*
 * Central names for the repository's XML vocabulary: namespace URIs with their preferred prefixes,
 * plain string values, and QName constants grouped into the nested Element and Attribute
 * interfaces. Metadata2 and Document2 find elements and attributes by these QNames, and Resource
 * builds its output tree from the same ones. A change to any namespace or local name therefore
 * alters both what is read and what is written.
 */
package com.ixretia.policy.store;

import javax.xml.namespace.QName;

/** Contract repository constants.
  */

public interface Constants
{

    /**
     * Namespace of the repository vocabulary itself; no QName in this interface is built from it.
     */
    public static final String REPOSITORY_NS = "http://ixretia.com/2005/05/repository";
    public static final String REPOSITORY_PREFIX = "r";

    /**
     * Namespace for the resource envelope: the resource, metadata, revision, acl, data and
     * exception elements all sit in it.
     */
    public static final String RESOURCE_NS = "http://ixretia.com/2005/05/soa/resource";
    public static final String RESOURCE_PREFIX = "rest";

    /**
     * Artifact elements live here; Metadata2 takes the first artifact under a descriptor and uses
     * that element's name as the artifact type.
     */
    public static final String ARTIFACT_NS = "http://ixretia.com/2005/05/soa/model/artifact";
    public static final String ARTIFACT_PREFIX = "a";

    /**
     * Groups and properties use two separate namespaces. A group element such as nameGroup is in
     * this one, while the property inside it, such as name, is in PROPERTY_NS, and a lookup must
     * match both.
     */
    public static final String PROPERTY_GROUP_NS = "http://ixretia.com/2005/05/soa/model/propertyGroup";
    public static final String PROPERTY_GROUP_PREFIX = "pg";
    
    public static final String PROPERTY_NS = "http://ixretia.com/2005/05/soa/model/property";
    public static final String PROPERTY_PREFIX = "p";

    public static final String SEARCH_NS = "http://ixretia.com/2005/05/soa/search";
    public static final String SEARCH_PREFIX = "s";

    public static final String ACL_PERM_READ = "read";
    public static final String ACL_PERM_WRITE = "write";
    public static final String ACL_PERM_EXECUTE = "execute";

    public static final String ACL_PRINC_TYPE_USER = "user";

    public static final String ACL_PRINC_TYPE_GROUP = "group";

    /**
     * The user and group forms of the anonymous principal differ only in their separator
     * character, so one cannot stand in for the other.
     */
    public static final String ACL_ANONYMOUS_USER = "ixretia:anonymous";

    public static final String ACL_ANONYMOUS_USER_GROUP = "ixretia#anonymous";

    public static final String REPRESENTATION_HISTORY = "history";

    public static final String REPRESENTATION_LIST = "list";

    /**
     * Value of the representation attribute on a data element. Resource unwraps the nested xmlData
     * child only when the attribute equals this value, and writes this value when storing with
     * metadata.
     */
    public static final String REPRESENTATION_XMLDATA = "xmldata";

    public static final QName ASSERTION_ASSERTION_QNAME =
            new QName(PROPERTY_NS, "assertionQName", PROPERTY_PREFIX);





    /**
     * QNames of elements, each bound to a namespace and prefix defined above. QName equality
     * compares namespace URI and local part but not prefix, so the prefix plays no part in
     * matching elements when reading.
     */
    public interface Element
    {
        // Resource namespace elements
        public static final QName RESOURCE = new QName(RESOURCE_NS, "resource", RESOURCE_PREFIX);
        public static final QName METADATA = new QName(RESOURCE_NS, "metadata", RESOURCE_PREFIX);
        public static final QName DESCRIPTOR = new QName(RESOURCE_NS, "descriptor", RESOURCE_PREFIX);
        public static final QName DOCUMENTATION = new QName(RESOURCE_NS, "documentation", RESOURCE_PREFIX);
        public static final QName DOCUMENT = new QName(RESOURCE_NS, "document", RESOURCE_PREFIX);
        public static final QName PATH = new QName(RESOURCE_NS, "path", RESOURCE_PREFIX);
        public static final QName UUID = new QName(RESOURCE_NS, "uuid", RESOURCE_PREFIX);
        /**
         * Container whose number, last, timestamp and creator children carry revision data;
         * Document2 reads number and timestamp, and Metadata2 reads all four.
         */
        public static final QName REVISION = new QName(RESOURCE_NS, "revision", RESOURCE_PREFIX);
        public static final QName NUMBER = new QName(RESOURCE_NS, "number", RESOURCE_PREFIX);
        public static final QName LAST = new QName(RESOURCE_NS, "last", RESOURCE_PREFIX);
        public static final QName TIMESTAMP = new QName(RESOURCE_NS, "timestamp", RESOURCE_PREFIX);
        public static final QName CREATOR = new QName(RESOURCE_NS, "creator", RESOURCE_PREFIX);
        /**
         * An acl holds a required effectivePermissions child, whose permission elements Metadata2
         * reads as plain text.
         */
        public static final QName ACL = new QName(RESOURCE_NS, "acl", RESOURCE_PREFIX);
        public static final QName ACE = new QName(RESOURCE_NS, "ace", RESOURCE_PREFIX);
        public static final QName EFFECTIVE_PERMS = new QName(RESOURCE_NS, "effectivePermissions", RESOURCE_PREFIX);
        public static final QName PRINCIPAL = new QName(RESOURCE_NS, "principal", RESOURCE_PREFIX);
        public static final QName PERMISSION = new QName(RESOURCE_NS, "permission", RESOURCE_PREFIX);

        // generic Model namespace elements
        public static final QName UNKNOWN_ARTIFACT = new QName(ARTIFACT_NS, "unknownArtifact", ARTIFACT_PREFIX);

         // Artifact Model namespace elements
        public static final QName HPSOA_TECHNICAL_POLICY_ARTIFACT = new QName(ARTIFACT_NS, "hpsoaTechnicalPolicyArtifact", ARTIFACT_PREFIX);

        public static final QName ASSERTION_ARTIFACT = new QName(ARTIFACT_NS, "assertionArtifact", ARTIFACT_PREFIX);

        // PropertyGroup Model namespace elements
        public static final QName NAME_GROUP = new QName(PROPERTY_GROUP_NS, "nameGroup", PROPERTY_GROUP_PREFIX);
        /**
         * name and the other property QNames are in PROPERTY_NS even when their group is in
         * PROPERTY_GROUP_NS. Resource writes each pair as group then child, and Metadata2 matches
         * on both QNames.
         */
        public static final QName NAME = new QName(PROPERTY_NS, "name", PROPERTY_PREFIX);
        public static final QName DESCRIPTION_GROUP = new QName(PROPERTY_GROUP_NS, "descriptionGroup", PROPERTY_GROUP_PREFIX);
        public static final QName DESCRIPTION = new QName(PROPERTY_NS, "description", PROPERTY_PREFIX);
        public static final QName DOC_GROUP = new QName(PROPERTY_GROUP_NS, "documentationGroup", PROPERTY_GROUP_PREFIX);
        /**
         * Resource writes a documentation property as an element whose xlink href attribute holds
         * the value, not as element text.
         */
        public static final QName DOC = new QName(PROPERTY_NS, "documentation", PROPERTY_PREFIX);
        public static final QName DEFINITION_GROUP = new QName(PROPERTY_GROUP_NS, "definitionGroup", PROPERTY_GROUP_PREFIX);
        public static final QName DEFINITION = new QName(PROPERTY_NS, "definition", PROPERTY_PREFIX);
        public static final QName ENDPOINT_GROUP = new QName(PROPERTY_GROUP_NS, "endpointGroup", PROPERTY_GROUP_PREFIX);
        public static final QName ENDPOINT = new QName(PROPERTY_NS, "endpoint", PROPERTY_PREFIX);

        /** @deprecated */
        @Deprecated
        public static final QName UDDI_DEFINITION_GROUP = new QName(PROPERTY_GROUP_NS, "uddiDefinitionGroup", PROPERTY_GROUP_PREFIX);
        /** @deprecated */
        @Deprecated
        public static final QName UDDI_DEFINITION = new QName(PROPERTY_NS, "uddiDefinition", PROPERTY_PREFIX);

        public static final QName SERVICE_DEFINITION_GROUP = new QName(PROPERTY_GROUP_NS, "serviceGroup", PROPERTY_GROUP_PREFIX);
        public static final QName SERVICE = new QName(PROPERTY_NS, "service", PROPERTY_PREFIX);
        
        public static final QName ARTIFACT_REVISION = new QName(PROPERTY_NS, "revision", PROPERTY_PREFIX);
        public static final QName ARTIFACT_LAST_TEVISION = new QName(PROPERTY_NS, "lastRevision", PROPERTY_PREFIX);
        
        public static final QName DISABLED = new QName(PROPERTY_NS, "r_disabled", PROPERTY_PREFIX);
        public static final QName IN_DOMAINS = new QName(PROPERTY_NS, "r_inDomain", PROPERTY_PREFIX);
        public static final QName DOMAIN_ID = new QName(PROPERTY_NS, "_domainId", PROPERTY_PREFIX);
        public static final QName IN_STAGES = new QName(PROPERTY_NS, "r_inStage", PROPERTY_PREFIX);

        // data namespace elements
        public static final QName DATA = new QName(RESOURCE_NS, "data", RESOURCE_PREFIX);
        /**
         * Wrapper inside data: Resource takes its first child element as the resource data, and
         * stamps it with a text/xml content type when storing.
         */
        public static final QName XML_DATA = new QName(RESOURCE_NS, "xmlData", RESOURCE_PREFIX);

        // Exception namespace elements
        public static final QName EXCEPTION = new QName(RESOURCE_NS, "exception", RESOURCE_PREFIX);
        public static final QName CODE = new QName(RESOURCE_NS, "code", RESOURCE_PREFIX);
        public static final QName MESSAGE = new QName(RESOURCE_NS, "message", RESOURCE_PREFIX);
        public static final QName STACK_TRACE = new QName(RESOURCE_NS, "stackTrace", RESOURCE_PREFIX);

        // Search namespace elements
        public static final QName SEARCH_RESULTS = new QName(RESOURCE_NS, "searchResults", SEARCH_PREFIX);
        public static final QName SEARCH_RESULT = new QName(RESOURCE_NS, "searchResult", SEARCH_PREFIX);

        // Assertion subject info

        public static final QName APPLICABLE_TO =
            new QName(PROPERTY_NS, "applicableTo", PROPERTY_PREFIX);
        public static final QName APPLICABLE_SOURCE =
            new QName(PROPERTY_NS, "applicableSourceQName", PROPERTY_PREFIX);
    }



    /**
     * Attribute names. Apart from XLINK_HREF, each is built with the one-argument QName
     * constructor, so it has no namespace and matches only unqualified attributes.
     */
    public interface Attribute
    {
        /**
         * Link attribute that Document2 reads for a document's location and that Resource sets for
         * documentation properties.
         */
        public static final QName XLINK_HREF = new QName("http://www.w3.org/1999/xlink", "href", "xlink");

        public static final QName TYPE = new QName("type");

        public static final QName NAME = new QName("name");

        public static final QName PATH = new QName("path");

        /**
         * The revision, revisionTime and path attributes are what Metadata2 reads from the root
         * when no metadata element is present.
         */
        public static final QName REVISION = new QName("revision");

        public static final QName REVISION_TIME = new QName("revisionTime");

        public static final QName READ_URI = new QName("readURI");

        public static final QName REVISION_URI = new QName("revisionURI");

        /**
         * Read by Metadata2 from the resource root into its request URI.
         */
        public static final QName REQUEST_URI = new QName("requestURI");

        public static final QName DELETED = new QName("deleted");

        public static final QName TAXONOMY_URI = new QName("taxonomyUri");

        public static final QName REPRESENTATION = new QName("representation");

        /**
         * Document2 reads this from each document element, and Resource sets it to text/xml on
         * xmlData.
         */
        public static final QName CONTENT_TYPE = new QName("contentType");

        public static final QName VALUE = new QName("value");

        public static final QName TOTAL_ITEM_COUNT = new QName("totalItemCount");

        public static final QName PAGE_SIZE = new QName("pageSize");

        public static final QName PAGE = new QName("page");

        /**
         * Plain strings with the same text as the PAGE_SIZE and PAGE local names; renaming one
         * without the other makes them differ.
         */
        public static final String PARAM_PAGE_SIZE = "pageSize";

        public static final String PARAM_PAGE = "page";


    }

}
