/*
 * Contract for turning an assertion XML element into its parts for Assertion's parsing
 * constructor. deserialize returns a ParseResult that holds the template, its QName, the
 * definition lists and the bundle infos. Each BundleParseInfo pairs a locale, null for the default
 * bundle, with a key-to-text map, which Assertion turns into a resource bundle.
 */
package org.ixretia.policy.assertion;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.xml.XMLException;
import org.w3c.dom.Element;

public interface AssertionDataDeserializer {
    /**
     * Assertion passes the metadata URI here, or null when it has no metadata; the result must not
     * be null.
     */
    @NotNull ParseResult deserialize(@NotNull Element data, @Nullable String uri) throws XMLException;

    /**
     * Represents result of {@link AssertionDataDeserializer#deserialize(org.w3c.dom.Element, String)} method.
     */
    final class ParseResult {
        /**
         * Stored as given, and the getters return the same references, so Assertion ends up
         * editing these very lists.
         */
        private final Element template;
        private final QName templateQName;
        private final List<ParameterDefinition> parameterDefinitions;
        private final List<ValidationDefinition> validationDefinitions;
        private final List<BundleParseInfo> resourceBundles;

        public ParseResult(Element template, QName templateQName, List<ParameterDefinition> parameterDefinitions, List<ValidationDefinition> validationDefinitions, List<BundleParseInfo> resourceBundles) {
            this.template = template;
            this.templateQName = templateQName;
            this.parameterDefinitions = parameterDefinitions;
            this.validationDefinitions = validationDefinitions;
            this.resourceBundles = resourceBundles;
        }

        public Element getTemplate() {
            return template;
        }

        public QName getTemplateQName() {
            return templateQName;
        }

        public List<ParameterDefinition> getParameterDefinitions() {
            return parameterDefinitions;
        }

        public List<ValidationDefinition> getValidationDefinitions() {
            return validationDefinitions;
        }

        public List<BundleParseInfo> getResourceBundles() {
            return resourceBundles;
        }

        /**
         * Leaves out the template element and prints only its QName.
         */
        public String toString() {
            return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[')
                .append("templateQName=").append(getTemplateQName())
                .append(";parameterDefinitions=").append(getParameterDefinitions())
                .append(";validationDefinitions=").append(getValidationDefinitions())
                .append(";resourceBundles=").append(getResourceBundles())
                .append(']')
                .toString();
        }
    }

    /**
     * Represents resource bundle info returned from {@link AssertionDataDeserializer#deserialize(org.w3c.dom.Element, String)} method as
     * part of {@link AssertionDataDeserializer.ParseResult#getResourceBundles()} result
     */
    class BundleParseInfo {
        /**
         * A null locale marks the default bundle, which Assertion serializes without an xml:lang
         * attribute.
         */
        private final Locale locale;
        private final Map<String, String> map;

        public BundleParseInfo(@Nullable Locale locale, @NotNull Map<String, String> map) {
            this.locale = locale;
            this.map = map;
        }

        @Nullable
        public Locale getLocale() {
            return locale;
        }

        @NotNull
        public Map<String, String> getMap() {
            return map;
        }

        /**
         * Prints the locale only, not the map contents.
         */
        public String toString() {
            return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[')
                .append("locale=").append(locale)
                .append(']')
                .toString();
        }
    }
}
