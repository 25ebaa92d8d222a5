/*
 * Top-level view of one validation: its status, type, result code and timing, the per-result
 * breakdown, and the sources, technical policies and policy reports involved.
 */
package org.ixretia.policy.client.model;

import java.util.Date;
import java.util.List;

public interface ValidationData {

    ResultCode getResultCode();

    Status getStatus();

    Date getStartTime();

    Date getEndTime();

    Date getLastModificationTime();

    String getId();

    String getUuid();

    Type getType();

    String getStackTrace();


    List<Result> getResults();

    List<Resource> getSources();

    List<Resource> getTechnicalPolicies();

    List<Resource> getPolicyReports();

    String getHint();


}
