package com.ixretia.x2007.x10.soa.policy.report;

/**
 * An XML ResourceType.
 *
 * This is a complex type.
 */
public interface ResourceType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first loaded, from the same compiled type system that
     * LocationType uses. A missing handle makes loading fail, and every Factory method below
     * depends on this value.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ResourceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("resourcetypee82ctype");
    
    /**
     * Gets the "id" value
     */
    java.lang.String getId();
    
    /**
     * Gets (as xml) the "id" value
     */
    org.apache.xmlbeans.XmlID xgetId();
    
    /**
     * Sets the "id" value
     */
    void setId(java.lang.String id);
    
    /**
     * Sets (as xml) the "id" value
     */
    void xsetId(org.apache.xmlbeans.XmlID id);
    
    /**
     * Gets the "href" value
     */
    java.lang.String getHref();
    
    /**
     * Gets (as xml) the "href" value
     */
    org.apache.xmlbeans.XmlAnyURI xgetHref();
    
    /**
     * Sets the "href" value
     */
    void setHref(java.lang.String href);
    
    /**
     * Sets (as xml) the "href" value
     */
    void xsetHref(org.apache.xmlbeans.XmlAnyURI href);
    
    /**
     * Gets the "role" value
     */
    com.ixretia.x2007.x10.soa.policy.report.RoleType.Enum getRole();
    
    /**
     * Gets (as xml) the "role" value
     */
    com.ixretia.x2007.x10.soa.policy.report.RoleType xgetRole();
    
    /**
     * Sets the "role" value
     */
    void setRole(com.ixretia.x2007.x10.soa.policy.report.RoleType.Enum role);
    
    /**
     * Sets (as xml) the "role" value
     */
    void xsetRole(com.ixretia.x2007.x10.soa.policy.report.RoleType role);
    
    /**
     * Gets the "modificationTime" value
     */
    java.util.Calendar getModificationTime();
    
    /**
     * Gets (as xml) the "modificationTime" value
     */
    org.apache.xmlbeans.XmlDateTime xgetModificationTime();
    
    /**
     * Returns true if "modificationTime" is set
     */
    boolean isSetModificationTime();
    
    /**
     * Sets the "modificationTime" value
     */
    void setModificationTime(java.util.Calendar modificationTime);
    
    /**
     * Sets (as xml) the "modificationTime" value
     */
    void xsetModificationTime(org.apache.xmlbeans.XmlDateTime modificationTime);
    
    /**
     * Unsets the "modificationTime" value
     */
    void unsetModificationTime();
    
    /**
     * Gets the "name" value
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" value
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Returns true if "name" is set
     */
    boolean isSetName();
    
    /**
     * Sets the "name" value
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" value
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Unsets the "name" value
     */
    void unsetName();
    
    /**
     * Gets the "path" value
     */
    java.lang.String getPath();
    
    /**
     * Gets (as xml) the "path" value
     */
    org.apache.xmlbeans.XmlString xgetPath();
    
    /**
     * Returns true if "path" is set
     */
    boolean isSetPath();
    
    /**
     * Sets the "path" value
     */
    void setPath(java.lang.String path);
    
    /**
     * Sets (as xml) the "path" value
     */
    void xsetPath(org.apache.xmlbeans.XmlString path);
    
    /**
     * Unsets the "path" value
     */
    void unsetPath();
    
    /**
     * Gets the "artifact" value
     */
    java.lang.String getArtifact();
    
    /**
     * Gets (as xml) the "artifact" value
     */
    org.apache.xmlbeans.XmlString xgetArtifact();
    
    /**
     * Returns true if "artifact" is set
     */
    boolean isSetArtifact();
    
    /**
     * Sets the "artifact" value
     */
    void setArtifact(java.lang.String artifact);
    
    /**
     * Sets (as xml) the "artifact" value
     */
    void xsetArtifact(org.apache.xmlbeans.XmlString artifact);
    
    /**
     * Unsets the "artifact" value
     */
    void unsetArtifact();
    
    /**
     * Gets the "revision" value
     */
    long getRevision();
    
    /**
     * Gets (as xml) the "revision" value
     */
    org.apache.xmlbeans.XmlUnsignedInt xgetRevision();
    
    /**
     * Returns true if "revision" is set
     */
    boolean isSetRevision();
    
    /**
     * Sets the "revision" value
     */
    void setRevision(long revision);
    
    /**
     * Sets (as xml) the "revision" value
     */
    void xsetRevision(org.apache.xmlbeans.XmlUnsignedInt revision);
    
    /**
     * Unsets the "revision" value
     */
    void unsetRevision();
    
    /**
     * Gets the "uuid" value
     */
    java.lang.String getUuid();
    
    /**
     * Gets (as xml) the "uuid" value
     */
    com.ixretia.x2007.x10.soa.policy.report.UuidType xgetUuid();
    
    /**
     * Returns true if "uuid" is set
     */
    boolean isSetUuid();
    
    /**
     * Sets the "uuid" value
     */
    void setUuid(java.lang.String uuid);
    
    /**
     * Sets (as xml) the "uuid" value
     */
    void xsetUuid(com.ixretia.x2007.x10.soa.policy.report.UuidType uuid);
    
    /**
     * Unsets the "uuid" value
     */
    void unsetUuid();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Creates an empty, detached instance. The required attributes id, href and role are all
         * unset, so the instance does not validate until each one has been set.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType newInstance() {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as newInstance(), with the options passed on to the loader. A null options value
         * matches the no-argument overload.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string and checks that the root is compatible with this type. A
          // mismatch raises XmlException. The id value is typed as XmlID, so a duplicate id within
          // one document can fail validation.
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(String), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. I/O problems raise IOException, and invalid content raises
          // XmlException.
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(File), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Opens the URL inside the call, so network failures show up here as IOException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(URL), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Parses bytes using the encoding detection of XML. The caller still owns the stream and
         * must close it.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(InputStream), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Parses characters that are already decoded, so any encoding declared in the document is
         * not used to decode them.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(Reader), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Builds the instance from the reader's current position, which advances the reader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(XMLStreamReader), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(Node), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Builds the instance from the XMLInputStream API that xmlbeans provides.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as parse(XMLInputStream), with the options passed on to the loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ResourceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.ResourceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Wraps the stream so that events are checked against this type while they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, null );
        }
        
        /**
         * Same as the one-argument validating wrapper, with the options passed on to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.ResourceType.type, options );
        }
        
        /**
         * Private so that Factory stays a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
