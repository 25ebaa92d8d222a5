/*
 * Checks that localized strings come out in English: display names of validation result codes,
 * statuses and types, exception messages built from keyed templates with positional arguments, and
 * the text returned when a key has no entry.
 */
package org.ixretia.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.ixretia.policy.localization.HumanReadableStrings;

import java.util.Locale;

import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.xsdbuiltin.DateTime;
import org.ixretia.xml.xsdbuiltin.DateTimeException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LocalizationTest {

    @BeforeAll
    static void english() {
        // Sets the JVM-wide default locale before any test so the expected English texts match; it
        // stays set for later tests in the same run.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    void humanReadableNamesOfValidationValues() {
        assertEquals("Not compliant", HumanReadableStrings.getHumanReadableValidationResultCode(ResultCode.NOT_COMPLIANT).getString());
        assertEquals("Complete", HumanReadableStrings.getHumanReadableValidationStatus(Status.COMPLETE).toString());
        assertEquals("Policy report", HumanReadableStrings.getHumanReadableValidationType(Type.POLICY_REPORT).getString());
    }

    @Test
    void exceptionMessagesAreFilledInOrder() {
        // Arguments fill the template's placeholders in the order of the arg calls, a.xml first
        // and then xsd:foo.
        StoreException e = new StoreException(new L10n("assertion.parameter.cannot-resolve-type").arg("a.xml").arg("xsd:foo"));
        assertEquals("The assertion a.xml names the parameter type xsd:foo, which cannot be resolved.", e.getMessage());
        assertEquals("The XML cannot be parsed.", new XMLException(new L10n("xml.parse.error"), new RuntimeException()).getMessage());
        // The invalid date's message sits on the cause, and it shows the month as 2 rather than
        // 02.
        assertEquals("The date 2021-2-30 is not valid.",
                assertThrows(DateTimeException.class, () -> new DateTime("2021-02-30T00:00:00Z")).getCause().getMessage());
    }

    @Test
    void missingKeyGivesTheKeyItself() {
        // An unknown key comes back as the text itself, and its {0} stays unfilled even though an
        // argument was given.
        assertEquals("no such key {0}", new L10n("no such key {0}").arg("x").getString());
    }
}
