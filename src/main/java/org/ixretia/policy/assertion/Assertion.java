/*
 * Holds an assertion definition (template element, parameter definitions, validation definitions
 * and per-locale resource bundles) and writes it back out as XML. An instance is built either
 * empty and editable, or from an XML element through the AssertionDataDeserializer bean, whose
 * ParseResult supplies every part. Each bundle info from that result becomes a map-backed bundle,
 * wrapped so that it reports its own locale. Every public mutator checks the readOnly flag before
 * doing anything else. Locale lookup falls back from the full locale to language and country, then
 * language, then the null-locale default bundle. serialize emits the template, then parameters,
 * then bundles, then validations under one assertion element.
 */
package org.ixretia.policy.assertion;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;
import com.hp.ixretia.spring.BeanFactoryHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.apache.commons.lang.ObjectUtils;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.localization.L10n;
import org.ixretia.policy.technical.TechnicalPolicyDataDeserializer;
import org.ixretia.policy.technical.TechnicalPolicyDataDeserializerImpl;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLConstants;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Assertion definition: template, parameter definitions, validation definitions
 * and localized resource bundles.
 */
public class Assertion implements XMLSerializable, Serializable {

    private static final long serialVersionUID = 5651994021511034034L;

    /**
     * Fetched from BeanFactoryHelper on every call; only the parsing constructor uses it, so it is
     * not stored in a field.
     */
    private static AssertionDataDeserializer getAssertionDataDeserializer() {
        return BeanFactoryHelper.getBean(AssertionDataDeserializer.class);
    }


    /**
     * Both constructors store this bean in policyDataDeserializer, which getDefaultParameterValues
     * later uses to read parameter values out of the template.
     */
    private static TechnicalPolicyDataDeserializerImpl getTechnicalPolicyDataDeserializer() {
        return BeanFactoryHelper.getBean(TechnicalPolicyDataDeserializerImpl.class);
    }

    /**
     * May be null when the parsing constructor is given null; in that case the deserializer
     * receives a null URI.
     */
    private Metadata metadata;

    /**
     * Set once at construction; there is no setter, so an assertion parsed as read only stays read
     * only.
     */
    private boolean readOnly = false;

    /**
     * Kept in step with templateQName: setTemplate recomputes the QName, and the parsing
     * constructor takes both values from the same ParseResult. With the no-arg constructor, both
     * stay null until setTemplate is called.
     */
    private Element template;
    private QName templateQName;

    /**
     * In the parsing constructor, these two lists are the ones held by ParseResult and are not
     * copied here, so the add and remove methods edit those lists directly.
     */
    private final List<ParameterDefinition> parameterDefinitions;
    private final List<ValidationDefinition> validationDefinitions;
    /**
     * Each element is a WrappedResourceBundle, and no two elements share the same locale (null
     * counts as a locale here); addResourceBundle enforces this.
     */
    private final List<ResourceBundle> resourceBundles;
    private final TechnicalPolicyDataDeserializer policyDataDeserializer;


    /**
     * Creates new assertion, with editable state. Can be serialized.
     */
    public Assertion() {
        // Starts editable, with fresh empty lists and ASSERTION metadata; template and
        // templateQName stay null.
        this.policyDataDeserializer = getTechnicalPolicyDataDeserializer();
        this.metadata = new Metadata(Metadata.ArtifactType.ASSERTION);
        this.parameterDefinitions = new ArrayList<ParameterDefinition>();
        this.validationDefinitions = new ArrayList<ValidationDefinition>();
        this.resourceBundles = new ArrayList<ResourceBundle>();
    }


