/*
 * Defines the typed XMLBeans view of a validation record, whose properties each come as a family
 * of accessors. get and set use plain Java values, xget and xset use schema-typed XmlObject
 * values, and isSet and unset test for or remove the item. The nested Resources and Results
 * interfaces hold the repeated resource and result entries, reached through getResources and
 * getResults. Each Factory creates or parses instances by passing the matching static SchemaType
 * to the context type loader. That SchemaType is found through the class loader of a Class object
 * cached in ClassRefs.
 */
package com.ixretia.x2007.x10.soa.policy.report;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlIDREF;
import org.apache.xmlbeans.XmlIDREFS;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

public interface ValidationType
    extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised. If ClassRefs holds no cached Class, this
     * loads ValidationType by name and stores it, then takes that class's loader to find the named
     * type system and resolve this type's handle. A missing class surfaces as NoClassDefFoundError
     * wrapping the ClassNotFoundException. Every Factory method below passes this value to the
     * loader, so an instance's schema type depends on it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(((ClassRefs.validationTypeClass==null)?(ClassRefs.validationTypeClass = ClassRefs.loadClass("com.ixretia.x2007.x10.soa.policy.report.ValidationType")):ClassRefs.validationTypeClass).getClassLoader(),"schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("validationtypec161type");

    /**
     * getHint gives the value as a Java String, while xgetHint gives the same item as an
     * XmlString. The get/xget pairing is repeated for every property below.
     */
    String getHint();

    XmlString xgetHint();

    /**
     * Check isSetHint when presence matters, because getHint alone cannot tell an absent item from
     * one that is set.
     */
    boolean isSetHint();

    void setHint(String string);

    void xsetHint(XmlString string);

    /**
     * Removes the item altogether, after which isSetHint reports false.
     */
    void unsetHint();

    String getStackTrace();

    XmlString xgetStackTrace();

    boolean isSetStackTrace();

    void setStackTrace(String string);

    void xsetStackTrace(XmlString string);

    void unsetStackTrace();

    /**
     * The three timestamps (start, end, last modification) plus validationTime all use Calendar
     * for get/set and XmlDateTime for xget/xset, so a schema-typed value can be copied between
     * instances without going through Calendar.
     */
    Calendar getStartTime();

    XmlDateTime xgetStartTime();

    boolean isSetStartTime();

    void setStartTime(Calendar calendar);

    void xsetStartTime(XmlDateTime xmlDateTime);

    void unsetStartTime();

    Calendar getEndTime();

    XmlDateTime xgetEndTime();

    boolean isSetEndTime();

    void setEndTime(Calendar calendar);

    void xsetEndTime(XmlDateTime xmlDateTime);

    void unsetEndTime();

    Calendar getLastModificationTime();

    XmlDateTime xgetLastModificationTime();

    boolean isSetLastModificationTime();

    void setLastModificationTime(Calendar calendar);

    void xsetLastModificationTime(XmlDateTime xmlDateTime);

    void unsetLastModificationTime();

    /**
     * Durations use GDuration rather than a numeric span, so the value can hold the years, months,
     * days and time parts of an XML duration.
     */
    GDuration getDuration();

    XmlDuration xgetDuration();

    boolean isSetDuration();

    void setDuration(GDuration gDuration);

    void xsetDuration(XmlDuration xmlDuration);

    void unsetDuration();

    /**
     * Returns a raw List; its element type is not declared here. The xget form exposes the same
     * values as one XmlIDREFS, a space-separated list of ID references.
     */
    List getSourceRefs();

    XmlIDREFS xgetSourceRefs();

    boolean isSetSourceRefs();

    void setSourceRefs(List list);

    void xsetSourceRefs(XmlIDREFS xmlIDREFS);

    void unsetSourceRefs();

    /**
     * Same list-of-references shape as the source refs, held as a separate property with its own
     * set and unset.
     */
    List getTpRefs();

    XmlIDREFS xgetTpRefs();

    boolean isSetTpRefs();

    void setTpRefs(List list);

    void xsetTpRefs(XmlIDREFS xmlIDREFS);

    void unsetTpRefs();

    /**
     * Unlike the two list properties, this holds a single reference, typed XmlIDREF in its
     * xget/xset form.
     */
    String getPolicyReportRef();

    XmlIDREF xgetPolicyReportRef();

    boolean isSetPolicyReportRef();

    void setPolicyReportRef(String string);

    void xsetPolicyReportRef(XmlIDREF xmlIDREF);

    void unsetPolicyReportRef();

    /**
     * Returns a primitive boolean, which has no value for "absent". Callers must ask isSetChild to
     * tell a missing item from one holding false.
     */
    boolean getChild();

    XmlBoolean xgetChild();

    boolean isSetChild();

    void setChild(boolean b);

    void xsetChild(XmlBoolean xmlBoolean);

    void unsetChild();

    /**
     * Primitive int, so an absent count cannot be told apart from a real number by the return
     * value alone. Check isSetExpectedCount first.
     */
    int getExpectedCount();

    XmlInt xgetExpectedCount();

    boolean isSetExpectedCount();

    void setExpectedCount(int i);

    void xsetExpectedCount(XmlInt xmlInt);

    void unsetExpectedCount();

    Calendar getValidationTime();

    XmlDateTime xgetValidationTime();

    boolean isSetValidationTime();

    void setValidationTime(Calendar calendar);

    void xsetValidationTime(XmlDateTime xmlDateTime);

    void unsetValidationTime();

    String getLifecycleRoot();

    /**
     * The xget/xset pair for lifecycleRoot uses UuidType rather than XmlString, even though
     * get/set deal in plain Strings. The uuid property below follows the same pattern.
     */
    UuidType xgetLifecycleRoot();

    boolean isSetLifecycleRoot();

    void setLifecycleRoot(String string);

    void xsetLifecycleRoot(UuidType uuidType);

    void unsetLifecycleRoot();

    String getUuid();

    UuidType xgetUuid();

    boolean isSetUuid();

    void setUuid(String string);

    void xsetUuid(UuidType uuidType);

    void unsetUuid();

    /**
     * Returns the nested Resources container that holds the resource entries. Use isSetResources
     * to learn whether it is present.
     */
    ValidationType.Resources getResources();

    boolean isSetResources();

    void setResources(ValidationType.Resources resources);

    /**
     * Creates a new empty Resources container, attaches it to this record and returns it for
     * filling. setResources instead takes a container built elsewhere.
     */
    ValidationType.Resources addNewResources();

    void unsetResources();

    /**
     * Results mirrors Resources: one optional container, reached through get, isSet, set, addNew
     * and unset, that holds the result entries.
     */
    ValidationType.Results getResults();

    boolean isSetResults();

    void setResults(ValidationType.Results results);

    ValidationType.Results addNewResults();

    void unsetResults();

    /**
     * code and type, unlike every property above, have no isSet or unset methods, so this
     * interface offers no way to test for or remove them. Values are drawn from the CodeType.Enum
     * constants.
     */
    CodeType.Enum getCode();

    CodeType xgetCode();

    void setCode(CodeType.Enum code);

    void xsetCode(CodeType codeType);

    /**
     * getType is the record's type property, not the static SchemaType field named type. The two
     * share a name but are unrelated.
     */
    TypeType.Enum getType();

    TypeType xgetType();

    void setType(TypeType.Enum typeValue);

    void xsetType(TypeType typeType);

    /**
     * Static entry points for building ValidationType instances. Each method hands
     * ValidationType.type to the context type loader, and each overload without XmlOptions passes
     * null in its place.
     */
    public static final class Factory
    {
        /**
         * Returns a new, empty ValidationType with no properties set.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType newInstance() {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType newInstance(XmlOptions options) {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        
          /**
           * Parses XML text held in a String into a ValidationType, throwing XmlException if the
           * loader cannot build one from it.
           */
          public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.lang.String xmlAsString) throws XmlException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }
        

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Reads from a file, so I/O failures appear as IOException alongside the XmlException for
         * content the loader rejects.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.io.File file) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.io.File file, XmlOptions options) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Fetches the document from a URL, so both network and parsing failures can surface here.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.net.URL u) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Reads from the stream as given. The caller keeps ownership of the stream and must close
         * it.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.io.InputStream is) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Reader overloads take characters rather than bytes, so the reader already fixes the text
         * encoding.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.io.Reader r) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Parses from a StAX XMLStreamReader. No IOException is declared here, only XmlException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(XMLStreamReader sr) throws XmlException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Builds a ValidationType from an existing DOM node instead of raw text.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(org.w3c.dom.Node node) throws XmlException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        

        /**
         * Parses from the XMLBeans XMLInputStream type, which can also raise that library's
         * XMLStreamException.
         */
        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static com.ixretia.x2007.x10.soa.policy.report.ValidationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.ixretia.x2007.x10.soa.policy.report.ValidationType) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        
        /**
         * Does not parse. It wraps the given stream in one that validates its events against
         * ValidationType.type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.x2007.x10.soa.policy.report.ValidationType.type, options );
        }
        
        /**
         * The private constructor keeps this holder of static methods from being instantiated.
         */
        private Factory() { } // No instance
    }


    /**
     * An XML results element.
     *
     * This is a complex type.
     */
    public interface Results
        extends XmlObject
    {
        /**
         * Same lazy lookup as ValidationType.type, but caches its Class in
         * validationTypeResultsClass. It names the class with "$", the binary name Class.forName
         * needs for a nested type.
         */
        public final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(((ClassRefs.validationTypeResultsClass==null)?(ClassRefs.validationTypeResultsClass = ClassRefs.loadClass("com.ixretia.x2007.x10.soa.policy.report.ValidationType$Results")):ClassRefs.validationTypeResultsClass).getClassLoader(),"schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("results3a43elemtype");
        
        /**
         * Gets array of all "result" elements
         */
        ResultType[] getResultArray();
        
        /**
         * Gets ith "result" element
         */
        ResultType getResultArray(int i);
        
        /**
         * Returns number of "result" element
         */
        int sizeOfResultArray();
        
        /**
         * Sets array of all "result" element
         */
        void setResultArray(ResultType[] resultArray);
        
        /**
         * Sets ith "result" element
         */
        void setResultArray(int i, ResultType result);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "result" element
         */
        ResultType insertNewResult(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "result" element
         */
        ResultType addNewResult();
        
        /**
         * Removes the ith "result" element
         */
        void removeResult(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Results.Factory only creates empty containers and has no parse methods, so a Results
             * normally comes from a parsed ValidationType or from addNewResults.
             */
            public static com.ixretia.x2007.x10.soa.policy.report.ValidationType.Results newInstance() {
              return (com.ixretia.x2007.x10.soa.policy.report.ValidationType.Results) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ValidationType.Results.type, null );
            }
            
            /**
             * Same as newInstance, but forwards the given XmlOptions to the loader.
             */
            public static com.ixretia.x2007.x10.soa.policy.report.ValidationType.Results newInstance(XmlOptions options) {
              return (com.ixretia.x2007.x10.soa.policy.report.ValidationType.Results) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ValidationType.Results.type, options );
            }
            
            /**
             * The private constructor keeps this holder of static methods from being instantiated.
             */
            private Factory() { } // No instance
        }
    }
    /**
     * An XML resources element.
     *
     * This is a complex type.
     */
    public interface Resources
        extends XmlObject
    {
        /**
         * Uses the same lazy-cache pattern with its own ClassRefs field,
         * validationTypeResourcesClass, and the binary nested name ValidationType$Resources.
         */
        public final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(((ClassRefs.validationTypeResourcesClass==null)?(ClassRefs.validationTypeResourcesClass = ClassRefs.loadClass("com.ixretia.x2007.x10.soa.policy.report.ValidationType$Resources")):ClassRefs.validationTypeResourcesClass).getClassLoader(),"schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle("resources8a32elemtype");
        
        /**
         * Gets array of all "resource" elements
         */
        ResourceType[] getResourceArray();
        
        /**
         * Gets ith "resource" element
         */
        ResourceType getResourceArray(int i);
        
        /**
         * Returns number of "resource" element
         */
        int sizeOfResourceArray();
        
        /**
         * Sets array of all "resource" element
         */
        void setResourceArray(ResourceType[] resourceArray);
        
        /**
         * Sets ith "resource" element
         */
        void setResourceArray(int i, ResourceType resource);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resource" element
         */
        ResourceType insertNewResource(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resource" element
         */
        ResourceType addNewResource();
        
        /**
         * Removes the ith "resource" element
         */
        void removeResource(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Returns a detached, empty Resources. Attach it to a record with setResources, or use
             * addNewResources to create one that is already attached.
             */
            public static com.ixretia.x2007.x10.soa.policy.report.ValidationType.Resources newInstance() {
              return (com.ixretia.x2007.x10.soa.policy.report.ValidationType.Resources) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ValidationType.Resources.type, null );
            }
            
            /**
             * Same as newInstance, but forwards the given XmlOptions to the loader.
             */
            public static com.ixretia.x2007.x10.soa.policy.report.ValidationType.Resources newInstance(XmlOptions options) {
              return (com.ixretia.x2007.x10.soa.policy.report.ValidationType.Resources) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.x2007.x10.soa.policy.report.ValidationType.Resources.type, options );
            }
            
            /**
             * The private constructor keeps this holder of static methods from being instantiated.
             */
            private Factory() { } // No instance
        }
    }
}
