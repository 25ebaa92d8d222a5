package org.ixretia.policy.technical;

import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.policy.Configuration;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.assertion.Assertion;
import org.ixretia.policy.assertion.ParameterDefinition;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XPointerHelper;
import org.w3c.dom.Element;

/**
 * Represents policy assertion of technical policy. One policy assertion
 * corresponds to one policy assertion in technical policy.
 */
public class PolicyAssertion implements Serializable {
    /**
     * Severity defaults come from configuration when the class is loaded, not each time they are
     * used.
     */
    private static final long serialVersionUID = -1029112349097729163L;

    /**
     * Default assertion severity. The valus is fetched from configuration
     * @see com.ixretia.policy.Configuration#getDefaultSeverity() 
     */
    public static final int DEFAULT_SEVERITY = Configuration.getDefaultSeverity();

    /**
     * Optional severity. The value is fetched from configuration
     * @see com.ixretia.policy.Configuration#getOptionalSeverity()  
     */
    public static final int OPTIONAL_SEVERITY = Configuration.getOptionalSeverity();

    private static TechnicalPolicyDataDeserializerImpl getTechnicalPolicyDataDeserializer(){
        return BeanFactoryHelper.getBean(TechnicalPolicyDataDeserializerImpl.class);
    }

    private TechnicalPolicy tp;
    private boolean readOnly;
    private String id;
    private Element element;
    private QName name;
    private int severity;
    private Assertion definition;
    private Map<String, String> parameters;
    /**
     * Looked up from the Spring bean factory for every instance.
     */
    private TechnicalPolicyDataDeserializerImpl dataDeserializer = getTechnicalPolicyDataDeserializer();

    /**
     * Wraps an existing element. Severity comes from the severity attribute or DEFAULT_SEVERITY,
     * but an optional="true" assertion always gets OPTIONAL_SEVERITY, whatever its severity
     * attribute says.
     */
    PolicyAssertion(TechnicalPolicy tp, Element element, String id, boolean readOnly) throws XMLException {
        this.tp = tp;
        this.readOnly = readOnly;
        this.id = id;
        this.element = element;
        name = DOMHelper.getElementName(element);
        severity = DOMHelper.xml2int(DOMHelper.getAttribute(element, PolicyConstants.Attribute.WSP_SEVERITY, false),
                DEFAULT_SEVERITY);
        if (DOMHelper.xml2boolean(DOMHelper.getAttribute(element, PolicyConstants.Attribute.WSP_OPTIONAL, false), false)) {
            severity = OPTIONAL_SEVERITY;
        }

        // The definition stays unresolved until setAssertionDefinition is called.
        definition = null;
        parameters = null;
    }

    /**
     * Builds a new element from the assertion template under parent. Severity is set before the
     * parameters so both reach the DOM.
     */
    PolicyAssertion(TechnicalPolicy tp, Element parent, String id, Assertion assertion, Map<String, String> parameters, int severity) throws XMLException {
        this.tp = tp;
        this.readOnly = false;
        this.id = id;
        element = DOMHelper.importElement(parent.getOwnerDocument(), parent, assertion.getTemplate());
        name = DOMHelper.getElementName(element);
        setSeverity(severity);
        try {
            setParameters(assertion, parameters);
        } catch (XMLException e) {
            // do not leave a half-initialized assertion element in the policy
            parent.removeChild(element);
            // The element is removed before rethrowing, so a failed creation leaves parent
            // unchanged.
            throw e;
        }
    }

    /**
     * Returns technical policy the assertion belongs to.
     * @return Technical policy.
     */
    public TechnicalPolicy getTechnicalPolicy() {
        return tp;
    }

    /**
     * Returns policy assertion instance DOM element.
     * @return Policy assertion instance DOM element.
     */
    public Element getElement() {
        return element;
    }

    /**
     * Returns qname of policy assertion instance element. It is matched
     * against the template qname of an assertion definition.
     * If you are interested in assertion template find assertion definition 
     * of this assertion instance.
     */
    public QName getName() {
        return name;
    }

    /**
     * Returns assertion severity.
     * @return Assertion severity.
     * @see com.ixretia.policy.Configuration#getOptionalSeverity()
     * @see com.ixretia.policy.Configuration#getDefaultSeverity()
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Sets assertion severity.
     * @param severity Assertion severity.
     * @see #getSeverity()
     * @see com.ixretia.policy.Configuration#getOptionalSeverity()
     * @see com.ixretia.policy.Configuration#getDefaultSeverity()
     */
    public void setSeverity(int severity) {
        // A read-only assertion keeps its parsed severity and the DOM is not touched.
        if (readOnly) {
            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }

        // The DOM is updated first, so if that call throws the field keeps its old value.
        dataDeserializer.setAssertionInstanceSeverity(severity, element);
        this.severity = severity;
    }

    /**
     * Returns ID of the policy assertion.
     * @return Policy assertion ID.
     */
    public String getID() {
        return id;
    }

    /**
     * Returns assertion definition object describing the policy assertion. Assertion 
     * definition is rescolved during assertion resolution phase.
     * @return Assertion definition.
     * @throws IllegalStateException In case the assertion definition has not been resolved yet.
     */
    public Assertion getAssertionDefinition() {
        // Null until setParameters or setAssertionDefinition has run.
        if (definition == null) {
            throw new IllegalStateException(new L10n("technical-policy.assertions-not-resolved").getString());
        }
        return definition;
    }

