/*
 * Binds a string-valued XML schema type, with no enumerated values of its own, resolved once into
 * the static type field. The nested Factory passes that field to the context type loader to build
 * typed instances from Java values or from XML in strings, files, URLs, streams, readers, StAX,
 * DOM and XmlBeans input streams. It can also create new instances and wrap an input stream so it
 * is checked against the type as it is read. UuidTypeHelper supplies the cached Class whose loader
 * finds the compiled type system.
 */
package com.ixretia.x2007.x10.soa.policy.report;

/**
 * An atomic XML string type.
 */
public interface UuidType extends org.apache.xmlbeans.XmlString {
    /**
     * Computed during interface initialization. The helper's cache is checked first and is filled
     * by loading this interface by name only while it is still null. A class that cannot be found
     * is rethrown by the helper as NoClassDefFoundError, with the original exception as its cause.
     * That would fail this field's initialization and every later Factory call that touches it.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((UuidTypeHelper.uuidTypeClass == null ? (UuidTypeHelper.uuidTypeClass = UuidTypeHelper.loadClass("com.ixretia.x2007.x10.soa.policy.report.UuidType")) : UuidTypeHelper.uuidTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("uuidtype4f9ftype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Converts obj through the schema type directly instead of through the context type
         * loader. The cast to UuidType relies on the schema type producing an instance of this
         * interface.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType newValue(java.lang.Object obj) {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) type.newValue(obj);
        }

        /**
         * Starts a new instance, passing null for XmlOptions.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType newInstance() {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Options given here are forwarded unchanged to the type loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The string is handed to the loader's parser together with this type. Malformed input
            // is reported as XmlException.
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reading the file can fail with IOException in addition to parse errors.
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * The URL is read by the loader, so failures to reach or read it show up as IOException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Byte input leaves character decoding to the parser, while the Reader forms below take
         * characters that are already decoded.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Parses from a StAX reader supplied by the caller. Only XmlException is declared on this
         * path.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds the instance from an existing DOM node instead of from text.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Uses the XmlBeans stream API, which adds XMLStreamException to the declared failures.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.UuidType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.x2007.x10.soa.policy.report.UuidType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Gives back a stream rather than an instance. The wrapper checks events against this type
         * as the caller reads them.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Options variant of the validating wrapper.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
