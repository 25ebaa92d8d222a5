/*
 * Defines an XMLBeans string type whose value is limited to seven status words. The nested Enum
 * builds one singleton per word with an int code from 1 to 7 and registers them in a table, so a
 * word and its code both resolve to the same object. The outer constants only re-export those
 * singletons and codes. Factory creates and parses instances bound to the schema type held in the
 * static field, going through the context type loader in all but newValue.
 */
package com.ixretia.x2007.x10.soa.policy.report;

/**
 * Extends XmlString, so each instance also keeps its value as text and offers the string
 * accessors; the enum methods below add a typed view of the same value.
 */
public interface CodeType extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved once, when the interface is first used, by looking up a handle in the schema type
     * system loaded through this interface's class loader. Every Factory method passes it so
     * results come back as CodeType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CodeType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("codetype47adtype");
    
    /**
     * Reads the current value as an enum object rather than as text.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Writes the value from an enum object instead of a string.
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * Naming Enum here initialises that class first, so its table exists before the lookup runs.
     * Each string must match an entry in Enum.table, because forString returns null for an
     * unmatched string and the constant would then be null.
     */
    static final Enum OK = Enum.forString( "OK" );
    static final Enum FAIL = Enum.forString( "Fail" );
    static final Enum ERROR = Enum.forString( "Error" );
    static final Enum NOT_APPLICABLE = Enum.forString( "NotApplicable" );
    static final Enum RUNNING = Enum.forString( "Running" );
    static final Enum CANCELLED = Enum.forString( "Cancelled" );
    static final Enum UNKNOWN = Enum.forString( "Unknown" );
    
    /**
     * These repeat the Enum codes, so callers can switch on intValue() without naming the nested
     * class.
     */
    static final int INT_OK = Enum.INT_OK;
    static final int INT_FAIL = Enum.INT_FAIL;
    static final int INT_ERROR = Enum.INT_ERROR;
    static final int INT_NOT_APPLICABLE = Enum.INT_NOT_APPLICABLE;
    static final int INT_RUNNING = Enum.INT_RUNNING;
    static final int INT_CANCELLED = Enum.INT_CANCELLED;
    static final int INT_UNKNOWN = Enum.INT_UNKNOWN;
    
    /**
     * Enumeration value class for com.ixretia.x2007.x10.soa.policy.report.CodeType.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_OK
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constants defined within this
     * class for all the valid values.
     */
    static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(java.lang.String s)
            { return (Enum)table.forString(s); }
        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
            { return (Enum)table.forInt(i); }
        
        /**
         * Private, so the only instances are the seven created in table.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }
        
        /**
         * Codes run from 1 to 7 in table order, so forInt with any other number, such as 0 or 8,
         * finds no entry and returns null.
         */
        static final int INT_OK = 1;
        static final int INT_FAIL = 2;
        static final int INT_ERROR = 3;
        static final int INT_NOT_APPLICABLE = 4;
        static final int INT_RUNNING = 5;
        static final int INT_CANCELLED = 6;
        static final int INT_UNKNOWN = 7;
        
        /**
         * Maps each string and each int to one shared instance; forString, forInt and readResolve
         * all look values up here.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum( "OK", INT_OK ),
                new Enum( "Fail", INT_FAIL ),
                new Enum( "Error", INT_ERROR ),
                new Enum( "NotApplicable", INT_NOT_APPLICABLE ),
                new Enum( "Running", INT_RUNNING ),
                new Enum( "Cancelled", INT_CANCELLED ),
                new Enum( "Unknown", INT_UNKNOWN ),
            }
        );
        /**
         * Set explicitly so the serialized form does not depend on a computed default id.
         */
        private static final long serialVersionUID = 1L;
        /**
         * After deserialization, replaces the new copy with the table's instance that has the same
         * int code, so == comparisons against the constants still hold.
         */
        private java.lang.Object readResolve() { return forInt(intValue()); } 
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Converts a plain object, such as a String or an Enum, into a value of this type by
         * asking the schema type directly rather than the context type loader.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType newValue(java.lang.Object obj) {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) type.newValue( obj ); }
        
        /**
         * Creates an empty instance of this type with default options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType newInstance() {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * Same as above, with the caller's options handed to the loader unchanged.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text as XML for CodeType.type; naming that type in the call is what lets
          // the result be cast to CodeType.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * Same parse, with the caller's XmlOptions passed to the loader as given.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it; read failures come out as IOException and XML errors as
          // XmlException.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * File variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns; fetch failures come out as IOException.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * URL variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes, so the character encoding is worked out from the XML rather than
          // given by the caller.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * Stream variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters the Reader has already decoded, so no byte decoding takes place
          // here.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * Reader variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parse */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the value from the events pulled from the StAX reader.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * StAX variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /** @param node the Node to use as the source of events for the parse */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the value from the content of the given DOM node.
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * DOM variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream API, so it can also throw that API's
         * XMLStreamException besides XmlException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * XMLInputStream variant that takes options.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.CodeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.x2007.x10.soa.policy.report.CodeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        /**
         * Wraps the given stream so that its events are checked against CodeType.type as they are
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, null );
        }
        
        /**
         * Same wrapping, with options passed to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.CodeType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
