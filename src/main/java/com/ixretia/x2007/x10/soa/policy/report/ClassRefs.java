package com.ixretia.x2007.x10.soa.policy.report;

/*package*/ class ClassRefs
{
	// Cached class references used to find the class loader of the schema type system.
	/*package*/
	static Class loadClass(String name)
	{
		// Class.forName runs static initialisation of the named class.
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Rethrown as an Error so it can escape static field initialisers, keeping the
			// original as cause.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
		}
	}
	/**
	 * Unsynchronised lazy cache; a race only repeats the load of the same class.
	 */
	static Class validationTypeClass;
	static Class validationTypeResourcesClass;
	static Class validationTypeResultsClass;
}
