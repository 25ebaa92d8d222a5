/*
 * Describes a location record, made of a documentRef held as an XML IDREF plus optional xpointer,
 * line and column values, as an XmlBeans XmlObject interface. Each value has two getter and setter
 * forms: one with plain Java values and one, prefixed with x, with XML value objects. The three
 * optional values each add an isSet check and an unset call, while documentRef has neither, so
 * this interface offers no way to test for it or remove it. Instances come from the nested
 * Factory: every one of its methods hands the shared static type handle to the thread's context
 * type loader, and the parse and newInstance methods cast the loader's result back to this
 * interface.
 */
package com.ixretia.x2007.x10.soa.policy.report;

/**
 * An XML LocationType.
 *
 * This is a complex type.
 */
public interface LocationType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialised: the type system is looked up by name
     * through this interface's own class loader, and the handle picks this complex type out of it.
     * Every Factory method passes this value, so it decides which schema type is built, parsed and
     * validated against. The lookup here uses the defining class loader, while the Factory calls
     * go through the calling thread's context loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(LocationType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("locationtypecb65type");
    
    /**
     * Gets the "documentRef" value
     */
    java.lang.String getDocumentRef();
    
    /**
     * Gets (as xml) the "documentRef" value
     */
    org.apache.xmlbeans.XmlIDREF xgetDocumentRef();
    
    /**
     * Sets the "documentRef" value
     */
    void setDocumentRef(java.lang.String documentRef);
    
    /**
     * Sets (as xml) the "documentRef" value
     */
    void xsetDocumentRef(org.apache.xmlbeans.XmlIDREF documentRef);
    
    /**
     * Gets the "xpointer" value
     */
    java.lang.String getXpointer();
    
    /**
     * Gets (as xml) the "xpointer" value
     */
    org.apache.xmlbeans.XmlString xgetXpointer();
    
    /**
     * Returns true if "xpointer" is set
     */
    boolean isSetXpointer();
    
    /**
     * Sets the "xpointer" value
     */
    void setXpointer(java.lang.String xpointer);
    
    /**
     * Sets (as xml) the "xpointer" value
     */
    void xsetXpointer(org.apache.xmlbeans.XmlString xpointer);
    
    /**
     * Unsets the "xpointer" value
     */
    void unsetXpointer();
    
    /**
     * Gets the "line" value
     */
    int getLine();
    
    /**
     * Gets (as xml) the "line" value
     */
    org.apache.xmlbeans.XmlInt xgetLine();
    
    /**
     * Returns true if "line" is set
     */
    boolean isSetLine();
    
    /**
     * Sets the "line" value
     */
    void setLine(int line);
    
    /**
     * Sets (as xml) the "line" value
     */
    void xsetLine(org.apache.xmlbeans.XmlInt line);
    
    /**
     * Unsets the "line" value
     */
    void unsetLine();
    
    /**
     * Gets the "column" value
     */
    int getColumn();
    
    /**
     * Gets (as xml) the "column" value
     */
    org.apache.xmlbeans.XmlInt xgetColumn();
    
    /**
     * Returns true if "column" is set
     */
    boolean isSetColumn();
    
    /**
     * Sets the "column" value
     */
    void setColumn(int column);
    
    /**
     * Sets (as xml) the "column" value
     */
    void xsetColumn(org.apache.xmlbeans.XmlInt column);
    
    /**
     * Unsets the "column" value
     */
    void unsetColumn();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Builds an empty instance with default options, since null is passed for the options. The
         * caller then fills in documentRef and whichever optional values it needs.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType newInstance() {
          // getContextTypeLoader works from the current thread's context class loader. Passing
          // type fixes the schema type of the new object, and the cast to this interface relies on
          // that.
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's XmlOptions reach the loader unchanged
         * instead of null.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses an XML text held in memory. Malformed XML surfaces as XmlException, so the
          // caller gets no partly built object.
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        /**
         * Every two-argument parse overload below follows this pattern: it is identical to its
         * one-argument sibling except that the options object is forwarded in place of null, so
         * parse settings are chosen per call.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from the file system, so besides XmlException this form can fail with
          // IOException when the file cannot be read.
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * Reads the document from the URL's content, so an I/O failure while fetching it appears
         * as IOException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser, whereas the Reader form
         * below receives characters the caller has already decoded.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * Pulls events from a StAX reader. Unlike the byte and character forms, it declares only
         * XmlException, with no IOException in its signature.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * Builds the object from an existing DOM node instead of text, so no I/O exception is
         * declared.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * Accepts the XmlBeans XMLInputStream, whose read errors are declared as
         * XMLStreamException alongside XmlException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        public static com.ixretia.x2007.x10.soa.policy.report.LocationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.LocationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * Unlike the parse methods, this returns a stream rather than a LocationType and does no
         * cast: the loader wraps xis so that events read through the returned stream are checked
         * against this schema type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, null );
        }
        
        /**
         * Same wrapping, with the caller's options forwarded instead of null.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.LocationType.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only: it cannot be
         * instantiated from outside, and because it is final it cannot be subclassed.
         */
        private Factory() { } // No instance of this class allowed
    }
}
