/*
 * Builds a schema type system once, during class initialization, by reflectively constructing the
 * XMLBeans implementation class and exposing it through a public static field. Failures surface as
 * runtime exceptions from that initialization.
 */
package schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {

    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder() {
    }

    private static final SchemaTypeSystem loadTypeSystem() {
        SchemaTypeSystem typeSystemImpl;
        try {
            // Loads and initializes the implementation through this holder's class loader, then
            // calls its one-argument Class constructor with this holder class; the cached Class
            // fields are filled here on first use.
            typeSystemImpl = (SchemaTypeSystem) Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, ((typeSystemHolderClass == null ? (typeSystemHolderClass = lookupClass("schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE.TypeSystemHolder")) : typeSystemHolderClass)).getClassLoader()).getConstructor((classClass == null ? (classClass = lookupClass("java.lang.Class")) : classClass)).newInstance((typeSystemHolderClass == null ? (typeSystemHolderClass = lookupClass("schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE.TypeSystemHolder")) : typeSystemHolderClass));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        } catch (Exception e) {
            // Reached on other reflective failures, such as a missing constructor or one that
            // throws.
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e + "): is the version of xbean.jar correct?", e);
        }
        return typeSystemImpl;
    }

    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows a missing class as an Error, keeping the original exception as its cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    // Lazily resolved class references
    static Class typeSystemHolderClass;
    /**
     * Both start null until the first lookup inside loadTypeSystem.
     */
    static Class classClass;
}
