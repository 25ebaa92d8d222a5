/*
 * Records one policy result: its id and UUID, result code, start, end and last modification times,
 * source resource, technical policies, optional policy report, and assertions, plus optional hints
 * and stack traces. The shorter constructor passes null hints and stack traces to the full one.
 * The REST result classes read these getters to build metadata and the XML payload.
 */
package com.ixretia.policy.client.model;

import java.util.Date;
import java.util.List;

import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ResultCode;

public class ResultImpl implements Result {
	private String id;
	private String uuid;
	private ResultCode resultCode;
	
	private Date startTime;
	private Date endTime;
	/**
	 * This may be null, in which case ResultResource uses the current time as the update date.
	 */
	private Date lastModificationTime;
	
	private Resource source;
	private List<Resource> technicalPolicies;
	
	/**
	 * This may be null, in which case ResultXmlRepresentation passes a null list of policy
	 * reports.
	 */
	private Resource policyReport;
	
	private List<Assertion> assertions;	
	private List<String> hints;
    private List<String> stackTraces;
        
    public ResultImpl(String id, String uuid, ResultCode resultCode, Date startTime, Date endTime, Date lastModificationTime, Resource source, List<Resource> technicalPolicies, 
    				  Resource policyReport, List<Assertion> assertions) {
        // Results built this way return null, not empty lists, from getHints and getStackTraces.
        this(id, uuid, resultCode, startTime, endTime, lastModificationTime, source, technicalPolicies, policyReport, assertions, null, null);
    }

    public ResultImpl(String id, String uuid, ResultCode resultCode, Date startTime, Date endTime, Date lastModificationTime, Resource source, List<Resource> technicalPolicies, 
    				  Resource policyReport, List<Assertion> assertions, List<String> hints, List<String> stackTraces) {
        this.id = id;
        this.uuid = uuid;
        this.resultCode = resultCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.lastModificationTime = lastModificationTime;
        // The lists are kept by reference and never copied, so later changes the caller makes to
        // them show up through the getters.
        this.technicalPolicies = technicalPolicies;
        this.policyReport = policyReport;
        this.assertions = assertions;
        this.hints = hints;
        this.stackTraces = stackTraces;        
    }
    
    public String getId() {
        return id;
    }
    
    public String getUuid() {
        return uuid;
    }

    public List<Assertion> getAssertions() {
        return assertions;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public Resource getSource() {
        return source;
    }

    public List<Resource> getTechnicalPolicies() {
        return technicalPolicies;
    }

    public Resource getPolicyReport() {
        return policyReport;
    }

    public List<String> getHints() {
        return hints;
    }

    public List<String> getStackTraces() {
        return stackTraces;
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
}
