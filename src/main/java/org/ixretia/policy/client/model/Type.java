/*
 * Kinds of validation, as reported by ValidationData through getType.
 */
package org.ixretia.policy.client.model;

public enum Type {
    ADHOC, COLLECTION, POLICY_REPORT
}
