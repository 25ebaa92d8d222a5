/*
 * Binds a string-valued XML schema type limited to three enumerated names and gives both a string
 * view and an int view of them. The static type field resolves the compiled schema type once, and
 * every Factory method hands it to the context type loader to create, convert or parse instances.
 * Enum holds one canonical instance per value in a shared table, which forString and forInt
 * search. The int constants on the interface and on Enum use the same numbers, so code can switch
 * on intValue().
 */
package com.ixretia.x2007.x10.soa.policy.report;

/**
 * An atomic XML string type restricted to the values ADHOC, COLLECTION and POLICY_REPORT.
 */
public interface TypeType extends org.apache.xmlbeans.XmlString {
    /**
     * Resolved when the interface is initialized. The interface's Class is read from
     * TypeTypeHelper's cache, or loaded by name and stored there while the cache is still null.
     * Its class loader then locates the compiled type system, from which a fixed handle selects
     * this type. A class that cannot be found surfaces as NoClassDefFoundError from the helper,
     * and every Factory method below depends on this field.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((TypeTypeHelper.typeTypeClass == null ? (TypeTypeHelper.typeTypeClass = TypeTypeHelper.loadClass("com.ixretia.x2007.x10.soa.policy.report.TypeType")) : TypeTypeHelper.typeTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("typetype7e00type");

    /**
     * Gets the "enum" value
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();

    /**
     * Sets the "enum" value
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);

    /**
     * These constants are fetched from Enum's table rather than built here. A value obtained later
     * through forString or forInt is therefore the same object and can be compared with ==.
     */
    static final Enum ADHOC = Enum.forString("ADHOC");
    static final Enum COLLECTION = Enum.forString("COLLECTION");
    static final Enum POLICY_REPORT = Enum.forString("POLICY_REPORT");

    /**
     * These use the same numbers as the constants inside Enum and as the ints stored in its table.
     * For example, COLLECTION.intValue() is 2, which equals INT_COLLECTION, so a switch on
     * intValue() can use these labels. Changing one set without the other breaks that match.
     */
    static final int INT_ADHOC = 1;
    static final int INT_COLLECTION = 2;
    static final int INT_POLICY_REPORT = 3;

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Converts an arbitrary Java value through the schema type itself rather than the context
         * type loader. The cast relies on the result being a TypeType.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.TypeType newValue(Object obj) {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) type.newValue(obj);
        }

        /**
         * Creates a new instance through the context type loader, passing null for XmlOptions.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.TypeType newInstance() {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, with the caller's options forwarded unchanged.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.TypeType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Each parse overload passes its input and this schema type to the context type loader
            // and casts the result. The single-argument forms pass null options, and the paired
            // forms forward the caller's options. Malformed input raises XmlException.
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // File, URL, stream and reader sources can also raise IOException while being read.
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Reads from the XmlBeans XMLInputStream API, which reports stream errors as
         * XMLStreamException in addition to XmlException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.x2007.x10.soa.policy.report.TypeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.x2007.x10.soa.policy.report.TypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a wrapped stream rather than a TypeType, so no cast is applied. The wrapper
         * checks events against this schema type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }


    /**
     * The enumerated values of this type.
     */
    public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {
        /**
         * Returns the enum corresponding to the given String
         */
        public static Enum forString(java.lang.String s) {
            // Looks the string up in the shared table by exact value. For example, "ADHOC" finds
            // the first instance, while "adhoc" is a different key.
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum corresponding to the given int
         */
        public static Enum forInt(int i) {
            // Looks the number up in the same table. The numbers assigned there are 1 to 3, so
            // forInt(3) yields the POLICY_REPORT instance.
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so the three instances built in table are the only ones. The int passed here is
         * what intValue() and forInt work with.
         */
        private Enum(java.lang.String s, int i) {
            super(s, i);
        }

        static final int INT_ADHOC = 1;
        static final int INT_COLLECTION = 2;
        static final int INT_POLICY_REPORT = 3;

        /**
         * Built during Enum's class initialization. That initialization runs when the interface's
         * ADHOC, COLLECTION and POLICY_REPORT constants first call forString, so those lookups
         * find a populated table.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table(
                        new Enum[]{
                                new Enum("ADHOC", INT_ADHOC),
                                new Enum("COLLECTION", INT_COLLECTION),
                                new Enum("POLICY_REPORT", INT_POLICY_REPORT),
                        }
                );
        /**
         * Fixed version number for serialized Enum values.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Deserialization creates a fresh object. Mapping it back through forInt(intValue())
         * returns the canonical instance from table, so == comparisons against the constants keep
         * working after a serialization round trip.
         */
        private java.lang.Object readResolve() {
            return forInt(intValue());
        }
    }
}
