/*
 * One result within a validation, bundling its assertions and result code, its source, technical
 * policies and policy report, plus hints, stack traces and timing.
 */
package org.ixretia.policy.client.model;

import java.util.Date;
import java.util.List;

public interface Result {
    String getId();

    String getUuid();

    List<Assertion> getAssertions();

    ResultCode getResultCode();

    Resource getSource();

    List<Resource> getTechnicalPolicies();

    Resource getPolicyReport();

    List<String> getHints();

    List<String> getStackTraces();

    Date getStartTime();

    Date getEndTime();

    Date getLastModificationTime();
}
