/*
 * Converts between a wsp:Policy DOM element and the parse and serialization info types of
 * TechnicalPolicyDataDeserializer. deserialize walks only the direct children of the root:
 * wsp:PolicyReference children become subpolicy entries, wsp:All, wsp:ExactlyOne and nested
 * wsp:Policy children are rejected, and every other child becomes an assertion instance with a
 * severity. serialize does the reverse, writing references first and then one imported template
 * per assertion. Both directions map severities through the two injected int fields, so these must
 * be set before either is used. Parameter values are read and written through the definition's
 * XPointer, optionally followed by a value XPointer applied to the node that the first one finds.
 */
package org.ixretia.policy.technical;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.springframework.beans.factory.annotation.Required;
import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.assertion.ParameterDefinition;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XPointerHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Default implementation of {@link TechnicalPolicyDataDeserializer} interface.
 * It parses a Policy document with simple assertions and wsp:PolicyReference elements;
 * wsp:All, wsp:ExactlyOne and nested wsp:Policy elements are not supported.
 * The default/optional severity values must be set on this bean. */
public class TechnicalPolicyDataDeserializerImpl implements TechnicalPolicyDataDeserializer {
   private static final long serialVersionUID = 9152776059102270818L;

   /**
    * Used when an assertion carries neither wsp:Severity nor wsp:Optional, and on serialize as the
    * severity that leaves both attributes off.
    */
   private int defaultSeverity;
   /**
    * Wins over any wsp:Severity when wsp:Optional is true, and on serialize is the severity
    * written as wsp:Optional.
    */
   private int optionalSeverity;

   /** {@inheritDoc} */
   public int getDefaultSeverity() {
      return defaultSeverity;
   }

   /** {@inheritDoc} */
   public int getOptionalSeverity() {
      return optionalSeverity;
   }

   /** Sets the default severity,
    * used when neither wsp:Severity nor wsp:Optional is found*/
   @Required
   public void setDefaultSeverity(int defaultSeverity) {
      this.defaultSeverity = defaultSeverity;
   }

   /** Sets the optional severity,
    * used when wsp:Optional found on assertion*/
   @Required
   public void setOptionalSeverity(int optionalSeverity) {
      this.optionalSeverity = optionalSeverity;
   }

   /**
    * {@inheritDoc}
    */
   public TechnicalPolicyDataDeserializer.ParseResult deserialize(@NotNull Element element, @Nullable String policyRef) throws XMLException {

      List<TechnicalPolicyDataDeserializer.AssertionInstanceParseInfo> assertionInstances = new ArrayList<TechnicalPolicyDataDeserializer.AssertionInstanceParseInfo>();
      List<TechnicalPolicyDataDeserializer.SubpolicyParseInfo> subpolicies = new ArrayList<TechnicalPolicyDataDeserializer.SubpolicyParseInfo>();

      // The root is checked before any child is read, so a wrong root fails without partial
      // results; policyRef only feeds the error messages here.
      QName rootQName = DOMHelper.getElementName(element);
      if (!PolicyConstants.Element.WSP_POLICY.equals(rootQName)) {
         throw new XMLException(new L10n("technical-policy.invalid-root").arg(policyRef).arg(rootQName).arg(PolicyConstants.Element.WSP_POLICY));
      }

      for (Element e : DOMHelper.getElements(element)) {
         QName n = DOMHelper.getElementName(e);
         if (n.equals(PolicyConstants.Element.WSP_ALL)) {
            throw new XMLException(new L10n("technical-policy.all-supported").arg(policyRef));
         }
         else if (n.equals(PolicyConstants.Element.WSP_EXACTLY_ONE)) {
            throw new XMLException(new L10n("technical-policy.exactly-one-not-supported").arg(policyRef));
         }
         else if (n.equals(PolicyConstants.Element.WSP_POLICY_REFERENCE)) {
            // wsp:URI is read with the flag true, unlike the false used for the optional severity
            // attributes in createAssertionInstance.
            String subpolicyPath = DOMHelper.getAttribute(e, PolicyConstants.Attribute.WSP_URI, true);
            subpolicies.add(new TechnicalPolicyDataDeserializer.SubpolicyParseInfo(subpolicyPath, e));
         }
         else if (n.equals(PolicyConstants.Element.WSP_POLICY)) {
            throw new XMLException(new L10n("technical-policy.ws-policy-not-expected").arg(policyRef));
         }
         else {
            // Any unrecognised child, whatever its namespace, is taken as an assertion, kept in
            // document order alongside the references.
            assertionInstances.add(createAssertionInstance(e));
         }
      }
      return new TechnicalPolicyDataDeserializer.ParseResult(assertionInstances, subpolicies);
   }

