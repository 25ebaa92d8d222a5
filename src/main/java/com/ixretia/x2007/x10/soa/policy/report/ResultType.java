package com.ixretia.x2007.x10.soa.policy.report;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML type for a policy report result.
 */
public interface ResultType extends XmlObject {
	/**
	 * Resolves the compiled schema type once, when the interface is first loaded, using the loader
	 * that loaded ResultType. The type-system name and the handle are fixed lookup keys and must
	 * be used exactly as written. If that resource is not on this class's classpath,
	 * initialisation fails and every use of ResultType fails with it.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans
			.typeSystemForClassLoader(
					ResultType.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle(
					"resulttype21bdtype");

	/**
	 * Gets the "hint" element
	 */
	java.lang.String getHint();

	/**
	 * Gets (as xml) the "hint" element
	 */
	org.apache.xmlbeans.XmlString xgetHint();

	/**
	 * True if has "hint" element
	 */
	boolean isSetHint();

	/**
	 * Sets the "hint" element
	 */
	void setHint(java.lang.String hint);

	/**
	 * Sets (as xml) the "hint" element
	 */
	void xsetHint(org.apache.xmlbeans.XmlString hint);

	/**
	 * Unsets the "hint" element
	 */
	void unsetHint();

	/**
	 * Gets the "stackTrace" element
	 */
	java.lang.String getStackTrace();

	/**
	 * Gets (as xml) the "stackTrace" element
	 */
	org.apache.xmlbeans.XmlString xgetStackTrace();

	/**
	 * True if has "stackTrace" element
	 */
	boolean isSetStackTrace();

	/**
	 * Sets the "stackTrace" element
	 */
	void setStackTrace(java.lang.String stackTrace);

	/**
	 * Sets (as xml) the "stackTrace" element
	 */
	void xsetStackTrace(org.apache.xmlbeans.XmlString stackTrace);

	/**
	 * Unsets the "stackTrace" element
	 */
	void unsetStackTrace();

	/**
	 * Gets the "assertions" element
	 */
	com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions getAssertions();

	/**
	 * True if has "assertions" element
	 */
	boolean isSetAssertions();

	/**
	 * Sets the "assertions" element
	 */
	void setAssertions(
			com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions assertions);

	/**
	 * Appends and returns a new empty "assertions" element
	 */
	com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions addNewAssertions();

	/**
	 * Unsets the "assertions" element
	 */
	void unsetAssertions();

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
	 * Gets the "sourceRef" attribute
	 */
	java.lang.String getSourceRef();

	/**
	 * Gets (as xml) the "sourceRef" attribute
	 */
	org.apache.xmlbeans.XmlIDREF xgetSourceRef();

	/**
	 * Sets the "sourceRef" attribute
	 */
	void setSourceRef(java.lang.String sourceRef);

	/**
	 * Sets (as xml) the "sourceRef" attribute
	 */
	void xsetSourceRef(org.apache.xmlbeans.XmlIDREF sourceRef);

	/**
	 * Gets the "tpRefs" attribute
	 */
	java.util.List getTpRefs();

	/**
	 * Gets (as xml) the "tpRefs" attribute
	 */
	org.apache.xmlbeans.XmlIDREFS xgetTpRefs();

	/**
	 * Sets the "tpRefs" attribute
	 */
	void setTpRefs(java.util.List tpRefs);

	/**
	 * Sets (as xml) the "tpRefs" attribute
	 */
	void xsetTpRefs(org.apache.xmlbeans.XmlIDREFS tpRefs);

	/**
	 * Gets the "policyReportRef" attribute
	 */
	java.lang.String getPolicyReportRef();

	/**
	 * Gets (as xml) the "policyReportRef" attribute
	 */
	org.apache.xmlbeans.XmlIDREF xgetPolicyReportRef();

	/**
	 * True if has "policyReportRef" attribute
	 */
	boolean isSetPolicyReportRef();

	/**
	 * Sets the "policyReportRef" attribute
	 */
	void setPolicyReportRef(java.lang.String policyReportRef);

