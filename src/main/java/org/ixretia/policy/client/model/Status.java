/*
 * Run states that ValidationData reports through getStatus.
 */
package org.ixretia.policy.client.model;

public enum Status {
    RUNNING, CANCELLED, COMPLETE
}
