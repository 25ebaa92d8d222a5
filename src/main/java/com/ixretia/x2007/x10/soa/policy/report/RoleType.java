/*
 * Defines an XML string type that allows only five role values and binds it to a compiled XMLBeans
 * schema type system. The nested Enum holds one shared object per allowed value, kept in a table
 * that lets each be looked up by its string or its int code. The constants on the interface are
 * read from that table, so all code compares the same objects with ==. Factory creates and parses
 * instances through the context type loader, and each one-argument overload passes null options.
 */
package com.ixretia.x2007.x10.soa.policy.report;

import java.io.IOException;

import org.apache.xmlbeans.XmlBeans;

/**
 * An enumerated XML string type for a policy report role.
 */
public interface RoleType extends org.apache.xmlbeans.XmlString {
	/**
	 * The handle is resolved once, when the interface is initialized, by looking it up in the
	 * named type system through this interface's class loader. Every Factory method depends on
	 * this descriptor.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
			.typeSystemForClassLoader(
					RoleType.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle(
					"roletype9c44type");

	/**
	 * Returns the stored value as its shared enum object, which can be compared with the constants
	 * below by == instead of by string.
	 */
	org.apache.xmlbeans.StringEnumAbstractBase enumValue();

	/**
	 * Stores the string of the given enum object as this value.
	 */
	void set(org.apache.xmlbeans.StringEnumAbstractBase e);

	/**
	 * Reading these constants first initializes Enum, which builds its table, so forString finds a
	 * ready table here; a misspelled name would leave the constant null.
	 */
	static final Enum POLICY_REPORT = Enum.forString("POLICY_REPORT");
	static final Enum TP = Enum.forString("TP");
	static final Enum SOURCE = Enum.forString("SOURCE");
	static final Enum ASSERTION = Enum.forString("ASSERTION");
	static final Enum UNSPECIFIED = Enum.forString("UNSPECIFIED");
	/**
	 * These copies are compile-time constants, so they can be used directly as case labels when
	 * switching on intValue().
	 */
	static final int INT_POLICY_REPORT = Enum.INT_POLICY_REPORT;
	static final int INT_TP = Enum.INT_TP;
	static final int INT_SOURCE = Enum.INT_SOURCE;
	static final int INT_ASSERTION = Enum.INT_ASSERTION;
	static final int INT_UNSPECIFIED = Enum.INT_UNSPECIFIED;

	/**
	 * Enumeration value class for com.ixretia.x2007.x10.soa.policy.report.RoleType.
	 * These enum values can be used as follows:
	 *
	 * <pre>
	 * enum.toString(); // returns the string value of the enum
	 * enum.intValue(); // returns an int value, useful for switches
	 * // e.g., case Enum.INT_POLICY_REPORT
	 * Enum.forString(s); // returns the enum value for a string
	 * Enum.forInt(i); // returns the enum value for an int
	 * </pre>
	 *
	 * Enumeration objects are immutable singleton objects that
	 * can be compared using == object equality. They have no
	 * public constructor. See the constant declarations
	 * within this class for all the valid values.
	 */
	static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {
		/**
		 * Returns the enum value for a string, or null if none.
		 */
		public static Enum forString(java.lang.String s) {
			// Looks the string up in the shared table; any string outside the five values gives
			// null, as the doc comment says.
			return (Enum) table.forString(s);
		}

		/**
		 * Returns the enum value corresponding to an int, or null if none.
		 */
		public static Enum forInt(int i) {
			// The int codes run from 1 to 5, so forInt(0) or forInt(6) returns null.
			return (Enum) table.forInt(i);
		}

		/**
		 * With the constructor private, the only instances are the five in the table, which keeps
		 * the == comparison valid.
		 */
		private Enum(java.lang.String s, int i) {
			super(s, i);
		}

		/**
		 * These codes must be declared before the table that uses them, and each must stay unique
		 * because forInt looks values up by code.
		 */
		static final int INT_POLICY_REPORT = 1;
		static final int INT_TP = 2;
		static final int INT_SOURCE = 3;
		static final int INT_ASSERTION = 4;
		static final int INT_UNSPECIFIED = 5;

		/**
		 * The table is the only store of enum objects; forString, forInt and readResolve all read
		 * from it.
		 */
		public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table = new org.apache.xmlbeans.StringEnumAbstractBase.Table(
				new Enum[] {
						new Enum("POLICY_REPORT", INT_POLICY_REPORT),
						new Enum("TP", INT_TP),
						new Enum("SOURCE", INT_SOURCE),
						new Enum("ASSERTION", INT_ASSERTION),
						new Enum("UNSPECIFIED", INT_UNSPECIFIED),
				});
		/**
		 * A fixed value keeps serialized enum objects readable after the class is recompiled.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Deserialization makes a new object, so it is swapped for the table's copy by its code;
		 * for example, a deserialized TP with code 2 becomes the TP constant from forInt(2), and
		 * == still holds.
		 */
		private java.lang.Object readResolve() {
			return forInt(intValue());
		}
	}

	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */

	public static final class Factory {
		/**
		 * Builds a value from a plain Java object by calling the schema type directly, not the
		 * context type loader that the other methods use.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.RoleType newValue(
				java.lang.Object obj) {
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) type
					.newValue(obj);
		}

		/**
		 * Null options makes the loader use its defaults, the same as the overload below called
		 * with null.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.RoleType newInstance() {
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().newInstance(type, null);
		}

		/**
		 * The options are passed to the loader unchanged.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.RoleType newInstance(
				org.apache.xmlbeans.XmlOptions options) {
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().newInstance(type, options);
		}

		/** @param xmlAsString the string value to parse */
		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
			// The loader parses the text as this type; input it cannot parse ends in XmlException.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(xmlAsString, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			// Same as the overload above, but the options shape how the text is parsed.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(xmlAsString, type, options);
		}

		/** @param file the file from which to load an xml document */
		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.io.File file) throws org.apache.xmlbeans.XmlException, IOException {
			// Reading the file can also fail with IOException before any parsing takes place.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(file, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.io.File file, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, IOException {
			// Options are passed through unchanged, as in the other overloads.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(file, type, options);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
			// The loader opens and reads the URL, so a network or access error shows up as
			// IOException.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(u, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.net.URL u, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, IOException {
			// As above, with caller options.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(u, type, options);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.io.InputStream is) throws org.apache.xmlbeans.XmlException,
				IOException {
			// The stream is read by the loader; this method does not close it.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(is, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, IOException {
			// As above, with caller options.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(is, type, options);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
			// The same as the stream overload, but for characters already decoded by the Reader.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(r, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException, IOException {
			// As above, with caller options.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(r, type, options);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				javax.xml.stream.XMLStreamReader sr)
				throws org.apache.xmlbeans.XmlException {
			// The value is read from the StAX reader's current position.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(sr, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				javax.xml.stream.XMLStreamReader sr,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			// As above, with caller options.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(sr, type, options);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
			// The value is taken from an existing DOM node without reparsing any text.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(node, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			// As above, with caller options.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(node, type, options);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Reads from the XMLBeans stream form, which can also throw its own
			// XMLStreamException.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(xis, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.RoleType parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// As above, with caller options.
			return (com.ixretia.x2007.x10.soa.policy.report.RoleType) XmlBeans
					.getContextTypeLoader().parse(xis, type, options);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Wraps the stream so that its content is checked against this type while it is read.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					xis, type, null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// As above, with caller options for validation.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					xis, type, options);
		}

		/**
		 * Factory only holds static methods, so the private constructor stops it from being
		 * created.
		 */
		private Factory() {
		} // No instance of this class allowed
	}
}
