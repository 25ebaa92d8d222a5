/*
 * Checks the REST resource classes on one fixed sample: a validation holding a failing result,
 * with a failed and an optional assertion, and a compliant result with none. The sample lives in
 * static fields built once in the BeforeAll method, and the tests only read it. Each test wraps
 * sample objects in a resource and checks its metadata. Round-trip tests write the first
 * representation to XML with get and parse it into an empty resource with put. Refusal tests feed
 * a resource XML that holds two results or two assertions.
 */
package com.hp.ixretia.policy.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ixretia.policy.rest.assertion.AssertionCollectionResource;
import com.hp.ixretia.policy.rest.assertion.AssertionExt;
import com.hp.ixretia.policy.rest.assertion.AssertionHelper;
import com.hp.ixretia.policy.rest.assertion.AssertionResource;
import com.hp.ixretia.policy.rest.result.ResultCollectionResource;
import com.hp.ixretia.policy.rest.result.ResultResource;
import com.hp.ixretia.policy.rest.validation.ValidationCollectionResource;
import com.hp.ixretia.policy.rest.validation.ValidationResource;
import com.ixretia.policy.client.model.AssertionImpl;
import com.ixretia.policy.client.model.LocationImpl;
import com.ixretia.policy.client.model.ResourceImpl;
import com.ixretia.policy.client.model.ResultImpl;
import com.ixretia.policy.client.model.ValidationDataImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.hp.symphony.rest.resource.meta.DocumentMetadata;
import org.hp.symphony.rest.resource.meta.model.CategoryBean;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;
import org.ixretia.policy.client.model.ValidationData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RestResourcesTest {

    /**
     * END is one minute after START.
     */
    private static final Date START = new Date(1200000000000L);
    private static final Date END = new Date(1200000060000L);

    private static Resource source = new ResourceImpl("s", "http://localhost/repo/s", "u-s", "Orders", 1L, Resource.Role.SOURCE, null);
    private static Resource policy = new ResourceImpl("p", "http://localhost/repo/p", null, "WS-I", null, Resource.Role.TECHNICAL_POLICY, null);
    private static Resource definition = new ResourceImpl("d", "http://localhost/repo/d", null, "Has docs", null, Resource.Role.ASSERTION, null);
    /**
     * Set in sample rather than at declaration, because the failed assertion needs setErrorStuff
     * after construction and bad needs both assertions.
     */
    private static AssertionImpl failed;
    private static AssertionImpl optional;
    private static Result bad;
    private static Result good;
    private static ValidationData validation;

    @BeforeAll
    static void sample() {
        // English locale, so titles and labels compare as English text.
        Locale.setDefault(Locale.ENGLISH);
        failed = new AssertionImpl("1", ResultCode.NOT_COMPLIANT, 3, "High", false, "wsp:1", definition, policy);
        // assertionEntry looks for the 4 of this location and the message fix it in the XML.
        failed.setErrorStuff(new LocationImpl(source, "xpointer(/a)", 4, 7), "fix it", null, null);
        optional = new AssertionImpl("2", ResultCode.COMPLIANT, 0, "Optional", true, "wsp:2", definition, policy);
        // bad lists failed before optional, so failed is entry 0 and optional entry 1 wherever
        // order matters.
        bad = new ResultImpl("r1", "u-r1", ResultCode.NOT_COMPLIANT, START, END, null, source, Arrays.asList(policy),
                null, Arrays.<Assertion>asList(failed, optional));
        good = new ResultImpl("r2", "u-r2", ResultCode.COMPLIANT, START, END, END, source, Arrays.asList(policy),
                null, new ArrayList<Assertion>());
        validation = new ValidationDataImpl("v1", "u-v1", ResultCode.NOT_COMPLIANT, Status.COMPLETE, Type.ADHOC,
                START, END, END, Arrays.asList(source), null, Arrays.asList(policy), Arrays.asList(bad, good));
    }

    /**
     * Serializes the first representation, as a GET answer would be.
     */
    private static String get(DocumentResource<?> resource) throws IOException {
        StringWriter writer = new StringWriter();
        resource.getRepresentations().get(0).to(writer);
        return writer.toString();
    }

    /**
     * Parses XML into the resource through the same representation, as a PUT body would be.
     */
    private static void put(DocumentResource<?> resource, String xml) throws IOException {
        resource.getRepresentations().get(0).from(new StringReader(xml));
    }

    /**
     * Keeps category order, so the assertions check order as well as terms.
     */
    private static List<String> terms(DocumentMetadata metadata) {
        List<String> terms = new ArrayList<String>();
        for (CategoryBean category : metadata.getCategories()) {
            terms.add(category.getScheme() + "=" + category.getTerm());
        }
        return terms;
    }

    @Test
    void validationEntry() throws IOException {
        // true asks for inlined content, checked below; resultEntry passes false and sees the
        // opposite.
        ValidationResource resource = new ValidationResource(validation, true);
        DocumentMetadata meta = resource.getMetadata();
        assertEquals("Validation v1", meta.getTitle().getText());
        // The id is urn:uuid: followed by the uuid, not the short id.
        assertEquals("urn:uuid:u-v1", meta.getId());
        assertEquals(START, meta.getPublishedOnDate());
        assertEquals(END, meta.getUpdatedOnDate());
        // Three categories in fixed order, code, status and type, each enum written in lower case.
        assertEquals(Arrays.asList("urn:com:hp:ixretia.policy:validation-result:code=not_compliant",
                "urn:com:hp:ixretia.policy:validation:status=complete", "urn:com:hp:ixretia.policy:validation:type=adhoc"), terms(meta));
        assertTrue(meta.isContentInlined());

        ValidationResource put = new ValidationResource();
        // A round trip: the XML of a GET is read back as a PUT body.
        put(put, get(resource));
        assertEquals("u-v1", put.getData().getUuid());
        assertEquals(2, put.getData().getResults().size());
        // the validation form leaves the assertions out
        assertTrue(put.getData().getResults().get(0).getAssertions().isEmpty());
    }

    @Test
    void resultEntry() throws IOException {
        ResultResource resource = new ResultResource(bad, false);
        DocumentMetadata meta = resource.getMetadata();
        assertEquals("Validation result r1", meta.getTitle().getText());
        assertEquals("urn:uuid:u-r1", meta.getId());
        // A result carries only its code as a category.
        assertEquals(Arrays.asList("urn:com:hp:ixretia.policy:validation-result:code=not_compliant"), terms(meta));
        assertFalse(meta.isContentInlined());

        ResultResource put = new ResultResource();
        put(put, get(resource));
        assertEquals("u-r1", put.getData().getUuid());
        assertEquals(2, put.getData().getAssertions().size());
        // The source resource survives the round trip, name included.
        assertEquals("Orders", put.getData().getSource().getName());
    }

    @Test
    void resultRepresentationRefusesOtherThanOneResult() throws IOException {
        // The validation form of the sample holds two results.
        String two = get(new ValidationResource(validation, false));
        // A result body must hold exactly one result; two make put throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> put(new ResultResource(), two));
    }

    @Test
    void assertionEntry() throws IOException {
        // AssertionExt pairs the assertion with the result it belongs to; the result is also
        // passed on its own.
        AssertionResource resource = new AssertionResource(bad, new AssertionExt(failed, bad), false);
        DocumentMetadata meta = resource.getMetadata();
        assertEquals("Assertion 1", meta.getTitle().getText());
        // The id joins the err prefix, which a not compliant assertion gets, with its id 1.
        assertEquals("urn:com:hp:ixretia.policy:assertions:err:1", meta.getId());
        assertEquals(Arrays.asList("urn:com:hp:ixretia.policy:validation-result:code=not_compliant",
                "urn:com:hp:ixretia.policy:assertion:severity=3"), terms(meta));

        String xml = get(resource);
        // The XML is passed as the failure message, so a mismatch shows the whole document.
        assertTrue(xml.contains("line=\"4\"") && xml.contains("fix it"), xml);
        AssertionResource put = new AssertionResource();
        put(put, xml);
        assertEquals("wsp:1", put.getData().getInstanceId());
        // The read-back assertion keeps its policy instance id and the name of the policy
        // resource.
        assertEquals("WS-I", put.getData().getTechnicalPolicy().getName());
    }

    @Test
    void optionalAssertionIsResolvable() {
        DocumentMetadata meta = new AssertionResource(bad, new AssertionExt(optional, bad), true).getMetadata();
        // An optional compliant assertion gets the ok prefix.
        assertEquals("urn:com:hp:ixretia.policy:assertions:ok:2", meta.getId());
        // Its third category carries the term optional.
        assertEquals("optional", meta.getCategories().get(2).getTerm());
    }

    @Test
    void assertionRepresentationRefusesOtherThanOneAssertion() throws IOException {
        String twoAssertions = get(new ResultResource(bad, false));
        // Neither two assertions nor two results are accepted as one assertion.
        assertThrows(RuntimeException.class, () -> put(new AssertionResource(), twoAssertions));
        String twoResults = get(new ValidationResource(validation, false));
        assertThrows(RuntimeException.class, () -> put(new AssertionResource(), twoResults));
    }

    @Test
    void collections() {
        // Collections read their members from a supplier.
        ValidationCollectionResource validations = new ValidationCollectionResource(() -> Arrays.asList(validation));
        assertEquals("urn:com:hp:ixretia.policy:validations", validations.getMetadata().getId());
        assertEquals("Validations", validations.getMetadata().getTitle().getText());
        // Collection entries are not inlined.
        assertFalse(validations.getEntries().get(0).getMetadata().isContentInlined());

        ResultCollectionResource results = new ResultCollectionResource(() -> Arrays.asList(good, bad));
        assertEquals("urn:com:hp:ixretia.policy:validation-results", results.getMetadata().getId());
        // Entries keep the supplier's order, good before bad, and use the urn:uuid ids.
        assertEquals("urn:uuid:u-r2", results.getEntries().get(0).getMetadata().getId());
        assertEquals("urn:uuid:u-r1", results.getEntries().get(1).getMetadata().getId());

        AssertionCollectionResource assertions = new AssertionCollectionResource(bad, () -> bad.getAssertions());
        assertEquals("Assertions", assertions.getMetadata().getTitle().getText());
        assertEquals(2, assertions.getEntries().size());
        // The second assertion's entry is published at START, the result's start, though
        // AssertionImpl was built without a date.
        assertEquals(START, assertions.getEntries().get(1).getMetadata().getPublishedOnDate());
    }

    @Test
    void assertionIds() {
        assertEquals("ok", AssertionHelper.getPrefix(optional));
        assertEquals("err", AssertionHelper.getPrefix(failed));
        // ERROR gives unknown, while COMPLIANT and NOT_COMPLIANT above give ok and err.
        assertEquals("unknown", AssertionHelper.getPrefix(new AssertionImpl("3", ResultCode.ERROR, 0, "", false, "", null, null)));
        // The number after the prefix is parsed as a Long.
        assertEquals(Long.valueOf(42), AssertionHelper.getIdWithOkPrefix("ok-42"));
        assertEquals(Long.valueOf(7), AssertionHelper.getIdWithErrPrefix("err-7"));
        // A prefix that does not match gives null rather than the number.
        assertNull(AssertionHelper.getIdWithErrPrefix("ok-7"));
    }
}
