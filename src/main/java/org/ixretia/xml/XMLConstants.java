/*
 * Gathers namespace URIs, conventional prefixes and qualified names for XML, XLink, XML Schema,
 * SOAP and WSDL as constants. Nested Attribute and Element classes hold QName constants, each with
 * a LocalName class of bare local-name strings. The QNames are built from the namespace and prefix
 * constants above them, so changing one of those strings changes every QName that uses it.
 */
package org.ixretia.xml;

import javax.xml.namespace.QName;

/**
 * Useful XML constants.
 *
 */
public final class XMLConstants {

    /**
     * Namespace bound to the reserved xml prefix; XML_BASE and XML_LANG are built on it.
     */
    public static final String XML_NS    = "http://www.w3.org/XML/1998/namespace";
    public static final String XML_PREFIX = "xml";
    public static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    public static final String XMLNS_PREFIX = "xmlns";
    public static final String XLINK_NS  = "http://www.w3.org/1999/xlink";
    public static final String XLINK_PREFIX  = "xlink";
    /**
     * Three XML Schema namespace URIs are kept, and Element defines schema, import and include
     * QNames for each one, so code matching schema elements can accept any of the three.
     */
    public static final String XSD_1999_NS = "http://www.w3.org/1999/XMLSchema";
    public static final String XSD_2000_NS = "http://www.w3.org/2000/10/XMLSchema";
    public static final String XSD_2001_NS = "http://www.w3.org/2001/XMLSchema";
    public static final String XSD_PREFIX = "xsd";
    /**
     * The instance namespaces come in the same three variants and share the xsi prefix.
     */
    public static final String XSI_1999_NS = "http://www.w3.org/1999/XMLSchema-instance";
    public static final String XSI_2000_NS = "http://www.w3.org/2000/10/XMLSchema-instance";
    public static final String XSI_2001_NS = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSI_PREFIX = "xsi";
    public static final String SOAP_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String SOAP_ENVELOPE_PREFIX = "soap";
    public static final String SOAP_ENCODING_NS = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String SOAP_ENCODING_PREFIX = "soapenc";
    public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
    public static final String WSDL_PREFIX = "wsdl";
    public static final String WSDL_SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
    /**
     * Holds the same string as SOAP_ENVELOPE_PREFIX although the namespace differs; prefixes here
     * are conventional, and names are matched by namespace URI.
     */
    public static final String WSDL_SOAP_PREFIX = "soap";
    public static final String IXRETIA_MAPPING_NS = "http://vendor.example/mapping/";
    /**
     * Not namespace URIs but complete XPointer xmlns() parts binding prefix ns to a UDDI
     * namespace, in the form XPointer.getXPointer writes before its xpointer() part.
     */
    public static final String UDDI2_NS = "xmlns(ns=urn:uddi-org:api_v2)";
    public static final String UDDI3_NS = "xmlns(ns=urn:uddi-org:api_v3)";
    /**
     * Scheme names that XPointer.parse compares each token against; any other token makes it throw
     * IllegalArgumentException.
     */
    public static final String XPOINTER_XMLNS_ELEMENT = "xmlns";
    public static final String XPOINTER_XPOINTER_ELEMENT = "xpointer";

    public static final class Attribute {
        /**
         * QName equality ignores the prefix, so these match a name with the same namespace and
         * local part whatever prefix a document uses.
         */
        public static final QName XML_BASE = new QName(XML_NS, "base", XML_PREFIX);
        public static final QName XML_LANG = new QName(XML_NS, "lang", XML_PREFIX);
        public static final QName XLINK_HREF = new QName(XLINK_NS, "href", XLINK_PREFIX);
        /**
         * The one-argument QName has no namespace, so this matches only an unqualified
         * schemaLocation attribute, not the xsi-qualified one.
         */
        public static final QName XSD_SCHEMA_LOCATION = new QName("schemaLocation");
        public static final QName WSDL_IMPORT_LOCATION = new QName("location");
        public static final QName SOAP_ACTOR = new QName(SOAP_ENVELOPE_NS, "actor", SOAP_ENVELOPE_PREFIX);
        public static final QName SOAP_MUST_UNDERSTAND = new QName(SOAP_ENVELOPE_NS, "mustUnderstand", SOAP_ENVELOPE_PREFIX);

        /**
         * Bare local names for comparing with Node.getLocalName when the namespace is checked
         * separately.
         */
        public static final class LocalName {
            public static final String XML_BASE = "base";
            public static final String XML_LANG = "lang";
            public static final String XLINK_HREF = "href";
            public static final String SCHEMA_LOCATION = "schemaLocation";
            public static final String LOCATION = "location";
        }
    }

    public static final class Element {
        public static final QName XSD_1999_SCHEMA = new QName(XSD_1999_NS, "schema", XSD_PREFIX);
        public static final QName XSD_2000_SCHEMA = new QName(XSD_2000_NS, "schema", XSD_PREFIX);
        public static final QName XSD_2001_SCHEMA = new QName(XSD_2001_NS, "schema", XSD_PREFIX);
        public static final QName XSD_1999_IMPORT = new QName(XSD_1999_NS, "import", XSD_PREFIX);
        public static final QName XSD_2000_IMPORT = new QName(XSD_2000_NS, "import", XSD_PREFIX);
        public static final QName XSD_2001_IMPORT = new QName(XSD_2001_NS, "import", XSD_PREFIX);
        public static final QName XSD_1999_INCLUDE = new QName(XSD_1999_NS, "include", XSD_PREFIX);
        public static final QName XSD_2000_INCLUDE = new QName(XSD_2000_NS, "include", XSD_PREFIX);
        public static final QName XSD_2001_INCLUDE = new QName(XSD_2001_NS, "include", XSD_PREFIX);
        public static final QName WSDL_DEFINITIONS = new QName(WSDL_NS, "definitions", WSDL_PREFIX);
        public static final QName WSDL_IMPORT = new QName(WSDL_NS, "import", WSDL_PREFIX);
        public static final QName WSDL_TYPES = new QName(WSDL_NS, "types", WSDL_PREFIX);
        /**
         * SOAP envelope element names, capitalised as the constants give them.
         */
        public static final QName SOAP_ENVELOPE = new QName(SOAP_ENVELOPE_NS, "Envelope", SOAP_ENVELOPE_PREFIX);
        public static final QName SOAP_HEADER = new QName(SOAP_ENVELOPE_NS, "Header", SOAP_ENVELOPE_PREFIX);
        public static final QName SOAP_BODY = new QName(SOAP_ENVELOPE_NS, "Body", SOAP_ENVELOPE_PREFIX);
        public static final QName SOAP_FAULT = new QName(SOAP_ENVELOPE_NS, "Fault", SOAP_ENVELOPE_PREFIX);

        /**
         * XSD_IMPORT and WSDL_IMPORT are both import, so a local-name match alone cannot tell the
         * two apart; the namespace must also be checked.
         */
        public static final class LocalName {
            public static final String XSD_SCHEMA = "schema";
            public static final String XSD_IMPORT = "import";
            public static final String XSD_INCLUDE = "include";
            public static final String WSDL_DEFINITIONS = "definitions";
            public static final String WSDL_IMPORT = "import";
            public static final String WSDL_TYPES = "types";
        }
    }
}
