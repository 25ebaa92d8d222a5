/*
 * Round-trips validation reports through XmlHelper: builds an in-memory ValidationData tree of
 * resources, results and assertions, writes it with writeTo and parses it back with readFrom. The
 * assertions show which fields survive the trip and how some change, such as relative resource
 * URIs becoming absolute and the status not being read back. Two more tests cover a minimal report
 * with no children and input that is not a valid report.
 */
package com.ixretia.policy.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;
import org.ixretia.policy.client.model.ValidationData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XmlHelperTest {

    /**
     * Fixed instants ninety seconds apart, so times read back can be compared exactly with
     * assertEquals.
     */
    private static final Date START = new Date(1200000000000L);
    private static final Date END = new Date(1200000090000L);

    @BeforeAll
    static void english() {
        // Error message texts are compared in English below, so the locale is fixed once for the
        // class.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    void validationRoundTrip() throws IOException {
        // Source resource with a revision, UUID and timestamp; the other resources leave those
        // null to show that missing values stay missing.
        Resource source = new ResourceImpl("s", "http://localhost/repo/services/1", "uuid-s", "Orders", 3L, Resource.Role.SOURCE, START);
        // A relative URI; after reading it comes back absolute under the repository REST base, as
        // the assertion on the technical policy's URI shows.
        Resource policy = new ResourceImpl("p", "policies/2", null, "WS-I", null, Resource.Role.TECHNICAL_POLICY, null);
        Resource definition = new ResourceImpl("d", "http://localhost/repo/assertions/1", null, "Has docs", null, Resource.Role.ASSERTION, null);
        Resource report = new ResourceImpl("r", "http://localhost/repo/reports/1", null, "Report", null, Resource.Role.POLICY_REPORT, null);

        AssertionImpl failed = new AssertionImpl("1", ResultCode.NOT_COMPLIANT, 3, "High", false, "wsp:1", definition, policy);
        failed.setErrorStuff(new LocationImpl(source, "xpointer(/a)", 4, 7), "hint", null, null);
        AssertionImpl passed = new AssertionImpl("2", ResultCode.COMPLIANT, 0, "Optional", true, "wsp:2", definition, policy);
        // This result carries a report, both assertions and a hint; the next one has no report, no
        // end times and no assertions, to cover the empty branches.
        Result bad = new ResultImpl("u1", "u1", ResultCode.NOT_COMPLIANT, START, END, END, source, Arrays.asList(policy),
                report, Arrays.<Assertion>asList(failed, passed), Arrays.asList("look here"), null);
        Result good = new ResultImpl("u2", "u2", ResultCode.COMPLIANT, START, null, null, source, Arrays.asList(policy),
                null, Arrays.<Assertion>asList());
        ValidationData data = new ValidationDataImpl("v", "v-uuid", ResultCode.NOT_COMPLIANT, Status.COMPLETE, Type.COLLECTION,
                START, END, END, Arrays.asList(source), Arrays.asList(report), Arrays.asList(policy), Arrays.asList(bad, good));

        StringWriter xml = new StringWriter();
        // The third argument is passed as true; the check below prints the whole document on
        // failure to help diagnose it.
        XmlHelper.writeTo(xml, data, true);
        assertTrue(xml.toString().contains("line=\"4\""), xml.toString());
        ValidationData read = XmlHelper.readFrom(new StringReader(xml.toString()));

        assertEquals("v-uuid", read.getUuid());
        assertEquals(ResultCode.NOT_COMPLIANT, read.getResultCode());
        assertEquals(Type.COLLECTION, read.getType());
        // Status was set to COMPLETE but is not read back from the XML.
        assertNull(read.getStatus());
        assertEquals(START, read.getStartTime());
        assertEquals(END, read.getEndTime());
        assertEquals("Orders", read.getSources().get(0).getName());
        // Revision is a Long that may be null, so it is compared as a boxed value.
        assertEquals(Long.valueOf(3), read.getSources().get(0).getRevision());
        assertEquals("uuid-s", read.getSources().get(0).getUUID());
        assertEquals(Resource.Role.SOURCE, read.getSources().get(0).getRole());
        assertEquals("http://localhost:8080/ixretia/platform/rest/repository/policies/2", read.getTechnicalPolicies().get(0).getURI());
        // A resource written without a revision reads back with a null revision, not zero.
        assertNull(read.getTechnicalPolicies().get(0).getRevision());
        assertEquals("Report", read.getPolicyReports().get(0).getName());

        List<Result> results = read.getResults();
        assertEquals(2, results.size());
        Result first = results.get(0);
        assertEquals("u1", first.getUuid());
        assertEquals(END, first.getLastModificationTime());
        assertEquals("Orders", first.getSource().getName());
        assertEquals(Resource.Role.POLICY_REPORT, first.getPolicyReport().getRole());
        // Hints come back as a list of plain strings in their original order.
        assertEquals(Arrays.asList("look here"), first.getHints());
        Assertion a = first.getAssertions().get(0);
        assertEquals(ResultCode.NOT_COMPLIANT, a.getResultCode());
        assertEquals(3, a.getSeverity());
        assertEquals("High", a.getSeverityName());
        assertFalse(a.isOptional());
        assertEquals("wsp:1", a.getInstanceId());
        assertEquals("Has docs", a.getDefinition().getName());
        assertEquals(Resource.Role.ASSERTION, a.getDefinition().getRole());
        // The second assertion was created optional; this checks the flag is written for each
        // assertion, not only the first.
        assertTrue(first.getAssertions().get(1).isOptional());
        assertEquals(ResultCode.COMPLIANT, results.get(1).getResultCode());
        // A result written without a report reads back with a null report rather than an empty
        // placeholder.
        assertNull(results.get(1).getPolicyReport());
    }

    @Test
    void validationWithoutSourcesOrResultsReadsBack() throws IOException {
        // The code attribute uses the short form OK, which maps to COMPLIANT; with no source or
        // result children the lists come back empty, not null.
        ValidationData read = XmlHelper.readFrom(new StringReader(
                "<validation xmlns='http://ixretia.com/2007/10/soa/policy/report' code='OK' type='ADHOC'/>"));
        assertEquals(ResultCode.COMPLIANT, read.getResultCode());
        assertTrue(read.getSources().isEmpty());
        assertTrue(read.getResults().isEmpty());
    }

    @Test
    void refusesWhatIsNotAReport() {
        // Text that is not XML surfaces as an IOException whose message starts with a fixed prefix
        // followed by the parser's detail.
        IOException e = assertThrows(IOException.class, () -> XmlHelper.readFrom(new StringReader("no report")));
        assertTrue(e.getMessage().startsWith("The validation report cannot be read: "), e.getMessage());
        // A code that no ResultCode recognises is refused with an IllegalArgumentException whose
        // message shows a number rather than the attribute text.
        IllegalArgumentException running = assertThrows(IllegalArgumentException.class, () -> XmlHelper.readFrom(new StringReader(
                "<validation xmlns='http://ixretia.com/2007/10/soa/policy/report' code='Running' type='ADHOC'/>")));
        assertEquals("Unknown result code: 5", running.getMessage());
    }
}
