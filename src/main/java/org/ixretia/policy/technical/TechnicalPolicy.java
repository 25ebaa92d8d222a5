/*
 * Wraps a wsp:Policy DOM element as two lists: PolicyAssertion objects and PolicyReference
 * objects. The lists are built at construction from the result of a deserializer bean. getAll and
 * getRecursive collect either list, optionally following resolved references into other policies.
 * resolve walks references depth-first with an explicit stack, fetching referenced policies from a
 * store, then binds each assertion to a definition found by its name. Mutators change both the
 * lists and the DOM element, and a read-only instance rejects them, and resolve, with
 * IllegalStateException.
 */
package org.ixretia.policy.technical;

import com.hp.ixretia.annotation.Nullable;
import com.hp.ixretia.spring.BeanFactoryHelper;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.CredentialsList;
import org.ixretia.http.OldURLHelper;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.assertion.Assertion;
import org.ixretia.policy.assertion.AssertionStore;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents a technical policy,
 * corresponding to a <code>&lt;wsp:Policy/&gt;</code> element. 
 */
public class TechnicalPolicy implements XMLSerializable, Serializable {

    private static final long serialVersionUID = -6394252399442951928L;

    private static final Log cat = LogFactory.getLog(TechnicalPolicy.class);

    /**
     * Base URI in effect before the root policy is entered; it is restored only when the root's
     * marker is popped at the end, so no href is ever resolved against it.
     */
    private static final URI MARK = URI.create("urn:--marker--");

    private Metadata metadata;
    /**
     * When true, parse wraps both lists as unmodifiable, and every mutator and resolve throw
     * before touching state.
     */
    private boolean readOnly;

    private static final String ASSERTION_ID_PREFIX = "wsp";

    /**
     * Looked up from the bean factory on each parse rather than held in a field.
     */
    private static TechnicalPolicyDataDeserializer getTechnicalPolicyDataParser() {
        return BeanFactoryHelper.getBean(TechnicalPolicyDataDeserializer.class);
    }


    /**
     * Shared by parse and addAssertion, so ids keep counting: after parsing two assertions (wsp_1,
     * wsp_2) the next added one is wsp_3. Removed ids are not reused.
     */
    private int nextId = 1;

    /**
     * DOM element that addAssertion, addPolicyReference and the remove methods edit, and that
     * serialize copies out.
     */
    private Element element;

    private List<PolicyAssertion> assertions = new ArrayList<PolicyAssertion>();

    private List<PolicyReference> policyReferences = new ArrayList<PolicyReference>();


    /**
     * Create a TechnicalPolicy instance. A TechnicalPolicy is read from the provided
     * element; its assertions and <code>wsp:PolicyReference</code> elements are parsed
     * but not resolved.
     * @param metadata Metadata instance associated with this policy.
     * @param policy Policy should be a &lt;wsp:Policy&gt; element.
     * @param readOnly True for a read only instance.
     * @throws XMLException In case of error parsing the supplied element.
     */
    public TechnicalPolicy(Metadata metadata, Element policy, boolean readOnly) throws XMLException {
        this.readOnly = readOnly;
        this.element = policy;
        this.metadata = metadata;

        // With no metadata the deserializer gets a null base URL.
        parse(metadata == null ? null : metadata.getURI());
    }

    /**
     * Parses a <code>&lt;wsp:Policy/&gt;</code> element.
     * @throws org.ixretia.xml.XMLException In case of error during parsing the element.
     */
    private void parse(@Nullable String uri) throws XMLException {
        final TechnicalPolicyDataDeserializer.ParseResult dataStruct = getTechnicalPolicyDataParser().deserialize(element, uri);

        // Create PolicyReferences.
        for (final TechnicalPolicyDataDeserializer.SubpolicyParseInfo subpolicy : dataStruct.getSubpolicies())
        {
            // References are created before assertions and receive no generated id.
            policyReferences.add(new PolicyReference(this, subpolicy.getElement()));
        }

        // Create PolicyAssertions.
        for (final TechnicalPolicyDataDeserializer.AssertionInstanceParseInfo assertion : dataStruct.getAssertionInstances())
        {
            String nid = ASSERTION_ID_PREFIX + '_' + (nextId++);
            this.assertions.add(new PolicyAssertion(this, assertion.getElement(), nid, readOnly));
        }

        // Wrapping happens only after both loops, because the loops still need to add to the
        // mutable lists.
        if (readOnly) {

            this.assertions = Collections.unmodifiableList(this.assertions);
            this.policyReferences = Collections.unmodifiableList(this.policyReferences);
        }


    }

