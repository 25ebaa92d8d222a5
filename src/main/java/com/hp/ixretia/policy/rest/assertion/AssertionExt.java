/*
 * Copies every field of an assertion into a new AssertionImpl and attaches the Result the
 * assertion came from. AssertionXmlRepresentation needs that Result to rebuild a one-assertion
 * result document.
 */
package com.hp.ixretia.policy.rest.assertion;

import com.ixretia.policy.client.model.AssertionImpl;

import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Result;

public class AssertionExt extends AssertionImpl {

    private Result result;

    public AssertionExt(Assertion assertion, Result result) {
        super(assertion.getId(), assertion.getResultCode(), assertion.getSeverity(), assertion.getSeverityName(),
                assertion.isOptional(), assertion.getInstanceId(), assertion.getDefinition(), assertion.getTechnicalPolicy());
        // The error location, hint, stack trace and subcode are not constructor arguments, so they
        // are copied in a separate call.
        setErrorStuff(assertion.getErrorLocation(), assertion.getHint(), assertion.getStackTrace(), assertion.getSubcode());
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