    /**
     * Parse XML from XML element.
     *
     * @param metadata  metadata corresponding to assertion
     * @param data      assertion element of the complete XML
     * @param readonly  whether assertion should be read only
     */
    public Assertion(Metadata metadata, @NotNull Element data, boolean readonly) throws XMLException {
        this.policyDataDeserializer = getTechnicalPolicyDataDeserializer();
        this.metadata = metadata;
        // A null metadata gives the deserializer a null URI rather than failing here.
        final AssertionDataDeserializer.ParseResult dataStruct = getAssertionDataDeserializer().deserialize(data, metadata == null ? null : metadata.getURI());

        this.template = dataStruct.getTemplate();
        this.templateQName = dataStruct.getTemplateQName();
        this.parameterDefinitions = dataStruct.getParameterDefinitions();
        this.validationDefinitions = dataStruct.getValidationDefinitions();
        // Two parsed bundles with the same locale make addResourceBundle throw
        // IllegalArgumentException, so construction fails as a whole.
        this.resourceBundles = createResourceBundles(dataStruct.getResourceBundles());
        this.readOnly = readonly;
    }


    /**
     * Keeps the parse order, which is also the order used by lookups and by serialize.
     */
    private static List<ResourceBundle> createResourceBundles(List<AssertionDataDeserializer.BundleParseInfo> parseInfos) {
        final List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
        for (AssertionDataDeserializer.BundleParseInfo parseInfo : parseInfos) {
            final ResourceBundle rb = new MapResourceBundle(parseInfo.getMap());
            addResourceBundle(parseInfo.getLocale(), rb, bundles);
        }
        return bundles;
    }


    /**
     * Returns whether assertion is read only. Read only assertion could be displayed,
     * but its definition can not be modified.
     *
     * @return whether read only
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }


    /**
     * Return metadata corresponding to assertion.
     *
     * @return assertion metadata
     */
    public Metadata getMetadata() {
        return this.metadata;
    }


    /**
     * Returns assertion template.
     *
     * @return assertion template XML
     */
    public Element getTemplate() {
        return this.template;
    }


    /**
     * Sets assertion template.
     *
     * @param template new assertion template
     */
    public void setTemplate(Element template) {
        // The read-only check comes before the argument check, so a read-only assertion given a
        // null template reports read-only.
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());

        if (template == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("template").getString());

