/*
 * Read-only view of one assertion outcome, giving its result code, severity, error location, hint
 * and stack trace, and linking its definition and technical policy resources.
 */
package org.ixretia.policy.client.model;

import javax.xml.namespace.QName;

public interface Assertion {
    String getId();

    Location getErrorLocation();

    ResultCode getResultCode();

    Resource getDefinition();

    Resource getTechnicalPolicy();

    String getInstanceId();

    String getHint();

    String getStackTrace();

    int getSeverity();

    String getSeverityName();

    Boolean isOptional();

    QName getSubcode();
}