    /**
     * Builds an empty, writable policy on a fresh document with new technical-policy metadata.
     */
    public TechnicalPolicy() {
        readOnly = false;
        element = DOMHelper.createElement(DOMHelper.createEmptyDocument(), null, PolicyConstants.Element.WSP_POLICY);
        metadata = new Metadata(Metadata.ArtifactType.TECHNICAL_POLICY);
        metadata.addProperty(Metadata.PM_DOMAIN_ID);
    }

    public Metadata getMetadata() {
        return metadata;
    }

    


    public List<PolicyAssertion> getAllAssertions(boolean traversePolicyReferences) {
        return getAll(false, traversePolicyReferences);
    }

    public List<PolicyReference> getAllPolicyReferences(boolean traversePolicyReferences) {
        return getAll(true, traversePolicyReferences);
    }

    /**
     * T is whatever the caller expects; the flag picks which list is actually collected. A null
     * visited set means only this policy is read. Seeding the set with this policy stops a
     * reference cycle from coming back to it.
     */
    private <T> List<T> getAll(boolean getPolicyReferences, boolean traversePolicyReferences) {

        List<T> result = new ArrayList<T>();

        Set<TechnicalPolicy> visitedPolicies;

        if (traversePolicyReferences) {

            visitedPolicies = new HashSet<TechnicalPolicy>();
            visitedPolicies.add(this);

        } else {
            visitedPolicies = null;
        }

        getRecursive(result, getPolicyReferences, visitedPolicies);

        return Collections.unmodifiableList(result);
    }


    public List<QName> getAllAssertionNames(boolean traversePolicyReferences) throws IllegalStateException {

        List<PolicyAssertion> assertions = getAllAssertions(traversePolicyReferences);

        // A set drops repeated names, so the returned list holds each QName once, in no guaranteed
        // order.
        Set <QName> names = new HashSet<QName>(assertions.size());

        for (PolicyAssertion a : assertions) {

            names.add(a.getName());
        }

        List<QName> list = new ArrayList<QName>(names.size());
        list.addAll(names);

        return Collections.unmodifiableList(list);
    }



