package com.ixretia.x2007.x10.soa.policy.report;

/**
 * XMLBeans interface for one assertion result in a policy report. Hint, StackTrace, Location,
 * optional and subcode have isSet/unset methods. code, definitionRef, policyRef, instanceID,
 * severity and severityName have only get and set. getSeverity and getOptional return primitives;
 * the xget forms return the XML value objects instead.
 */
public interface AssertionType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the compiled type system found
     * through this interface's class loader. Every Factory method passes this handle, so instances
     * are created and parsed as this schema type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AssertionType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("assertiontypeff2atype");
    
    /**
     * Gets the "Hint" element
     */
    java.lang.String getHint();
    
    /**
     * Gets (as xml) the "Hint" element
     */
    org.apache.xmlbeans.XmlString xgetHint();
    
    /**
     * True if has "Hint" element
     */
    boolean isSetHint();
    
    /**
     * Sets the "Hint" element
     */
    void setHint(java.lang.String hint);
    
    /**
     * Sets (as xml) the "Hint" element
     */
    void xsetHint(org.apache.xmlbeans.XmlString hint);
    
    /**
     * Unsets the "Hint" element
     */
    void unsetHint();
    
    /**
     * Gets the "StackTrace" element
     */
    java.lang.String getStackTrace();
    
    /**
     * Gets (as xml) the "StackTrace" element
     */
    org.apache.xmlbeans.XmlString xgetStackTrace();
    
    /**
     * True if has "StackTrace" element
     */
    boolean isSetStackTrace();
    
    /**
     * Sets the "StackTrace" element
     */
    void setStackTrace(java.lang.String stackTrace);
    
    /**
     * Sets (as xml) the "StackTrace" element
     */
    void xsetStackTrace(org.apache.xmlbeans.XmlString stackTrace);
    
    /**
     * Unsets the "StackTrace" element
     */
    void unsetStackTrace();
    
    /**
     * Gets the "Location" element
     */
    com.ixretia.x2007.x10.soa.policy.report.LocationType getLocation();
    
    /**
     * True if has "Location" element
     */
    boolean isSetLocation();
    
    /**
     * Sets the "Location" element
     */
    void setLocation(com.ixretia.x2007.x10.soa.policy.report.LocationType location);
    
    /**
     * Appends and returns a new empty "Location" element
     */
    com.ixretia.x2007.x10.soa.policy.report.LocationType addNewLocation();
    
    /**
     * Unsets the "Location" element
     */
    void unsetLocation();
    
    /**
     * Gets the "code" attribute
     */
    com.ixretia.x2007.x10.soa.policy.report.CodeType.Enum getCode();
    
    /**
     * Gets (as xml) the "code" attribute
     */
    com.ixretia.x2007.x10.soa.policy.report.CodeType xgetCode();
    
    /**
     * Sets the "code" attribute
     */
    void setCode(com.ixretia.x2007.x10.soa.policy.report.CodeType.Enum code);
    
    /**
     * Sets (as xml) the "code" attribute
     */
    void xsetCode(com.ixretia.x2007.x10.soa.policy.report.CodeType code);
    
    /**
     * Gets the "definitionRef" attribute
     */
    java.lang.String getDefinitionRef();
    
    /**
     * Gets (as xml) the "definitionRef" attribute
     */
    org.apache.xmlbeans.XmlIDREF xgetDefinitionRef();
    
    /**
     * Sets the "definitionRef" attribute
     */
    void setDefinitionRef(java.lang.String definitionRef);
    
    /**
     * Sets (as xml) the "definitionRef" attribute
     */
    void xsetDefinitionRef(org.apache.xmlbeans.XmlIDREF definitionRef);
    
    /**
     * Gets the "policyRef" attribute
     */
    java.lang.String getPolicyRef();
    
    /**
     * Gets (as xml) the "policyRef" attribute
     */
    org.apache.xmlbeans.XmlIDREF xgetPolicyRef();
    
    /**
     * Sets the "policyRef" attribute
     */
    void setPolicyRef(java.lang.String policyRef);
    
    /**
     * Sets (as xml) the "policyRef" attribute
     */
    void xsetPolicyRef(org.apache.xmlbeans.XmlIDREF policyRef);
    
    /**
     * Gets the "instanceID" attribute
     */
    java.lang.String getInstanceID();
    
    /**
     * Gets (as xml) the "instanceID" attribute
     */
    org.apache.xmlbeans.XmlString xgetInstanceID();
    
    /**
     * Sets the "instanceID" attribute
     */
    void setInstanceID(java.lang.String instanceID);
    
    /**
     * Sets (as xml) the "instanceID" attribute
     */
    void xsetInstanceID(org.apache.xmlbeans.XmlString instanceID);
    
    /**
     * Gets the "severity" attribute
     */
    int getSeverity();
    
    /**
     * Gets (as xml) the "severity" attribute
     */
    org.apache.xmlbeans.XmlInt xgetSeverity();
    
    /**
     * Sets the "severity" attribute
     */
    void setSeverity(int severity);
    
    /**
     * Sets (as xml) the "severity" attribute
     */
    void xsetSeverity(org.apache.xmlbeans.XmlInt severity);
    
    /**
     * Gets the "severityName" attribute
     */
    java.lang.String getSeverityName();
    
    /**
     * Gets (as xml) the "severityName" attribute
     */
    org.apache.xmlbeans.XmlString xgetSeverityName();
    
    /**
     * Sets the "severityName" attribute
     */
    void setSeverityName(java.lang.String severityName);
    
    /**
     * Sets (as xml) the "severityName" attribute
     */
    void xsetSeverityName(org.apache.xmlbeans.XmlString severityName);
    
    /**
     * Gets the "optional" attribute
     */
    boolean getOptional();
    
    /**
     * Gets (as xml) the "optional" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetOptional();
    
    /**
     * True if has "optional" attribute
     */
    boolean isSetOptional();
    
    /**
     * Sets the "optional" attribute
     */
    void setOptional(boolean optional);
    
    /**
     * Sets (as xml) the "optional" attribute
     */
    void xsetOptional(org.apache.xmlbeans.XmlBoolean optional);
    
    /**
     * Unsets the "optional" attribute
     */
    void unsetOptional();
    
    /**
     * Gets the "subcode" attribute
     */
    javax.xml.namespace.QName getSubcode();
    
    /**
     * Gets (as xml) the "subcode" attribute
     */
    org.apache.xmlbeans.XmlQName xgetSubcode();
    
    /**
     * True if has "subcode" attribute
     */
    boolean isSetSubcode();
    
    /**
     * Sets the "subcode" attribute
     */
    void setSubcode(javax.xml.namespace.QName subcode);
    
    /**
     * Sets (as xml) the "subcode" attribute
     */
    void xsetSubcode(org.apache.xmlbeans.XmlQName subcode);
    
    /**
     * Unsets the "subcode" attribute
     */
    void unsetSubcode();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance through the context type loader with no options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType newInstance() {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the no-argument form; the options are passed to the type loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is XML text, not a file name or URL. Text that cannot be parsed ends in
          // XmlException.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument string form, with the options passed to the parser.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. Read failures surface as IOException, parse failures
          // as XmlException.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument file form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads the document from the URL. Fetch failures surface as IOException.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument URL form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses bytes from the stream.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument stream form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters that are already decoded, so no byte encoding is involved at this
          // step.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument Reader form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parse */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from StAX events read from the given reader.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument XMLStreamReader form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /** @param node the Node to use as the source of events for the parse */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node.
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument Node form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /**
         * Uses the XMLBeans XMLInputStream API. Stream errors arrive as its own
         * XMLStreamException, separate from XmlException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument XMLInputStream form, with options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.AssertionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.AssertionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /**
         * Returns a wrapper stream that checks events against this type as they are read, rather
         * than a parsed object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, null );
        }
        
        /**
         * Same as the single-argument validating form, with options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.AssertionType.type, options );
        }
        
        /**
         * Holds only static methods, so it cannot be instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