   public void serialize(@NotNull Collection<TechnicalPolicyDataDeserializer.AssertionSeriInfo> assertions, @NotNull Collection<String> subpolicyPaths,
                         @NotNull Document doc, @Nullable Element parent) throws XMLException {
      Element rootElem = DOMHelper.createElement(doc, parent, PolicyConstants.Element.WSP_POLICY);
      for (String subpolicyPath : subpolicyPaths) {
         Element element = DOMHelper.createElement(doc, rootElem, PolicyConstants.Element.WSP_POLICY_REFERENCE);
         DOMHelper.setAttribute(element, PolicyConstants.Attribute.WSP_URI, subpolicyPath);
      }
      for (TechnicalPolicyDataDeserializer.AssertionSeriInfo assertion : assertions) {
         // The template is imported under the new root, and severity is applied before parameters
         // so that a parameter failure still leaves a consistent element to remove.
         Element elem = DOMHelper.importElement(doc, rootElem, assertion.getTemplate());
         setAssertionInstanceSeverity(assertion.getSeverity(), elem);
         try {
            for (ParameterDefinition definition : assertion.getParameterDefinitions()) {
               String value = assertion.getParameterValueMap().get(definition.getName());
               setAssertionParameterValue(definition, elem, value);
            }

            // Runs only after every parameter has been set, so nodes created by setValue are
            // included.
            XPointerHelper.sortNodes(elem, assertion.getTemplate());
         }
         catch (XMLException e) {
            // Only the failing assertion is detached before rethrowing; references and assertions
            // already written stay in the document.
            rootElem.removeChild(elem);
            throw e;
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   public TechnicalPolicyDataDeserializer.ParameterValueInfo getAssertionParameterValue(@NotNull ParameterDefinition parameterDef, @NotNull Element assertionInstanceElement) throws XMLException {
      String xPointer = parameterDef.getXPointer();
      String valueXPointer = parameterDef.getValueXPointer();
      Node resultNode;
      // Two-level lookup: if the outer node is absent the parameter counts as missing and null is
      // returned without trying the value pointer.
      if (valueXPointer != null) {
         Node node = XPointerHelper.getNode(assertionInstanceElement, xPointer);
         if (node == null) {
            return null;
         }
         resultNode = XPointerHelper.getNode(node, valueXPointer);
      }
      else {
         resultNode = XPointerHelper.getNode(assertionInstanceElement, xPointer);
      }
      String value;
      // A node whose text content is null yields null, the same result as no node at all.
      if (resultNode != null && (value = resultNode.getTextContent()) != null) {
         return new TechnicalPolicyDataDeserializer.ParameterValueInfo(value, resultNode);
      }
      return null;
   }

   /**
    * {@inheritDoc}
    */
   public void setAssertionParameterValue(@NotNull ParameterDefinition parameterDef, @NotNull Element assertionInstanceElement, @Nullable String value) throws XMLException {
      String xp = parameterDef.getXPointer();
      String vxp = parameterDef.getValueXPointer();
      if (value == null) {
         // A null value is passed to XPointerHelper at the outer pointer, not at the value
         // pointer.
         XPointerHelper.setValue(assertionInstanceElement, xp, null);
      }
      else {
         if (PolicyConstants.EMPTY_ELEMENT.equals(parameterDef.getDataType())) {
            // For the empty-element data type only presence matters, so any non-null value, such
            // as "abc", is written as "".
            value = "";
         }
         if (vxp != null) {
            Node n = XPointerHelper.getNode(assertionInstanceElement, xp);
            if (n == null) {
               // When the outer node does not exist yet, an empty value is set at xp to create it,
               // and the lookup is repeated so the value pointer has a node to work from.
               XPointerHelper.setValue(assertionInstanceElement, xp, "");
               n = XPointerHelper.getNode(assertionInstanceElement, xp);
            }
            XPointerHelper.setValue(n, vxp, value);
         }
         else {
            XPointerHelper.setValue(assertionInstanceElement, xp, value);
         }
      }
   }

   void setAssertionInstanceSeverity(int severity, Element element) {
      // The optional check comes first, so if both severities are equal wsp:Optional is written.
      // Example with default 3 and optional 1: severity 1 writes wsp:Optional and drops
      // wsp:Severity, 3 drops both, and 5 drops wsp:Optional and writes wsp:Severity="5".
      if (severity == optionalSeverity) {
         DOMHelper.setAttribute(
               element,
               PolicyConstants.Attribute.WSP_OPTIONAL,
               DOMHelper.boolean2xml(true)
         );
         element.removeAttributeNS(PolicyConstants.Attribute.WSP_SEVERITY.getNamespaceURI(), PolicyConstants.Attribute.WSP_SEVERITY.getLocalPart());
      }
      else if (severity == defaultSeverity) {
         element.removeAttributeNS(PolicyConstants.Attribute.WSP_OPTIONAL.getNamespaceURI(), PolicyConstants.Attribute.WSP_OPTIONAL.getLocalPart());
         element.removeAttributeNS(PolicyConstants.Attribute.WSP_SEVERITY.getNamespaceURI(), PolicyConstants.Attribute.WSP_SEVERITY.getLocalPart());
      }
      else {
         element.removeAttributeNS(PolicyConstants.Attribute.WSP_OPTIONAL.getNamespaceURI(), PolicyConstants.Attribute.WSP_OPTIONAL.getLocalPart());
         DOMHelper.setAttribute(
               element,
               PolicyConstants.Attribute.WSP_SEVERITY,
               Integer.toString(severity)
         );
      }
   }

   private TechnicalPolicyDataDeserializer.AssertionInstanceParseInfo createAssertionInstance(Element element) throws XMLException {
      QName qName = DOMHelper.getElementName(element);
      // wsp:Severity is parsed as an int, falling back to defaultSeverity when absent, and
      // wsp:Optional then overrides it. Example with default 3 and optional 1: Severity="5" gives
      // 5, Severity="5" with Optional="true" gives 1, and no attributes give 3.
      int severity = DOMHelper.xml2int(DOMHelper.getAttribute(element, PolicyConstants.Attribute.WSP_SEVERITY, false), defaultSeverity);
      if (DOMHelper.xml2boolean(DOMHelper.getAttribute(element, PolicyConstants.Attribute.WSP_OPTIONAL, false), false)) {
         severity = optionalSeverity;
      }

      return new TechnicalPolicyDataDeserializer.AssertionInstanceParseInfo(qName, severity, element);
   }
}