    /**
     * Returns the assertions whose names have no definition in the store (empty when all resolve).
     * As a side effect it binds definitions and referenced policies onto this policy's objects and
     * those of every fetched policy.
     */
    public List<PolicyAssertion> resolve(AssertionStore assertionStore, TechnicalPolicyStore policyStore, CredentialsList credentials, boolean traversePolicyReferences) throws XMLException, CredentialsException, StoreException {

        if (readOnly) {

            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }



        if (cat.isDebugEnabled()) {cat.debug("resolve()");}

        List<PolicyAssertion> assertions = new LinkedList<PolicyAssertion>();   // The assertions found.


        // Entering a policy pushes its S2 flag and then the enclosing base URI, and its fetched
        // references go above them. Once all of those are handled, the URI is popped and the
        // enclosing policy's base URI and flag come back.
        final LinkedList<Object> stack = new LinkedList<Object>();  // The stack.
                                                                // Technical policies and URIs are on the stack.
        final Map<URI, TechnicalPolicy> technicalPolicies = new TreeMap<URI, TechnicalPolicy>();    // The technical policies for policy references.

        URI baseURI = MARK;  // The base URI of the following policy on the stack.

        boolean fromS2 = false; // Whether the current policy comes from S2.

        // Only the root is on the stack at the start; the loop ends once the root's own
        // Boolean/URI pair has been popped.
        stack.add(this);

        while (! stack.isEmpty()) {

            Object o = stack.removeLast();

            if (o instanceof URI) {

                if (cat.isDebugEnabled()) {cat.debug("   leaving TP " + baseURI);}

                baseURI = (URI) o;

                // The Boolean sits directly below its URI (pushed just before it), so it is popped
                // next.
                fromS2 = ((Boolean) stack.removeLast()).booleanValue();

                if (cat.isDebugEnabled()) {cat.debug("   back in TP " + baseURI);}

                continue;

            } else if (o instanceof TechnicalPolicy) {

                // A policy counts as coming from S2 when its metadata revision is above zero.
                fromS2 = ((TechnicalPolicy) o).getMetadata().getRevision() > 0;

                stack.add(Boolean.valueOf(fromS2));

                stack.add(baseURI);

                String u = ((TechnicalPolicy) o).getMetadata().getURI();

                try {

                    baseURI = (new URI(u)).normalize();

                } catch (URISyntaxException e) {

                    throw new StoreException(new L10n("technical-policy.uri-error").arg(u), e);
                }

                // The root is cached under its own URI, so a reference back to it reuses this
                // instance instead of fetching it.
                if (o == this) {

                    technicalPolicies.put(baseURI, this);
                }

                if (cat.isDebugEnabled()) {cat.debug("   diving to TP " + baseURI);}

            }

            // Reached only for TechnicalPolicy entries, because URI entries continue above.
            final TechnicalPolicy po = (TechnicalPolicy) o;

            if (po != null && stack != null) {

                if (cat.isDebugEnabled()) {cat.debug("      handling policy, stack now " + stack.size());}
            }

            final List<PolicyAssertion> al = po.getAssertions();

            // Assertions from every visited policy are gathered in visiting order, the root's
            // first.
            assertions.addAll(al);

            if (al != null && assertions != null) {

                if (cat.isDebugEnabled()) {cat.debug("         added " + al.size() + " assertions, now " + assertions.size());}
            }

            if (traversePolicyReferences) {

                for (final PolicyReference pr : po.getPolicyReferences()) {

                    final String href = pr.getReferencedPolicyURI();
                    final URI uri = baseURI.resolve(href).normalize();

                    if (cat.isDebugEnabled()) {cat.debug("         resolving policy " + uri);}

                    // The cache means each distinct URI is fetched and pushed at most once per
                    // call, which also ends reference cycles.
                    TechnicalPolicy tp = technicalPolicies.get(uri);

                    if (tp == null) {

                        String getURI = uri.toString();

                        final String scheme = uri.getScheme();

                        // Only relative hrefs inside a policy from S2, and only over http or
                        // https, are rewritten into the REST form before fetching.
                        if (fromS2 && (scheme.equals("http") || scheme.equals("https")) && (!URI.create(href).isAbsolute())) {

                            if (cat.isDebugEnabled()) {cat.debug("         is S2 resource");}

                            getURI = OldURLHelper.createRestURI(getURI, OldURLHelper.LEAVE_REVISION, OldURLHelper.LEAVE_TIMESTAMP,
                                    OldURLHelper.DATA | OldURLHelper.DESCRIPTOR | OldURLHelper.METADATA);
                        }

                        // A StoreException leaves tp null, so the reference stays unbound and the
                        // URI is not cached; a later reference to the same URI tries the fetch
                        // again.
                        try {

                            tp = policyStore.get(getURI, false, credentials);

                        } catch (StoreException e) {}     // Ignore unresolvable links.

                        if (tp != null) {

                            technicalPolicies.put(uri, tp);

                            stack.add(tp);

                            if (uri != null && stack != null) {

                                if (cat.isDebugEnabled()) {cat.debug("         added policy " + uri + ", stack now " + stack.size());}
                            }
                        }
                    }

                    // Binds the reference whether the policy came from the cache or from a fresh
                    // fetch.
                    if (tp != null) {

                        pr.setReferencedPolicy(tp);
                    }
                }
            }
        }

        if (assertions != null) {

            if (cat.isDebugEnabled()) {cat.debug("   looking up assertions (" + assertions.size() + ")");}
        }

        // Duplicate names collapse, so the store is searched once with each distinct QName.
        Set <QName> names = new HashSet<QName>(assertions.size());

        for (PolicyAssertion a : assertions) {

            names.add(a.getName());
        }

        final Map<QName, Assertion> n2a = assertionStore.searchByTemplate(names.toArray(new QName[names.size()]), false, credentials);

        List<PolicyAssertion> unresolved = new LinkedList<PolicyAssertion>();

        // Assertions sharing a name all receive the same definition object.
        for (PolicyAssertion a : assertions) {

            final Assertion d = n2a.get(a.getName());

            if (d == null) {

                unresolved.add(a);

                if (cat.isDebugEnabled()) {cat.debug("      unresolved assertion " + a);}

            } else {

                a.setAssertionDefinition(d);
            }
        }
        
        if (unresolved != null) {
            
            if (cat.isDebugEnabled()) {cat.debug("-> done, " + unresolved.size() + " unresolved assertion(s)");}
        }

        return unresolved;
    }