	/**
	 * Sets (as xml) the "policyReportRef" attribute
	 */
	void xsetPolicyReportRef(org.apache.xmlbeans.XmlIDREF policyReportRef);

	/**
	 * Unsets the "policyReportRef" attribute
	 */
	void unsetPolicyReportRef();

	/**
	 * Gets the "startTime" attribute
	 */
	java.util.Calendar getStartTime();

	/**
	 * Gets (as xml) the "startTime" attribute
	 */
	org.apache.xmlbeans.XmlDateTime xgetStartTime();

	/**
	 * True if has "startTime" attribute
	 */
	boolean isSetStartTime();

	/**
	 * Sets the "startTime" attribute
	 */
	void setStartTime(java.util.Calendar startTime);

	/**
	 * Sets (as xml) the "startTime" attribute
	 */
	void xsetStartTime(org.apache.xmlbeans.XmlDateTime startTime);

	/**
	 * Unsets the "startTime" attribute
	 */
	void unsetStartTime();

	/**
	 * Gets the "endTime" attribute
	 */
	java.util.Calendar getEndTime();

	/**
	 * Gets (as xml) the "endTime" attribute
	 */
	org.apache.xmlbeans.XmlDateTime xgetEndTime();

	/**
	 * True if has "endTime" attribute
	 */
	boolean isSetEndTime();

	/**
	 * Sets the "endTime" attribute
	 */
	void setEndTime(java.util.Calendar endTime);

	/**
	 * Sets (as xml) the "endTime" attribute
	 */
	void xsetEndTime(org.apache.xmlbeans.XmlDateTime endTime);

	/**
	 * Unsets the "endTime" attribute
	 */
	void unsetEndTime();

	/**
	 * Gets the "lastModificationTime" attribute
	 */
	java.util.Calendar getLastModificationTime();

	/**
	 * Gets (as xml) the "lastModificationTime" attribute
	 */
	org.apache.xmlbeans.XmlDateTime xgetLastModificationTime();

	/**
	 * True if has "lastModificationTime" attribute
	 */
	boolean isSetLastModificationTime();

	/**
	 * Sets the "lastModificationTime" attribute
	 */
	void setLastModificationTime(java.util.Calendar lastModificationTime);

	/**
	 * Sets (as xml) the "lastModificationTime" attribute
	 */
	void xsetLastModificationTime(
			org.apache.xmlbeans.XmlDateTime lastModificationTime);

	/**
	 * Unsets the "lastModificationTime" attribute
	 */
	void unsetLastModificationTime();

	/**
	 * Gets the "duration" attribute
	 */
	org.apache.xmlbeans.GDuration getDuration();

	/**
	 * Gets (as xml) the "duration" attribute
	 */
	org.apache.xmlbeans.XmlDuration xgetDuration();

	/**
	 * True if has "duration" attribute
	 */
	boolean isSetDuration();

	/**
	 * Sets the "duration" attribute
	 */
	void setDuration(org.apache.xmlbeans.GDuration duration);

	/**
	 * Sets (as xml) the "duration" attribute
	 */
	void xsetDuration(org.apache.xmlbeans.XmlDuration duration);

	/**
	 * Unsets the "duration" attribute
	 */
	void unsetDuration();

	/**
	 * Gets the "validationTime" attribute
	 */
	java.util.Calendar getValidationTime();

	/**
	 * Gets (as xml) the "validationTime" attribute
	 */
	org.apache.xmlbeans.XmlDateTime xgetValidationTime();

	/**
	 * True if has "validationTime" attribute
	 */
	boolean isSetValidationTime();

	/**
	 * Sets the "validationTime" attribute
	 */
	void setValidationTime(java.util.Calendar validationTime);

	/**
	 * Sets (as xml) the "validationTime" attribute
	 */
	void xsetValidationTime(org.apache.xmlbeans.XmlDateTime validationTime);

	/**
	 * Unsets the "validationTime" attribute
	 */
	void unsetValidationTime();

	/**
	 * Gets the "lifecycleRoot" attribute
	 */
	java.lang.String getLifecycleRoot();

	/**
	 * Gets (as xml) the "lifecycleRoot" attribute
	 */
	com.ixretia.x2007.x10.soa.policy.report.UuidType xgetLifecycleRoot();

