package org.ixretia.policy.technical;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.policy.assertion.ParameterDefinition;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * To be implemented by classes responsible for loading/saving technical policy custom data from/to XML DOM nodes.
 */
public interface TechnicalPolicyDataDeserializer extends Serializable {

    /**
     * Get default severity level value to be used when deserializing technical policy assertions and when severity
     * is not present in assertion instance element.
     * @return default severity level value
     */
    int getDefaultSeverity();

    /**
     * Severity value meant for optional assertions; how it relates to the default severity is left
     * to the implementation.
     */
    int getOptionalSeverity();

    /**
     * Parse <code>wsp:Policy</code> DOM element into {@link ParseResult}.
     * @param policyElem XML DOM element to parse
     * @return assertions and subpolicies found in policy DOM element
     */
    @NotNull public ParseResult deserialize(@NotNull final Element policyElem, @Nullable final String baseUrl) throws XMLException;

    /**
     * Serialize assertions and policy references into <code>wsp:Policy</code> DOM element.
     * @param assertionInfos assertion infos
     * @param uris policy references
     * @param ownerDocument <code>owner document</code> to use to create new DOM elements
     * @param parentOfPolicy parent DOM element of <code>wsp:Policy</code> element
     * @throws org.ixretia.xml.XMLException in case of serialization failure
     */
    void serialize(@NotNull final Collection<AssertionSeriInfo> assertionInfos, @NotNull final Collection<String> uris, @NotNull final Document ownerDocument, @Nullable final Element parentOfPolicy) throws XMLException;

    /**
     * Get value of assertion parameter.
     * @param parameterDefinition parameter definition
     * @param assertionInstanceElem assertion instance DOM element
     * @return parameter value info, may be <code>null</code>
     * @throws org.ixretia.xml.XMLException in case of failure
     */
    @Nullable
    ParameterValueInfo getAssertionParameterValue(@NotNull final ParameterDefinition parameterDefinition, @NotNull final Element assertionInstanceElem) throws XMLException;

    /**
     * Set value of assertion parameter.
     * @param parameterDefinition parameter definition
     * @param assertionInstanceElem assertion instance DOM element
     * @param value value to set (if <code>null</code> then parameter value will be removed from assertion instance element) 
     * @throws org.ixretia.xml.XMLException in case of failure
     */
    void setAssertionParameterValue(@NotNull final ParameterDefinition parameterDefinition, @NotNull final Element assertionInstanceElem, @Nullable final String value) throws XMLException;


    /**
     * Input for serialize: the assertion template element, its parameter definitions, the values
     * keyed by parameter name, and the severity.
     */
    final class AssertionSeriInfo {

        private final Element template;
        private final List<ParameterDefinition> parameterDefinitions;
        private final Map<String, String> parameterValueMap;
        private final int severity;

        public AssertionSeriInfo(@NotNull final Element template, @NotNull final List<ParameterDefinition> parameterDefinitions, @NotNull final Map<String, String> parameterValueMap, final int severity) {
            this.template = template;
            this.parameterDefinitions = parameterDefinitions;
            this.parameterValueMap = parameterValueMap;
            this.severity = severity;
        }

        public Element getTemplate() {
            return template;
        }

        public List<ParameterDefinition> getParameterDefinitions() {
            return parameterDefinitions;
        }

        public Map<String, String> getParameterValueMap() {
            return parameterValueMap;
        }

        public int getSeverity() {
            return severity;
        }
    }

    /**
     * Pairs a parameter's text value with the DOM node it was read from, so a caller can update or
     * remove that node.
     */
    final class ParameterValueInfo {

        private final String value;
        private final Node valueNode;

        /**
         * Both arguments are declared non-null; no check is made here.
         */
        public ParameterValueInfo(@NotNull final String value, @NotNull final Node valueNode) {
            this.value = value;
            this.valueNode = valueNode;
        }

        @NotNull
        public String getValue() {
            return value;
        }

        @NotNull
        public Node getValueNode() {
            return valueNode;
        }

        public String toString() {
            return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[')
                .append("value=")
                .append(value)
                .append(']')
                .toString();
        }
    }

    /**
     * Output of deserialize: assertion instances and subpolicy references in the order the
     * deserializer lists them; TechnicalPolicy walks both lists, so neither should be null.
     */
    final class ParseResult {

        private final List<AssertionInstanceParseInfo> assertionInstances;
        private final List<SubpolicyParseInfo> subpolicies;

        public ParseResult(List<AssertionInstanceParseInfo> assertionInstances, List<SubpolicyParseInfo> subpolicies) {
            this.assertionInstances = assertionInstances;
            this.subpolicies = subpolicies;
        }

        public List<AssertionInstanceParseInfo> getAssertionInstances() {
            return assertionInstances;
        }

        public List<SubpolicyParseInfo> getSubpolicies() {
            return subpolicies;
        }

        public String toString() {
            return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[')
                .append("assertionInstances=")
                .append(getAssertionInstances())
                .append(';')
                .append("subpolicies=")
                .append(getSubpolicies())
                .append(']')
                .toString();
        }
    }

    /**
     * One assertion found while parsing: its qualified name, the severity read from it or the
     * default, and its element.
     */
    final class AssertionInstanceParseInfo {

        private final QName qName;
        private final int severity;
        private final Element element;

        public AssertionInstanceParseInfo(final QName qName, final int severity, final Element element) {
            this.qName = qName;
            this.severity = severity;
            this.element = element;
        }

        public QName getQName() {
            return qName;
        }

        public int getSeverity() {
            return severity;
        }

        public Element getElement() {
            return element;
        }

        public String toString() {
            return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[')
                .append("qName=")
                .append(getQName())
                .append(';')
                .append("severity=")
                .append(getSeverity())
                .append(']')
                .toString();
        }
    }

    /**
     * One policy reference found while parsing; TechnicalPolicy uses only its element, and the
     * path is kept for callers.
     */
    final class SubpolicyParseInfo {

        private String path;
        private Element element;

        public SubpolicyParseInfo(final String path, final Element element) {
            this.path = path;
            this.element = element;
        }

        public String getPath() {
            return path;
        }

        public Element getElement() {
            return element;
        }

        public String toString() {
            return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[')
                .append("path=")
                .append(getPath())
                .append(']')
                .toString();
        }
    }

}
