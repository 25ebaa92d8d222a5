/*
 * Holds the outcome of one assertion. The constructor fixes its identity, result code, severity
 * and severity name, optional flag, instance id, and its definition and technical policy
 * resources. The four error details start as null and can only be set together through
 * setErrorStuff. No value is checked or copied, and every getter returns the stored reference.
 */
package com.ixretia.policy.client.model;

import javax.xml.namespace.QName;

import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Location;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.ResultCode;

public class AssertionImpl implements Assertion {
    private String id;
    private ResultCode resultCode;
    /**
     * The numeric severity and severityName are stored separately, and nothing here keeps the two
     * consistent.
     */
    private int severity;
    private String severityName;
    private boolean optional;
    private Resource definition;
    private Resource technicalPolicy;
    private String instanceId;
    private Location errorLocation;
    private String hint;
    private String stackTrace;
    private QName subcode;

    public AssertionImpl(String id, ResultCode resultCode, int severity, String severityName, boolean optional,
                         String instanceId, Resource definition,  Resource technicalPolicy) {
        this.id = id;
        this.resultCode = resultCode;
        this.severity = severity;
        this.severityName = severityName;
        this.optional = optional;
        this.instanceId = instanceId;
        this.definition = definition;
        this.technicalPolicy = technicalPolicy;
        // The error fields are set to null explicitly, so their getters return null until
        // setErrorStuff is called.
        this.errorLocation = null;
        this.hint = null;
        this.stackTrace = null;
        this.subcode = null;
    }

    public String getId() {
        return id;
    }
    
    /**
     * All four error fields are replaced in one call: a null argument clears the matching field,
     * and a second call overwrites the first.
     */
    public void setErrorStuff(Location errorLocation, String hint, String stackTrace, QName subcode) {
        this.errorLocation = errorLocation;
        this.hint = hint;
        this.stackTrace = stackTrace;
        this.subcode = subcode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public Resource getDefinition() {
        return definition;
    }

    public Resource getTechnicalPolicy() {
        return technicalPolicy;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public int getSeverity() {
        return severity;
    }

    public String getSeverityName() {
        return severityName;
    }

    /**
     * The primitive field is boxed on return, so this Boolean is never null.
     */
    public Boolean isOptional() {
        return optional;
    }

    public Location getErrorLocation() {
        return errorLocation;
    }

    public String getHint() {
        return hint;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public QName getSubcode() {
        return subcode;
    }
}
