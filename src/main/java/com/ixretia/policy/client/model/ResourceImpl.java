/*
 * Describes a referenced resource by id, URI, UUID, name, revision, role and modification time.
 * All seven are set once in the constructor and returned by getters without checks. The getters
 * spell URI and UUID in capitals, unlike getUuid on results and validations.
 */
package com.ixretia.policy.client.model;

import java.util.Date;

import org.ixretia.policy.client.model.Resource;

public class ResourceImpl implements Resource {
    private String id;
    private String uri;
    private String uuid;
    private String name;
    /**
     * The revision is a boxed Long, so it may be null.
     */
    private Long revision;
    private Resource.Role role;
    /**
     * The Date is stored and returned as the same object, so a change made to it by the caller
     * shows through getModificationTime.
     */
    private Date modificationTime;


    public ResourceImpl(String id, String uri, String uuid, String name, Long revision, Resource.Role role, Date modificationTime) {
        this.id = id;
        this.uri = uri;
        this.uuid = uuid;
        this.name = name;
        this.revision = revision;
        this.role = role;
        this.modificationTime = modificationTime;
    }

    public String getId() {
        return id;
    }

    public String getURI() {
        return uri;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public Long getRevision() {
        return revision;
    }

    public Resource.Role getRole() {
        return role;
    }

    public Date getModificationTime() {
        return modificationTime;
    }
}
