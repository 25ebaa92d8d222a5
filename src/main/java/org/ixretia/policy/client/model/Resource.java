/*
 * Describes a referenced resource by id, URI, UUID, name, revision and modification time, tagged
 * with a Role naming its part.
 */
package org.ixretia.policy.client.model;

import java.util.Date;

public interface Resource {
    String getId();

    String getURI();

    String getUUID();

    String getName();

    Long getRevision();

    Role getRole();

    Date getModificationTime();

    public static enum Role {
        POLICY_REPORT, TECHNICAL_POLICY, SOURCE, ASSERTION, UNSPECIFIED
    }
}