    public void serialize(Document ownerDocument, Element parent) throws XMLException {

        DOMHelper.importElement(ownerDocument, parent, element);
    }


    public boolean isReadOnly() {

        return readOnly;
    }


    /**
     * The new assertion is built against this policy's element with the next generated id, then
     * appended to the list.
     */
    public PolicyAssertion addAssertion(Assertion assertion, Map<String, String> parameters, int severity) throws IllegalStateException, XMLException {

        if (readOnly) {

            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }

        PolicyAssertion pa;

        pa = new PolicyAssertion(this, element, ASSERTION_ID_PREFIX + '_' + (nextId++), assertion, parameters, severity);
        
        assertions.add(pa);
        
        return pa;
    }


    public void removeAssertion(PolicyAssertion assertion) throws IllegalStateException, IllegalArgumentException {

        if (readOnly) {

            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }

        // The list is changed first; if the assertion is absent, the exception is thrown before
        // the DOM is touched.
        if (!assertions.remove(assertion)) {
            throw new IllegalArgumentException(new L10n("technical-policy.assertion-not-present").arg(assertion.getName()).getString());
        }

        // Detaching the element keeps serialize output in step with the list.
        element.removeChild(assertion.getElement());
    }


    public List<PolicyAssertion> getAssertions() {

        // A read-only list is already unmodifiable from parse, so it is returned as is; a writable
        // one gets a read-only view.
        return readOnly ? assertions : Collections.unmodifiableList(assertions);
    }


    <T> void getRecursive(List<T> result, boolean getPolicyReferences, Set<TechnicalPolicy> visitedPolicies) {

        // Adds this policy's chosen list to result, then, when traversing, recurses into each
        // referenced policy not yet visited. The traversal is depth-first in reference order.
        final List<?> what = getPolicyReferences ? policyReferences : assertions;

        for (Object aWhat : what) {
            // Unchecked cast; it is correct only because the caller's T matches the list selected
            // by the flag.
            result.add((T) aWhat);
        }

        if (visitedPolicies != null) {

            for (PolicyReference pr : policyReferences) {

                try {

                    // An IllegalStateException from getReferencedPolicy is swallowed and that
                    // reference skipped, so unbound references simply contribute nothing.
                    TechnicalPolicy tp = pr.getReferencedPolicy();

                    if (!visitedPolicies.contains(tp)) {

                        // Marked before recursing so that a cycle through tp stops at the second
                        // visit.
                        visitedPolicies.add(tp);
                        tp.getRecursive(result, getPolicyReferences, visitedPolicies);
                    }

                } catch (IllegalStateException e) {}
            }
        }
    }


    public PolicyReference addPolicyReference(String uri) throws IllegalStateException {

        if (readOnly) {

            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }

        // The new reference is created in this element's owner document under the policy element.
        final PolicyReference po = new PolicyReference(this, element.getOwnerDocument(), element, uri);
        policyReferences.add(po);

        return po;
    }


    public void removePolicyReference(PolicyReference policyReference) throws IllegalStateException, IllegalArgumentException {

        if (readOnly) {

            throw new IllegalStateException(new L10n("technical-policy.read-only").getString());
        }

        if (!policyReferences.remove(policyReference)) {
            throw new IllegalArgumentException(new L10n("technical-policy.reference-not-present").arg(policyReference.getReferencedPolicyURI()).getString());
        }

        element.removeChild(policyReference.getElement());
    }


    public List<PolicyReference> getPolicyReferences() {

        return 
            readOnly ? policyReferences : Collections.unmodifiableList(policyReferences);
    }



    /**
     * Equality and hashCode use only metadata, so two policies with equal metadata but different
     * assertions are equal. This matters to the HashSet of visited policies in getAll.
     */
    public boolean equals(Object obj) {
        if(obj == null) { return false; }
        if(obj == this) { return true; }
        if(obj.getClass() != getClass()) {
            return false;
        }
        TechnicalPolicy rhs = (TechnicalPolicy) obj;
        return new EqualsBuilder()
            .append(this.metadata, rhs.metadata)
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(metadata)
            .toHashCode();
    }


    public String toString() {

        final StringBuffer buf = new StringBuffer(256);

        buf.append("TechnicalPolicy");
        // Relies on the lists' own toString, which lists each element.
        buf.append(" assertions: ").append(assertions);
        buf.append(", references: ").append(policyReferences);

        return buf.toString();
    }





}
