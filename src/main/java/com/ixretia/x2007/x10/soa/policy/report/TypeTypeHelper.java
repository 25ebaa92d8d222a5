package com.ixretia.x2007.x10.soa.policy.report;

/**
 * Holds the loaded class outside the interface because interface fields are implicitly final and
 * could not be filled in lazily.
 */
class TypeTypeHelper {
    /**
     * cached class of the outer type
     */
    static java.lang.Class typeTypeClass;


    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            // A missing class is rethrown as an error with the original exception kept as its
            // cause.
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException cnfe) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(cnfe);
        }
    }
}