	/**
	 * True if has "lifecycleRoot" attribute
	 */
	boolean isSetLifecycleRoot();

	/**
	 * Sets the "lifecycleRoot" attribute
	 */
	void setLifecycleRoot(java.lang.String lifecycleRoot);

	/**
	 * Sets (as xml) the "lifecycleRoot" attribute
	 */
	void xsetLifecycleRoot(
			com.ixretia.x2007.x10.soa.policy.report.UuidType lifecycleRoot);

	/**
	 * Unsets the "lifecycleRoot" attribute
	 */
	void unsetLifecycleRoot();

	/**
	 * Gets the "uuid" attribute
	 */
	java.lang.String getUuid();

	/**
	 * Gets (as xml) the "uuid" attribute
	 */
	com.ixretia.x2007.x10.soa.policy.report.UuidType xgetUuid();

	/**
	 * True if has "uuid" attribute
	 */
	boolean isSetUuid();

	/**
	 * Sets the "uuid" attribute
	 */
	void setUuid(java.lang.String uuid);

	/**
	 * Sets (as xml) the "uuid" attribute
	 */
	void xsetUuid(com.ixretia.x2007.x10.soa.policy.report.UuidType uuid);

	/**
	 * Unsets the "uuid" attribute
	 */
	void unsetUuid();

	/**
	 * Gets the "href" attribute
	 */
	java.lang.String getHref();

	/**
	 * Gets (as xml) the "href" attribute
	 */
	org.apache.xmlbeans.XmlAnyURI xgetHref();

	/**
	 * True if has "href" attribute
	 */
	boolean isSetHref();

	/**
	 * Sets the "href" attribute
	 */
	void setHref(java.lang.String href);

	/**
	 * Sets (as xml) the "href" attribute
	 */
	void xsetHref(org.apache.xmlbeans.XmlAnyURI href);

	/**
	 * Unsets the "href" attribute
	 */
	void unsetHref();

	/**
	 * An XML assertions element.
	 *
	 * This is a complex type.
	 */
	public interface Assertions extends org.apache.xmlbeans.XmlObject {
		/**
		 * Resolved through Assertions' own class loader from the same type system as ResultType.
		 * The nested element type therefore always comes from the same schema set as its parent.
		 */
		public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
				.typeSystemForClassLoader(
						Assertions.class.getClassLoader(),
						"schemaorg_apache_xmlbeans.system.sCA6BF31B8FEC3B9360CE201CE3B065AE").resolveHandle(
						"assertionsabcaelemtype");

		/**
		 * Gets array of all "assertion" elements
		 */
		com.ixretia.x2007.x10.soa.policy.report.AssertionType[] getAssertionArray();

		/**
		 * Gets ith "assertion" element
		 */
		com.ixretia.x2007.x10.soa.policy.report.AssertionType getAssertionArray(
				int i);

		/**
		 * Returns number of "assertion" element
		 */
		int sizeOfAssertionArray();

		/**
		 * Sets array of all "assertion" element
		 */
		void setAssertionArray(
				com.ixretia.x2007.x10.soa.policy.report.AssertionType[] assertionArray);

		/**
		 * Sets ith "assertion" element
		 */
		void setAssertionArray(
				int i,
				com.ixretia.x2007.x10.soa.policy.report.AssertionType assertion);

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "assertion" element
		 */
		com.ixretia.x2007.x10.soa.policy.report.AssertionType insertNewAssertion(
				int i);

		/**
		 * Appends and returns a new empty value (as xml) as the last "assertion" element
		 */
		com.ixretia.x2007.x10.soa.policy.report.AssertionType addNewAssertion();

		/**
		 * Removes the ith "assertion" element
		 */
		void removeAssertion(int i);

		/**
		 * A factory class with static methods for creating instances
		 * of this type.
		 */

		public static final class Factory {
			/**
			 * Creates a detached, empty Assertions fragment that is not attached to any
			 * ResultType. To create one already in place under a result, use
			 * ResultType.addNewAssertions instead.
			 */
			public static com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions newInstance() {
				// Uses the thread's context type loader, not the loader that resolved type. Both
				// must be able to see the same schema classes, or the cast below fails.
				return (com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions) XmlBeans
						.getContextTypeLoader().newInstance(
								com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions.type,
								null);
			}

