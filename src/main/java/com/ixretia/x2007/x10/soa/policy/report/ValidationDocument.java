/*
 * Binds a document-level XML schema type whose content is one validation element of
 * ValidationType. That element is read and replaced through getValidation and setValidation, and
 * created in place through addNewValidation. The static type field resolves the compiled type
 * once, with ValidationDocumentHelper caching the Class whose loader locates the type system.
 * Factory creates documents and parses whole documents from text, files, URLs, byte and character
 * streams, StAX, DOM and XmlBeans input streams by passing that type to the context type loader.
 * It can also wrap an input stream for validation while it is read.
 */
package com.ixretia.x2007.x10.soa.policy.report;

/**
 * An XML document type holding a single "validation" element.
 */
public interface ValidationDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved on interface initialization. The Class is loaded by name and cached in
     * ValidationDocumentHelper only when the cache is null. Its class loader then picks the
     * compiled type system, from which a fixed handle selects this document type.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((ValidationDocumentHelper.validationDocumentClass == null ? (ValidationDocumentHelper.validationDocumentClass = ValidationDocumentHelper.loadClass("com.ixretia.x2007.x10.soa.policy.report.ValidationDocument")) : ValidationDocumentHelper.validationDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("validation896bdoctype");

    /**
     * Gets the "validation" element
     */
    com.ixretia.x2007.x10.soa.policy.report.ValidationType getValidation();

    /**
     * Sets the "validation" element
     */
    void setValidation(com.ixretia.x2007.x10.soa.policy.report.ValidationType validation);

    /**
     * Appends and returns a new empty "validation" element
     */
    com.ixretia.x2007.x10.soa.policy.report.ValidationType addNewValidation();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Unlike the atomic types, this Factory offers no newValue. A document is created here and
         * then filled through addNewValidation or setValidation.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument newInstance() {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same creation, with caller-supplied XmlOptions passed through unchanged.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole text as a document of this type and casts the result. Malformed XML
            // raises XmlException.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Options control how the loader parses. The single-argument form passes null here
            // instead.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // I/O failures while reading the file surface as IOException, separate from
            // XmlException for bad content.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The loader opens and reads the URL itself, so access failures come back as
            // IOException.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Byte input leaves character decoding to the parser, unlike the Reader forms, which
            // receive characters already decoded.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reads events from a caller-supplied StAX reader. No IOException is declared on this
            // path.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Takes an existing DOM node as the source rather than reparsing text.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Consumes the XmlBeans XMLInputStream API, so stream failures come as
            // XMLStreamException.
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.x2007.x10.soa.policy.report.ValidationDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns the wrapped stream itself, not a document, so the caller keeps reading
            // events while they are checked against this document type.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Options form of the validating wrapper, forwarding the options unchanged to the
            // loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