    /**
     * <p>
     * Returns parameters of the policy assertion. The parameters are values 
     * of input parameters of the assertion that should be set as defined
     * by the matching assertion definition. Parameters without a value
     * are returned as empty strings.
     * </p>
     *
     * <p>
     * The passed assertion must repesent the assertion instance.
     * </p>
     *
     * @param assertion Assertion that is matching this assertion instance. 
     * @return Instance parameters.
     * @see #setParameters(Map)
     * @see #setParameters(org.ixretia.policy.assertion.Assertion, java.util.Map)
     */
    public Map<String, String> getParameters(Assertion assertion) throws IllegalArgumentException, XMLException {
        // Accepts the resolved definition itself, or any assertion whose template QName matches
        // this element's name.
        if (assertion == definition || assertion.getTemplateQName().equals(name)) {
            Collection pds = assertion.getParameterDefinitions();
            Map<String, String> result = new HashMap<String, String>(pds.size());
            for (Iterator i = pds.iterator(); i.hasNext();) {
                ParameterDefinition pd = (ParameterDefinition) i.next();

                final TechnicalPolicyDataDeserializer.ParameterValueInfo value = 
                    dataDeserializer.getAssertionParameterValue(pd, element);
                // A parameter with no value in the XML maps to "" rather than being left out, so
                // the map has one key for each parameter definition.
                result.put(pd.getName(), value == null ? "" : value.getValue());
            }
            return Collections.unmodifiableMap(result);
        } else {
            throw new IllegalArgumentException(new L10n("technical-policy.assertion-not-matched").arg(name)
               .arg(assertion.getTemplateQName()).getString());
        }
    }

    /**
     * Returns map of assertion instance parameters. Map key is parameter name and
     * map value is the parameter value.
     * This value is affected by calls to setParameters.
     * <p>
     * To read the current values from the XML of the policy assertion use
     * {@link #getParameters(org.ixretia.policy.assertion.Assertion)}.
     * @return Assertion instance parameters
     * @see #getParameters(Assertion)
     */
    public Map<String, String> getParameters() throws IllegalStateException {
        // This returns the cached map from the last set or resolve, not values re-read from the
        // XML.
        if (definition == null) {
            throw new IllegalStateException(new L10n("technical-policy.assertions-not-resolved").getString());
        }

        return parameters;
    }

    /**
     * <p>Sets new assertion instance parameters. Values are written for the
     * parameter definitions of the passed assertion. The assertion parameter must point 
     * to assertion that repesents the assertion instance. A null map is
     * treated as empty.
     * </p>
     * @param assertion Assertion to that this assertion instance corresponds.
     * @param parameters New instance parametrs.
     * @see #getParameters(Assertion)
     * @see #setParameters(Map)
     */
    public void setParameters(Assertion assertion, Map<String, String> parameters) throws IllegalStateException, IllegalArgumentException, XMLException {
        if (readOnly) {
            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }

        // Same matching rule as getParameters; a mismatch throws before anything is written.
        if (assertion == definition || assertion.getTemplateQName().equals(name)) {
            if (parameters == null) {
                parameters = Collections.emptyMap();
            }

            Collection pds = assertion.getParameterDefinitions();
            for (Iterator i = pds.iterator(); i.hasNext();) {
                ParameterDefinition pd = (ParameterDefinition) i.next();
                // Definitions missing from the map get a null value passed to the deserializer.
                // Extra keys are ignored in the DOM but still kept in the cached map.
                String value = parameters.get(pd.getName());
                dataDeserializer.setAssertionParameterValue(pd, element, value);
            }

            // Parameter nodes are put back into template order after writing, so later structural
            // edits to the template break this order.
            XPointerHelper.sortNodes(element, assertion.getTemplate());

            // The first matching assertion becomes the definition and is never replaced
            // afterwards.
            if (definition == null) {
                definition = assertion;
            }
            // The map is copied, so later changes to the caller's map have no effect here.
            this.parameters = Collections.unmodifiableMap(new HashMap<String, String>(parameters));
        } else {
            throw new IllegalArgumentException(new L10n("technical-policy.assertion-not-matched").arg(name)
                    .arg(assertion.getTemplateQName()).getString());
        }
    }

    /**
     * Sets assertion instance parameters using the resolved assertion definition.
     * Assertion tempalate is modified to reflect the changes and assertion parameter nodes are
     * sorted based on the assertion template. There must be no
     * element addition or deletion performed manually on the assertion template element after
     * parameters are set!
     * @param parameters New instance parameters.
     * @throws IllegalStateException Thrown in case assertion definition
     * is still not resolved.
     */
    public void setParameters(Map<String, String> parameters) throws IllegalStateException, XMLException {
        if (definition == null) {
            throw new IllegalStateException(new L10n("technical-policy.assertions-not-resolved").getString());
        }

        setParameters(definition, parameters);
    }

    /**
     * Parameters are read before the definition is assigned; if reading fails, the assertion stays
     * unresolved.
     */
    void setAssertionDefinition(Assertion definition) throws XMLException {
        this.parameters = getParameters(definition);
        this.definition = definition;
    }

    /**
     * Identity is the ID plus the owning policy; severity and parameters are ignored.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        PolicyAssertion rhs = (PolicyAssertion) obj;
        return new EqualsBuilder().
                append(this.id, rhs.id).
                append(this.tp, rhs.tp).
                isEquals();
    }

    /**
     * Built from the same fields as equals, so the two stay consistent.
     */
    public int hashCode() {
        return new HashCodeBuilder().
                append(this.id).
                append(this.tp).
                toHashCode();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(128);

        buf.append("PolicyAssertion ").append(id).append(" = ").append(name).append(" (sev = ").append(severity);
        // Parameters are null until resolved, so an unresolved assertion prints only its ID, name
        // and severity.
        if (parameters != null) {
            for (Iterator i = parameters.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                buf.append(", ").append(e.getKey()).append(" = '").append(e.getValue()).append("'");
            }
        }
        return buf.append(")").toString();
    }
}