			/**
			 * Same as the no-argument form, but passes the options on. A null options value
			 * behaves like the no-argument form.
			 */
			public static com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions newInstance(
					org.apache.xmlbeans.XmlOptions options) {
				return (com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions) XmlBeans
						.getContextTypeLoader().newInstance(
								com.ixretia.x2007.x10.soa.policy.report.ResultType.Assertions.type,
								options);
			}

			/**
			 * Private so the factory stays a holder of static methods only.
			 */
			private Factory() {
			} // No instance of this class allowed
		}
	}

	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */

	public static final class Factory {
		/**
		 * Returns an empty ResultType with no elements and no attributes set. Required attributes
		 * such as code and sourceRef have no isSet/unset pair, so callers must set them before the
		 * document will validate.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType newInstance() {
			// Passing null options means the loader's default settings apply.
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().newInstance(type, null);
		}

		/**
		 * Same as the no-argument form, with caller-supplied options applied to the new instance.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType newInstance(
				XmlOptions options) {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().newInstance(type, options);
		}

		/** @param xmlAsString the string value to parse */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.lang.String xmlAsString) throws XmlException {
			// Parses the whole string as a document of this type. Malformed XML raises
			// XmlException rather than returning null.
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(xmlAsString, type, null);
		}

		/**
		 * The options are used for this parse only; they can, for example, change error handling
		 * or name substitution.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.lang.String xmlAsString, XmlOptions options)
				throws XmlException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(xmlAsString, type, options);
		}

		/** @param file the file from which to load an xml document */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.io.File file) throws XmlException, IOException {
			// Reads and parses the file. I/O failures surface as IOException, kept separate from
			// XmlException for bad content.
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(file, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.io.File file, XmlOptions options)
				throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(file, type, options);
		}

		/**
		 * The URL is opened and read by the loader; network or access failures raise IOException.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.net.URL u) throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(u, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.net.URL u, XmlOptions options)
				throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(u, type, options);
		}

		/**
		 * The stream is read by the parser. Closing it stays the caller's job.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.io.InputStream is) throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(is, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.io.InputStream is, XmlOptions options)
				throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(is, type, options);
		}

		/**
		 * Character input, so encoding declarations in the XML are not used to decode the bytes.
		 * The Reader has already done that decoding.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.io.Reader r) throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(r, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				java.io.Reader r, XmlOptions options)
				throws XmlException, IOException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(r, type, options);
		}

		/**
		 * Parses from the reader's current position. The StAX reader is consumed as the parse
		 * advances.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				javax.xml.stream.XMLStreamReader sr) throws XmlException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(sr, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				javax.xml.stream.XMLStreamReader sr, XmlOptions options)
				throws XmlException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(sr, type, options);
		}

		/**
		 * Builds a ResultType from an existing DOM node. The node must hold XML that matches this
		 * type.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				org.w3c.dom.Node node) throws XmlException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(node, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				org.w3c.dom.Node node, XmlOptions options) throws XmlException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(node, type, options);
		}

		/**
		 * Uses the XMLBeans XMLInputStream type, which is separate from javax.xml.stream. Its
		 * XMLStreamException comes from the XMLBeans package, not StAX.
		 */
		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(xis, type, null);
		}

		public static com.ixretia.x2007.x10.soa.policy.report.ResultType parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (com.ixretia.x2007.x10.soa.policy.report.ResultType) XmlBeans
					.getContextTypeLoader().parse(xis, type, options);
		}

		/**
		 * Wraps the stream so events are checked against this schema type as they are read.
		 * Content that breaks the schema surfaces as an exception while reading.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					xis, type, null);
		}

		/**
		 * Same as above, with options applied to the validation.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					xis, type, options);
		}

		/**
		 * Private so the factory stays a holder of static methods only.
		 */
		private Factory() {
		} // No instance of this class allowed
	}
}
