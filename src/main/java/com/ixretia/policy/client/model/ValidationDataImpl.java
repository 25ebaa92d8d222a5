/*
 * Records one validation run: its id and UUID, result code, status, type, three timestamps, an
 * optional hint and stack trace, and lists of sources, policy reports, technical policies and
 * results. One constructor takes only the four lists, for wrapping a single result as XML. A
 * second passes null hint and stack trace to the full constructor. restResults is the only field
 * with a setter and is not set by any constructor.
 */
package com.ixretia.policy.client.model;

import com.hp.ixretia.policy.rest.RestResource;

import java.util.Date;
import java.util.List;

import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;
import org.ixretia.policy.client.model.ValidationData;

public class ValidationDataImpl implements ValidationData {
    private String id;
    private String uuid;
    private ResultCode resultCode;
    private Status status;
    private Type type;

    private Date startTime;
    private Date endTime;
    private Date lastModificationTime;

    private String hint;
    private String stackTrace;


    private List<Resource> sources;
    private List<Resource> policyReports;
    private List<Resource> technicalPolicies;

    private List<Result> results;

    /**
     * This starts as null and changes only through setRestResults.
     */
    private List<RestResource<Result>> restResults;


    // used in ResultXmlRepresentation
    public ValidationDataImpl(List<Resource> sources, List<Resource> policyReports, List<Resource> technicalPolicies, List<Result> results) {
        // Only the four lists are assigned here, so id, uuid, result code, status, type, all
        // times, hint and stackTrace remain null.
        this.sources = sources;
        this.policyReports = policyReports;
        this.technicalPolicies = technicalPolicies;
        this.results = results;
    }

    public ValidationDataImpl(String id, String uuid, ResultCode resultCode, Status status, Type type,
                          Date startTime, Date endTime, Date lastModificationTime, List<Resource> sources,
                          List<Resource> policyReports, List<Resource> technicalPolicies,
                          List<Result> results) {
        // Passes null for hint and stackTrace, so their getters return null for validations built
        // this way.
        this(id, uuid, resultCode, status, type, startTime, endTime, lastModificationTime, sources, policyReports, technicalPolicies, results, null, null);
    }

    public ValidationDataImpl(String id, String uuid, ResultCode resultCode, Status status, Type type,
                          Date startTime, Date endTime, Date lastModificationTime, List<Resource> sources,
                          List<Resource> policyReports, List<Resource> technicalPolicies,
                          List<Result> results, String hint, String stackTrace) {
        this.id = id;
        this.uuid = uuid;
        this.resultCode = resultCode;
        this.status = status;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastModificationTime = lastModificationTime;

        this.hint = hint;
        this.stackTrace = stackTrace;


        // The lists are stored as passed, without copying, and may be null.
        this.sources = sources;
        this.policyReports = policyReports;
        this.technicalPolicies = technicalPolicies;

        this.results = results;
    }

    public List<Resource> getSources() {
        return sources;
    }

    public List<Resource> getTechnicalPolicies() {
        return technicalPolicies;
    }

    public List<Resource> getPolicyReports() {
        return policyReports;
    }

    public List<Result> getResults() {
        return results;
    }

    public String getId() {
        return id;
    }
    
    public String getUuid() {
        return uuid;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public Status getStatus() {
        return status;
    }

    public Type getType() {
        return type;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getLastModificationTime() {
        return lastModificationTime;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Returns null until setRestResults has been called, because no constructor assigns this
     * field.
     */
    public List<RestResource<Result>> getRestResults() {
        return restResults;
    }

    public void setRestResults(List<RestResource<Result>> restResults) {
        this.restResults = restResults;
    }
}
