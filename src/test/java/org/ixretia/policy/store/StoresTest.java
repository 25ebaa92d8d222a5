/*
 * Exercises the file-backed assertion and technical-policy stores against two temporary
 * directories filled before each test. Assertion definitions are wrapped in a resource envelope
 * whose descriptor carries the name, description and vendor that searches read, while policies are
 * plain wsp:Policy documents. Policy 1.xml holds an optional MaxSize and a relative reference to
 * 2.xml, which holds a Signed assertion with severity 3 and an x:Unknown element no definition
 * covers. Resolving 1.xml therefore yields three assertions, with one left unresolved. The tests
 * cover fetching by relative and absolute URI, search, save, delete, caching, severities and
 * parameters.
 */
package org.ixretia.policy.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixretia.policy.Configuration;
import com.ixretia.policy.store.ResourceCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.hp.ixretia.http.CredentialsList;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.Property;
import org.ixretia.policy.SearchParameters;
import org.ixretia.policy.SearchResult;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.assertion.Assertion;
import org.ixretia.policy.assertion.AssertionStore;
import org.ixretia.policy.assertion.ParameterDefinition;
import org.ixretia.policy.technical.PolicyAssertion;
import org.ixretia.policy.technical.PolicyReference;
import org.ixretia.policy.technical.TechnicalPolicy;
import org.ixretia.policy.technical.TechnicalPolicyStore;
import org.ixretia.policy.util.TechnicalPoliciesUtil;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class StoresTest {

    static final String PM = "http://ixretia.com/2005/10/soa/policy";
    static final String WSP = "http://schemas.xmlsoap.org/ws/2004/09/policy";
    static final QName MAX_SIZE = new QName("urn:x", "MaxSize");
    static final QName SIGNED = new QName("urn:x", "Signed");
    /**
     * An empty credentials list is passed to every store call.
     */
    static final CredentialsList CRED = new CredentialsList();

    /**
     * Builds an assertion definition: the template element, parameter declarations passed as raw
     * XML, an English bundle with one title string, and a validation part holding x:Check.
     */
    static String definition(String template, String params) {
        return "<pm:Assertion xmlns:pm='" + PM + "' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:x='urn:x'>"
                + "<pm:Template>" + template + "</pm:Template>" + params
                + "<pm:Bundle xml:lang='en'><pm:String Key='title'>Title</pm:String></pm:Bundle>"
                + "<pm:Validation><x:Check/></pm:Validation></pm:Assertion>";
    }

    /**
     * Wraps data in a resource document whose descriptor element is named by artifact and carries
     * the name, the description and the vendor acme that the property search matches.
     */
    static String envelope(String artifact, String name, String description, String data) {
        return "<rest:resource xmlns:rest='http://ixretia.com/2005/05/soa/resource'"
                + " xmlns:a='http://ixretia.com/2005/05/soa/model/artifact'"
                + " xmlns:pg='http://ixretia.com/2005/05/soa/model/propertyGroup'"
                + " xmlns:p='http://ixretia.com/2005/05/soa/model/property'>"
                + "<rest:descriptor><a:" + artifact + "><pg:nameGroup><p:name>" + name + "</p:name></pg:nameGroup>"
                + "<pg:descriptionGroup><p:description>" + description + "</p:description></pg:descriptionGroup>"
                + "<p:vendor>acme</p:vendor></a:" + artifact + "></rest:descriptor>"
                + "<rest:data representation='xmldata'><rest:xmlData>" + data + "</rest:xmlData></rest:data></rest:resource>";
    }

    Path assertions;
    Path policies;

    /**
     * Gives the absolute file URI a store is expected to report for a file in dir.
     */
    static String uri(Path dir, String file) {
        return new File(dir.toFile(), file).toURI().toString();
    }

    static void write(Path file, String xml) throws Exception {
        Files.write(file, xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * TempDir supplies a new directory for each test, so saves and deletes in one test leave no
     * files for another.
     */
    @BeforeEach
    void sampleStores(@TempDir Path dir) throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        assertions = Files.createDirectory(dir.resolve("assertions"));
        policies = Files.createDirectory(dir.resolve("policies"));
        write(assertions.resolve("1.xml"), envelope("assertionArtifact", "Max size", "Limits the message size",
                definition("<x:MaxSize Limit='10'/>", "<pm:Parameter Name='limit' XPointer='xpointer(@Limit)' Type='xsd:int'/>")));
        write(assertions.resolve("2.xml"), envelope("assertionArtifact", "Signed", "Messages are signed",
                definition("<x:Signed/>", "")));
        // Limit 20 here differs from the template's 10, and wsp:Optional marks the assertion
        // optional; the reference URI is relative to this policy.
        write(policies.resolve("1.xml"), "<wsp:Policy xmlns:wsp='" + WSP + "' xmlns:x='urn:x'>"
                + "<x:MaxSize Limit='20' wsp:Optional='true'/><wsp:PolicyReference URI='2.xml'/></wsp:Policy>");
        // x:Unknown has no assertion definition, so it is what resolving is expected to leave
        // unresolved.
        write(policies.resolve("2.xml"), "<wsp:Policy xmlns:wsp='" + WSP + "' xmlns:x='urn:x' xmlns:pm='" + PM + "'>"
                + "<x:Signed pm:Severity='3'/><x:Unknown/></wsp:Policy>");
    }

    AssertionStore assertionStore() throws StoreException {
        // The directory URI is the store's base; relative names such as 1.xml are resolved against
        // it.
        return AssertionStore.getInstance(assertions.toUri().toString());
    }

    TechnicalPolicyStore policyStore() throws StoreException {
        return TechnicalPolicyStore.getInstance(policies.toUri().toString());
    }

    @Test
    void assertionStoreGetsAndSearches() throws Exception {
        AssertionStore store = assertionStore();
        Assertion byRelative = store.get("1.xml", false, CRED);
        assertEquals("Max size", byRelative.getMetadata().getName());
        assertEquals(MAX_SIZE, byRelative.getTemplateQName());
        // The metadata reports the absolute file URI, not the relative name used to fetch it.
        assertEquals(uri(assertions, "1.xml"), byRelative.getMetadata().getURI());
        assertEquals(MAX_SIZE, store.get(uri(assertions, "1.xml"), true, CRED).getTemplateQName());

        SearchParameters byName = new SearchParameters();
        byName.setNameSearchString("Max size");
        // The second name string is the one the search is expected to use, since the first result
        // must be Signed.
        byName.setNameSearchString("Signed");
        assertEquals("Signed", store.search(byName, CRED).getResults().get(0).getName());
        SearchParameters byDescription = new SearchParameters();
        // The leading asterisk lets the pattern match "Limits the message size"; the next search
        // shows that the plain word size matches nothing, so patterns must match the whole
        // description.
        byDescription.setDescriptionSearchString("*size");
        assertEquals("Max size", store.search(byDescription, CRED).getResults().get(0).getName());
        SearchParameters exact = new SearchParameters();
        exact.setDescriptionSearchString("size");
        assertTrue(store.search(exact, CRED).getResults().isEmpty());
        SearchParameters byProperty = new SearchParameters();
        byProperty.addProperty(new Property(new QName("http://ixretia.com/2005/05/soa/model/property", "vendor"), "acme"));
        assertEquals(2, store.search(byProperty, CRED).getResults().size());
        // Criteria combine: vendor acme matches both definitions, and adding the name narrows the
        // results to one.
        byProperty.setNameSearchString("Signed");
        assertEquals(1, store.search(byProperty, CRED).getResults().size());

        Map<QName, Assertion> found = store.searchByTemplate(new QName[] {SIGNED, MAX_SIZE}, true, CRED);
        assertEquals(2, found.size());
        // With the array form and true, a template without a definition raises an error naming it;
        // the single-template form with false returns null instead.
        StoreException missing = assertThrows(StoreException.class,
                () -> store.searchByTemplate(new QName[] {new QName("urn:x", "None")}, true, CRED));
        assertEquals("No assertion definition has the template {urn:x}None.", missing.getMessage());
        assertNull(store.searchByTemplate(new QName("urn:x", "None"), false, CRED));
    }

    @Test
    void defaultStoresComeFromTheSettings() throws Exception {
        // The default store URI comes from this system property; clearing it in finally keeps it
        // from reaching other tests.
        System.setProperty(Configuration.PROPERTY_DEFAULT_ASSERTION_STORE_URI, assertions.toUri().toString());
        try {
            assertEquals("Signed", AssertionStore.getInstance().get("2.xml", true, CRED).getMetadata().getName());
        } finally {
            System.clearProperty(Configuration.PROPERTY_DEFAULT_ASSERTION_STORE_URI);
        }
    }

    @Test
    void assertionStoreSavesAndDeletes() throws Exception {
        AssertionStore store = assertionStore();
        Assertion a = store.get("2.xml", false, CRED);
        a.getMetadata().setDescription("Every message is signed");
        // Saving an assertion fetched from the store writes back to the URI it came from and
        // returns that URI.
        assertEquals(a.getMetadata().getURI(), store.save(a, true, CRED));
        assertEquals("Every message is signed", store.get("2.xml", false, CRED).getMetadata().getDescription());

        // A relative target name is resolved against the store's base, so 5.xml lands in the
        // assertions directory.
        String uri = store.saveAs(a, "5.xml", true, CRED);
        assertEquals(uri(assertions, "5.xml"), uri);
        assertEquals(SIGNED, store.get(uri, false, CRED).getTemplateQName());
        store.delete(uri, true, CRED);
        assertFalse(new File(assertions.toFile(), "5.xml").exists());
        // On Linux, writes to /dev/full fail for lack of space, and the store reports that failure
        // with a general input or output message.
        StoreException full = assertThrows(StoreException.class, () -> store.saveAs(a, "file:/dev/full", true, CRED));
        assertEquals("An input or output error occurred.", full.getMessage());
    }

    @Test
    void newAssertionIsSavedIntoAFreshStore(@TempDir Path fresh) throws Exception {
        Document doc = DOMHelper.createEmptyDocument();
        Element template = DOMHelper.createElement(doc, null, MAX_SIZE);
        DOMHelper.setAttribute(template, new QName("Limit"), "5");
        Assertion a = new Assertion();
        a.setTemplate(template);
        a.addParameterDefinition(new ParameterDefinition("limit", null, "xpointer(@Limit)", null,
                new QName("http://www.w3.org/2001/XMLSchema", "int"), null, false));
        a.getMetadata().setName("Max size");
        // The default value is read from the template through the parameter's XPointer: attribute
        // Limit holds 5, so limit maps to 5.
        assertEquals(Collections.singletonMap("limit", "5"), a.getDefaultParameterValues());

        AssertionStore store = AssertionStore.getInstance(fresh.toUri().toString());
        String uri = store.save(a, true, CRED);
        // An empty store names the first saved file 1.xml.
        assertEquals(uri(fresh, "1.xml"), uri);
        Assertion read = store.get(uri, false, CRED);
        assertEquals("Max size", read.getMetadata().getName());
        assertEquals("limit", read.getParameterDefinitions().get(0).getName());
        assertEquals("5", read.getDefaultParameterValues().get("limit"));

        // The same directory without its trailing slash names the same store, and the next save is
        // expected to get 2.xml because 1.xml now exists.
        String slashless = fresh.toUri().toString().replaceAll("/$", "");
        assertEquals(uri(fresh, "2.xml"), AssertionStore.getInstance(slashless).save(a, true, CRED));
    }

    @Test
    void storeErrors() throws Exception {
        AssertionStore store = assertionStore();
        StoreException noStore = assertThrows(StoreException.class, () -> store.get("ftp://example.org/1.xml", false, CRED));
        // The ftp scheme has no store, and the message names the URI.
        assertEquals("No store handles the URI ftp://example.org/1.xml.", noStore.getMessage());

        Assertion cached = store.get("1.xml", true, CRED);
        // An assertion fetched with the flag set to true is expected to be refused when saved
        // back.
        assertThrows(StoreException.class, () -> store.save(cached, true, CRED));

        // A policy document placed in the assertion directory is not an assertion definition, so
        // reading it raises XMLException.
        write(assertions.resolve("9.xml"), "<wsp:Policy xmlns:wsp='" + WSP + "'/>");
        assertThrows(XMLException.class, () -> store.get("9.xml", false, CRED));
    }

    @Test
    void policyIsResolvedThroughItsReferences() throws Exception {
        TechnicalPolicy policy = policyStore().get("1.xml", false, CRED);
        // Resolving with true follows the reference to 2.xml and returns the assertions that match
        // no definition, here only x:Unknown.
        List<PolicyAssertion> unresolved = policy.resolve(assertionStore(), policyStore(), CRED, true);
        assertEquals(1, unresolved.size());
        assertEquals(new QName("urn:x", "Unknown"), unresolved.get(0).getName());

        List<PolicyAssertion> all = policy.getAllAssertions(true);
        // Three: MaxSize from 1.xml, then Signed and Unknown from the referenced 2.xml.
        assertEquals(3, all.size());
        PolicyAssertion maxSize = all.get(0);
        assertEquals("Max size", maxSize.getAssertionDefinition().getMetadata().getName());
        // Parameters come from the policy's own element, Limit 20, not from the template's default
        // of 10.
        assertEquals(Collections.singletonMap("limit", "20"), maxSize.getParameters());
        // wsp:Optional maps to OPTIONAL_SEVERITY, while Signed carries pm:Severity 3 in 2.xml.
        assertEquals(PolicyAssertion.OPTIONAL_SEVERITY, maxSize.getSeverity());
        assertEquals(3, all.get(1).getSeverity());
        assertEquals("Signed", all.get(1).getAssertionDefinition().getMetadata().getName());

        PolicyReference reference = policy.getPolicyReferences().get(0);
        // getReferencedPolicy is expected to throw IllegalStateException once the URI has been
        // changed after resolving.
        reference.setReferencedPolicyURI("1.xml");
        assertThrows(IllegalStateException.class, reference::getReferencedPolicy);
    }

    @Test
    void severityAndParametersAreWritten() throws Exception {
        TechnicalPolicy policy = policyStore().get("1.xml", false, CRED);
        policy.resolve(assertionStore(), policyStore(), CRED, false);
        PolicyAssertion maxSize = policy.getAssertions().get(0);
        maxSize.setParameters(Collections.singletonMap("limit", "30"));
        // setParameters writes through to the policy's DOM element, so Limit becomes 30 on that
        // same element.
        Element e = maxSize.getElement();
        assertEquals("30", e.getAttribute("Limit"));
        assertEquals("true", e.getAttributeNS(WSP, "Optional"));

        maxSize.setSeverity(3);
        // Severity 3 replaces wsp:Optional with pm:Severity; as in DOM, getAttributeNS gives an
        // empty string for a missing attribute.
        assertEquals("", e.getAttributeNS(WSP, "Optional"));
        assertEquals("3", e.getAttributeNS(PM, "Severity"));
        maxSize.setSeverity(PolicyAssertion.DEFAULT_SEVERITY);
        // DEFAULT_SEVERITY is written as neither attribute.
        assertFalse(e.hasAttributeNS(PM, "Severity") || e.hasAttributeNS(WSP, "Optional"));
    }

    @Test
    void newPolicyIsBuiltSavedAndRead(@TempDir Path fresh) throws Exception {
        Assertion maxSize = assertionStore().get("1.xml", true, CRED);
        Assertion signed = assertionStore().get("2.xml", true, CRED);
        TechnicalPolicy policy = new TechnicalPolicy();
        policy.getMetadata().setName("Fresh");
        // addAssertion takes the definition, the parameter values and the severity; the Signed
        // assertion and the gone.xml reference are removed again, so only one of each is saved.
        PolicyAssertion limit = policy.addAssertion(maxSize, Collections.singletonMap("limit", "7"), 3);
        PolicyAssertion sign = policy.addAssertion(signed, new HashMap<String, String>(), PolicyAssertion.DEFAULT_SEVERITY);
        policy.removeAssertion(sign);
        PolicyReference gone = policy.addPolicyReference("gone.xml");
        PolicyReference kept = policy.addPolicyReference("old.xml");
        policy.removePolicyReference(gone);
        // An absolute URI lets the reference resolve from the fresh store, which has no 2.xml of
        // its own.
        kept.setReferencedPolicyURI(uri(policies, "2.xml"));
        assertEquals(Collections.singletonMap("limit", "7"), limit.getParameters());

        TechnicalPolicyStore store = TechnicalPolicyStore.getInstance(fresh.toUri().toString());
        String uri = store.save(policy, true, CRED);
        assertEquals(uri(fresh, "1.xml"), uri);
        TechnicalPolicy read = store.get(uri, false, CRED);
        assertEquals("Fresh", read.getMetadata().getName());
        assertEquals(1, read.getAssertions().size());
        assertEquals(3, read.getAssertions().get(0).getSeverity());
        assertEquals(1, read.getPolicyReferences().size());
        // One unresolved, x:Unknown from the referenced policy, and three in all: MaxSize plus
        // Signed and Unknown from 2.xml.
        assertEquals(1, read.resolve(assertionStore(), store, CRED, true).size());
        assertEquals(3, read.getAllAssertions(true).size());

        SearchParameters byName = new SearchParameters();
        byName.setNameSearchString("Fresh");
        SearchResult<Metadata> found = store.search(byName, CRED);
        // search returns metadata, and its URI is the one save returned.
        assertEquals(uri, found.getResults().get(0).getURI());
        store.delete(uri, true, CRED);
        assertFalse(new File(fresh.toFile(), "1.xml").exists());
    }

    @Test
    void assertionsOfPoliciesAreCollected() throws Exception {
        TechnicalPolicy policy = policyStore().get("1.xml", false, CRED);
        policy.resolve(assertionStore(), policyStore(), CRED, true);
        TechnicalPolicy second = policy.getPolicyReferences().get(0).getReferencedPolicy();
        // Three for 1.xml with its referenced policy; passing both policies still gives three, so
        // the second policy's assertions are not counted twice, while 2.xml alone gives two.
        assertEquals(3, TechnicalPoliciesUtil.getTechnicalPolicyAssertions(policy).size());
        assertEquals(3, TechnicalPoliciesUtil.getTechnicalPoliciesAssertions(java.util.Arrays.asList(policy, second)).size());
        assertEquals(2, TechnicalPoliciesUtil.getTechnicalPolicyAssertions(second).size());
    }

    @Test
    void definitionsAreCachedByTemplate() throws Exception {
        Assertion a = assertionStore().get("1.xml", true, CRED);
        String base = assertions.toUri().toString();
        // The cache is keyed by template QName and base URI; it returns the very instance stored,
        // and invalidating removes it.
        ResourceCache.updateAssertion(a, base);
        assertSame(a, ResourceCache.getAssertionByQName(MAX_SIZE, base));
        ResourceCache.invalidateAssertion(MAX_SIZE, base);
        assertNull(ResourceCache.getAssertionByQName(MAX_SIZE, base));
    }
}