        this.template = template;
        // Derived from the new element so that getTemplateQName and toString follow the change.
        this.templateQName = DOMHelper.getElementName(getTemplate());
    }


    /**
     * Returns XML parameters defined by this assertion.
     *
     * @return unmodifiable list of XML parameters
     */
    public List<ParameterDefinition> getParameterDefinitions() {
        // Callers get a view only; changes must go through the add and remove methods, which
        // enforce the read-only flag and unique names.
        return Collections.unmodifiableList(this.parameterDefinitions);
    }


    /**
     * Adds parameter definition.
     *
     * @param param definition to add
     */
    public void addParameterDefinition(ParameterDefinition param) {
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());

        if (param == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("param").getString());

        // Names must be unique by String.equals, which is case-sensitive: with "timeout" present,
        // adding another "timeout" throws, while "Timeout" is accepted.
        String n = param.getName();

        for (ParameterDefinition def: this.parameterDefinitions)
            if (def.getName().equals(n))
                throw new IllegalArgumentException(new L10n("assertion.parameter.duplicate").arg(n).getString());

        this.parameterDefinitions.add(param);
    }


    /**
     * Removes parameter definition.
     *
     * @param param definition to remove
     */
    public void removeParameterDefinition(ParameterDefinition param) {
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());

        // Matches by ParameterDefinition.equals; an absent definition is silently ignored.
        this.parameterDefinitions.remove(param);
    }


    /**
     * Removes all parameter definitions.
     */
    public void removeAllParameterDefinitions() {
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());
        this.parameterDefinitions.clear();
    }


    /**
     * Extracts default parameter values from the template.
     * @return unmodifiable <code>Map</code> with parameter names as keys and its values
     */
    public Map<String, String> getDefaultParameterValues() throws XMLException {
        // Walks the definitions in list order and asks policyDataDeserializer for each value
        // inside the current template. A missing value is stored as "", so every defined name
        // appears as a key.
        Map<String, String> result = new HashMap<String, String>(parameterDefinitions.size());
        for (ParameterDefinition pd: parameterDefinitions) {
            final TechnicalPolicyDataDeserializer.ParameterValueInfo value = policyDataDeserializer.getAssertionParameterValue(pd, template);
            result.put(pd.getName(), value == null ? "" : value.getValue());
        }
        return Collections.unmodifiableMap(result);
    }


    /**
     * Gets list of validation definitions.
     * @return unmodifiable list of validation definitions
     */
    public List<ValidationDefinition> getValidationDefinitions() {
        return Collections.unmodifiableList(this.validationDefinitions);
    }


    /**
     * Adds validation definition.
     *
     * @param def definition to add
     */
    public void addValidationDefinition(ValidationDefinition def) {
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());

        if (def == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("def").getString());

        // At most one definition is allowed per source type. A null type means "all sources" and
        // must be the only definition; this check rejects adding it after others, or any type
        // after it.
        SourceType type = def.getSourceType();
        // Worked cases: with [A], adding null passes this loop but fails the next check; with
        // [null], adding A passes the loop but fails the next check because index 0 has a null
        // type; with [null], adding null fails here as a duplicate. ObjectUtils.equals treats two
        // nulls as equal.
        for (ValidationDefinition d: this.validationDefinitions) {
            if (ObjectUtils.equals(type, d.getSourceType()))
                throw new IllegalArgumentException(new L10n("assertion.validation.duplicate").arg(type).getString());
        }

        // Checking only index 0 is enough for lists built by this method, because a null-type
        // definition can only ever be added to an empty list.
        if (!this.validationDefinitions.isEmpty() && (type == null || this.validationDefinitions.get(0).getSourceType() == null))
            throw new IllegalArgumentException(new L10n("assertion.validation.all-not-alone").getString());

        this.validationDefinitions.add(def);
    }


    /**
     * Removes validation definition.
     *
     * @param def definition to remove
     */
    public void removeValidationDefinition(ValidationDefinition def) {
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());

        // Matches by ValidationDefinition.equals; an absent definition is silently ignored.
        this.validationDefinitions.remove(def);
    }


    /**
     * Removes all validation definitions.
     */
    public void removeAllValidationDefinitions() {
        if (this.readOnly)
            throw new IllegalStateException(new L10n("assertion.read-only").getString());

        this.validationDefinitions.clear();
    }


    /**
     * Package-private view; each element reports the locale it was registered under.
     */
    List<ResourceBundle> getResourceBundles() {
        return Collections.unmodifiableList(resourceBundles);
    }


    /**
     * Gets resource bundle for specified locale.
     * For locale with defined country and variant, it first tries returning locale
     * with language and country only, then locale with language only and at last
     * the default bundle (null locale).
     * <p/>
     * More precisely, for example for locale "cs_CZ_WIN" we look for
     * resource bundles with following locales (in order):
     * - cs_CZ_WIN
     * - cs_CZ
     * - cs
     * - null (default locale)
     *
     * Returns bundle with exactly specified locale, or bundle with default locale.
     *
     * @return matching bundle, or bundle with default locale
     */
    public ResourceBundle getResourceBundle(Locale locale) {
        // Trace for cs_CZ_WIN with bundles cs and the default: the exact lookup misses, cs_CZ
        // misses, and cs hits. Plain cs with no bundle skips both steps and goes to the default. A
        // null locale does only the exact null lookup. The result is null when nothing matches,
        // including when there is no default bundle.
        ResourceBundle b = getExactResourceBundle(locale, resourceBundles);

        if (b == null && locale != null) {
            // A locale with a variant but an empty country tries Locale(language, ""), which
            // equals Locale(language). The country step is then skipped.
            if (locale.getVariant().length() != 0) {
                Locale l = new Locale(locale.getLanguage(), locale.getCountry());
                b = getExactResourceBundle(l, resourceBundles);
                if (b != null) {
                    return b;
                }
            }

            if (locale.getCountry().length() != 0) {
                Locale l = new Locale(locale.getLanguage());
                b = getExactResourceBundle(l, resourceBundles);
                if (b != null) {
                    return b;
                }
            }

            return getExactResourceBundle(null, resourceBundles);
        }

        return b;
    }

    /**
     * Duplicate detection uses exact locale equality, so cs and cs_CZ can coexist. The duplicate
     * message shows "" for the default bundle.
     */
    private static void addResourceBundle(Locale locale, ResourceBundle bundle, List<ResourceBundle> resourceBundles) {
        // check for duplicate
        ResourceBundle b = getExactResourceBundle(locale, resourceBundles);
        if (b != null)
            throw new IllegalArgumentException(new L10n("assertion.bundle.duplicate").
                    arg(locale == null ? "" : locale.toString()).getString());

        // Wrapping makes getLocale return the given locale, which getExactResourceBundle and
        // serialize both rely on.
        resourceBundles.add(new WrappedResourceBundle(locale, bundle));
    }


    /**
     * Linear scan that returns the first match. A null request matches only a null-locale bundle;
     * otherwise Locale.equals requires language, country and variant to all be equal.
     */
    private static ResourceBundle getExactResourceBundle(Locale locale, List<ResourceBundle> bundles) {
        ResourceBundle b;
        Locale l;

        for (ResourceBundle bundle : bundles) {
            b = bundle;
            l = b.getLocale();

            if (locale == null) {
                if (l == null) return b;
            } else if (locale.equals(l)) {
                return b;
            }
        }
        return null;
    }


    /**
     * Resource bundle wrapper that reports an explicitly given locale.
     */
    private static class WrappedResourceBundle extends ResourceBundle {

        private Locale locale;
        private ResourceBundle bundle;


        private WrappedResourceBundle(Locale locale, ResourceBundle bundle) {
            this.locale = locale;
            this.bundle = bundle;
        }

        /**
         * Delegates to the wrapped bundle's getObject, so a missing key surfaces as that bundle's
         * MissingResourceException.
         */
        protected Object handleGetObject(String key) {
            return this.bundle.getObject(key);
        }

        /**
         * Only the wrapped bundle's keys are returned; no parent chain is set up here.
         */
        public Enumeration<String> getKeys() {
            return this.bundle.getKeys();
        }

        public Locale getLocale() {
            return this.locale;
        }

        /**
         * Appears when the bundle list is printed in Assertion.toString.
         */
        public String toString() {
            return this.locale == null ? "<default>" : this.locale.toString();
        }
    }


    /**
     * Backed by the map exactly as passed, with no copy made. handleGetObject returns null for an
     * unknown key, so ResourceBundle.getObject throws MissingResourceException because there is no
     * parent.
     */
    private static class MapResourceBundle extends ResourceBundle implements Serializable {
        private static final long serialVersionUID = 5835419418596601366L;

        private Map<String, String> mapping;

        private MapResourceBundle(Map<String, String> mapping) {
            this.mapping = mapping;
        }

        protected Object handleGetObject(String key) {
            return this.mapping.get(key);
        }

        public Enumeration<String> getKeys() {
            return Collections.enumeration(this.mapping.keySet());
        }
    }


    /**
     * Returns a debug representation of the assertion.
     *
     * @return debug String
     */
    public String toString() {
        // Prints only the template QName, not the template element itself.
        StringBuffer result = new StringBuffer(1024);
        result.append("Assertion ").append(this.templateQName);
        result.append("\n  parameterDefinitions: ").append(this.parameterDefinitions);
        result.append("\n  validationDefinitions : ").append(this.validationDefinitions);
        result.append("\n  resourceBundles : ").append(this.resourceBundles);
        return result.toString();
    }


    /**
     * Returns the raw parameter child elements; it does not build ParameterDefinition objects.
     */
    public static List<Element> parseParameterDefinitions(Element element) {
        return DOMHelper.getElements(element, PolicyConstants.Element.ASSERTION_PARAMETER);
    }


    /**
     * The assertion element is created under parent in doc, and the children are written in this
     * order: template, parameters, bundles, validations.
     */
    public void serialize(@NotNull Document doc, @Nullable Element parent) throws XMLException {
        final Element assertion = DOMHelper.createElement(doc, parent, PolicyConstants.Element.ASSERTION);

        // template
        Element te = DOMHelper.createElement(doc, assertion, PolicyConstants.Element.ASSERTION_TEMPLATE);
        // The template is imported into doc beneath a template wrapper element rather than written
        // directly under the assertion element.
        DOMHelper.importElement(doc, te, this.template);

        // parameter definitions
        for (ParameterDefinition def: this.parameterDefinitions)
            serializeParameterDefinition(def, doc, assertion);

        // resource bundles
        for (ResourceBundle bundle: this.resourceBundles) {
            Locale locale = bundle.getLocale();
            Element bundleElement = DOMHelper.createElement(doc, assertion, PolicyConstants.Element.ASSERTION_BUNDLE);

            // The default bundle gets no xml:lang attribute, and that absence is what marks it as
            // the default.
            if (locale != null) {
                StringBuilder lang = new StringBuilder(10);
                lang.append(locale.getLanguage());
                String c = locale.getCountry();
                if (c.length() != 0) {
                    // Only language and country are written, so cs_CZ_WIN becomes "cs-CZ"; the
                    // variant is not written.
                    lang.append('-').append(c);
                }
                DOMHelper.setAttribute(bundleElement, XMLConstants.Attribute.XML_LANG, lang.toString());
            }

            final Enumeration<String> keys = bundle.getKeys();
            while (keys.hasMoreElements()) {
                // Each key becomes one string element with the text as content and the key as an
                // attribute; the key order follows the bundle's enumeration.
                final String key = keys.nextElement();
                Element e = DOMHelper.createTextElement(doc, bundleElement, PolicyConstants.Element.ASSERTION_BUNDLE_STRING,
                   bundle.getString(key));
                DOMHelper.setAttribute(e, PolicyConstants.Attribute.ASSERTION_BUNDLE_KEY, key);
            }
        }

        // validation definitions
        for (ValidationDefinition def: this.validationDefinitions)
            serializeValidationDefinition(def, doc, assertion);
    }


    public QName getTemplateQName() {
        return this.templateQName;
    }


    /**
     * Package-private so other classes in the package can reuse it. The taxonomy attribute is
     * written only when it is non-null, and the description becomes a child text element.
     */
    static void serializeParameterDefinition(ParameterDefinition def, Document doc, Element parent) {
        Element parameter = DOMHelper.createElement(doc, parent, PolicyConstants.Element.ASSERTION_PARAMETER);
        DOMHelper.setAttribute(parameter, PolicyConstants.Attribute.ASSERTION_PARAMETER_NAME, def.getName());
        DOMHelper.setAttribute(parameter, PolicyConstants.Attribute.ASSERTION_PARAMETER_XPOINTER, def.getXPointer());
        DOMHelper.setAttribute(parameter, PolicyConstants.Attribute.ASSERTION_PARAMETER_VALUEXPOINTER, def.getValueXPointer());
        DOMHelper.setAttribute(parameter, PolicyConstants.Attribute.ASSERTION_PARAMETER_OPTIONAL, DOMHelper.boolean2xml(def.getOptional()));
        DOMHelper.setAttribute(parameter, PolicyConstants.Attribute.ASSERTION_PARAMETER_TYPE, DOMHelper.qname2xml(def.getDataType(), parameter));
        if (def.getTaxonomy() != null) {
            DOMHelper.setAttribute(parameter, PolicyConstants.Attribute.ASSERTION_PARAMETER_TAXONOMY, def.getTaxonomy());
        }
        DOMHelper.createTextElement(doc, parameter, PolicyConstants.Element.ASSERTION_PARAMETER_DESCRIPTION, def.getDescription());
    }


    private static void serializeValidationDefinition(ValidationDefinition def, Document doc, Element parent) {
        Element validation = DOMHelper.createElement(doc, parent, PolicyConstants.Element.ASSERTION_VALIDATION);
        SourceType st = def.getSourceType();
        // A null source type writes no attribute, which is how the single "all sources" definition
        // is represented.
        if (st != null)
            DOMHelper.setAttribute(validation, PolicyConstants.Attribute.ASSERTION_VALIDATION_SOURCE_TYPE, st.toXPointer());

        // The definition element is imported into doc as a child of the validation element.
        DOMHelper.importElement(doc, validation, def.getDefinition());
    }


}
