/*
 * Outcome codes shared by assertions, results and validation data.
 */
package org.ixretia.policy.client.model;

public enum ResultCode {
    UNKNOWN,
    COMPLIANT,
    NOT_COMPLIANT,
    NOT_APPLICABLE,
    ERROR;
}
