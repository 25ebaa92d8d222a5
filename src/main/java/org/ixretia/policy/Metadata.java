package org.ixretia.policy;

import com.ixretia.policy.store.Constants;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.ixretia.policy.localization.L10n;

/**
 * Represents the metadata of a <code>Resource</code> or a
 * <code>ResourceSet</code>.
 * 
 */
public class Metadata implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 447610294342438633L;

    /**
     * Marks that no revision is known; used for revision and latestRevision until they are set.
     */
    public static final int UNSPECIFIED_REVISION = -1;

    public static final String POLICY_MANAGER = ":policyManager";

    public static final String TAXONOMY_URI_PREFIX = "uddi:ixretia.com:soa:model:taxonomies:";
    
    public static final String TOP_LEVEL_DOMAIN_ID = "topLevelDomain";
    

    public static final class ArtifactType {
        public static final QName UNKNOWN = Constants.Element.UNKNOWN_ARTIFACT;

        public static final QName TECHNICAL_POLICY = Constants.Element.HPSOA_TECHNICAL_POLICY_ARTIFACT;

        public static final QName ASSERTION = Constants.Element.ASSERTION_ARTIFACT;
    }

    /**
     * Shared property instance naming the top-level domain.
     */
    public static final Property PM_DOMAIN_ID = new Property(Constants.Element.DOMAIN_ID, TOP_LEVEL_DOMAIN_ID);

    protected String uri;

    protected URI baseURI;

    protected String requestURI;

    protected String path;

    protected String uuid;

    protected QName artifactType;

    protected String name;

    protected String description;

    protected int revision = UNSPECIFIED_REVISION;

    protected int latestRevision = UNSPECIFIED_REVISION;

    protected Date revisionTime;

    protected String owner;

    /**
     * Starts empty, never null, so getProperties and findProperties can iterate without a check.
     */
    protected List<Property> properties = new ArrayList<Property>();

    /**
     * Stays null until permissions are loaded; hasPermission and getPermissions throw while it is
     * null.
     */
    protected List<String> effectivePerms = null;
    
    /**
     * May stay null; getDocumentation then returns null, not an empty list.
     */
    protected List<Document> documentation;

    public Metadata(QName artifactType) {
        // A null type falls back to UNKNOWN, so artifactType is never null and toString can use
        // it.
        if (artifactType == null) {
            this.artifactType = ArtifactType.UNKNOWN;
        } else {
            this.artifactType = artifactType;
        }
    }

    /**
     * This constructor is only for the use of the serialization.
     */
    protected Metadata() {
        this(ArtifactType.UNKNOWN);
    }

    /**
     * Returns the normalized URI that is used as the artifact's identification.
     * 
     * @return the artifact URI
     */
    public String getURI() {
        return uri;
    }

    /**
     * Returns the absolute URI that is used as the artifact's identification.
     * 
     * @return absolute URI of artifact
     */
    public URI getBaseURI() {
        return baseURI;
    }

    /**
     * Returns the URI of the artifact used on access.
     * 
     * @return the URI of the artifact used on access
     */
    public String getRequestURI() {
        // Falls back to the normalized URI when no access URI was recorded.
        return (requestURI == null) ? getURI() : requestURI;
    }

    /**
     * Returns the artifact path or <code>null</code>.
     * 
     * @return the artifact path (e.g. <code>owner/folder/folder/file</code>
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the UUID (Universally Unique Id) of the artifact.
     * 
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the type of the artifact.
     * 
     * @return the type of the artifact as a <code>QName</code> object
     * @see ArtifactType
     */
    public QName getArtifactType() {
        return artifactType;
    }

    /**
     * Returns the name of the artifact.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the description of the artifact.
     * 
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the revision of the artifact if versioning is available.
     * 
     * @return the revision number if versioning is available, otherwise
     *         <code>UNSPECIFIED_REVISION</code>
     * @see #UNSPECIFIED_REVISION
     */
    public int getRevision() {
        return revision;
    }

    /**
     * Returns the highest revision of this artifact.
     * 
     * @return the latest revision of this artifact if versioning is supported,
     *         otherwise <code>UNSPECIFIED_REVISION</code>
     */
    public int getLatestRevision() {
        return latestRevision;
    }

    /**
     * Returns the revision date of the artifact if versioning is available.
     * 
     * @return the revision date
     */
    public Date getRevisionTime() {
        return revisionTime;
    }

    /**
     * Returns the name of the owner of the artifact.
     * 
     * @return the owner's name
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Returns properties associated with the artifact.
     * 
     * @return the properties
     */
    public List<Property> getProperties() {
        // The live list is returned, so callers' changes alter this metadata.
        return properties;
    }

    /**
     * Returns documentation associated with the artifact.
     * 
     * @return the documentation
     */
    public List getDocumentation() {
        if (documentation == null) {
            return null;
        }
        // Read-only view over the live list; later changes to the field's list show through it.
        return Collections.unmodifiableList(documentation);
    }

    /**
     * Returns all properties having the given name as <code>QName</code>, or
     * an empty list if no such properties exist.
     * 
     * @param qname
     *                name of the property to return
     * @return list of properties having the appropriate name.
     */
    public List<Property> findProperties(QName qname) {
        List<Property> result = new ArrayList<Property>();

        for (Property p : properties) {
            // Calls equals on each stored property's name, so a property with a null QName throws
            // NullPointerException.
            if (p.getQName().equals(qname)) {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Checks the effective permission on the artifact for the requester.
     * 
     * @param permission
     *                the permission to check
     * @return <code>true</code> if the current requester has the appropriate
     *         permission, <code>false</code> otherwise
     * @throws IllegalStateException
     *                 if the artifact does not contain ACL
     */
    public boolean hasPermission(String permission) {
        if (effectivePerms == null) {
            throw new IllegalStateException(new L10n("artifact.not-contain-acl").getString());
        }
        // An empty list means no permissions; only a null list means no ACL was loaded.
        return effectivePerms.contains(permission);
    }

    /**
     * Returns the effective permission on the artifact for the requester.
     * 
     * @return the effective permission on the artifact for the requester
     * @throws IllegalStateException
     *                 if the artifact does not contain ACL
     */
    public List getPermissions() {
        if (effectivePerms == null) {
            throw new IllegalStateException(new L10n("artifact.not-contain-acl").getString());
        }
        return Collections.unmodifiableList(effectivePerms);
    }

    /**
     * Sets a new name.
     * 
     * @param name
     *                the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets a new description.
     * 
     * @param description
     *                the new description
     */
    public void setDescription(String description) {
        // normalize description - an empty description is stored as null
        if ("".equals(description)) {
            description = null;
        }
        this.description = description;
    }

    /**
     * Sets new artifact property.
     * 
     * @param property
     *                the property to set
     */
    public void addProperty(Property property) {
        properties.add(property);
    }

    /**
     * Removes an artifact property.
     * 
     * @param property
     *                the property to remove
     */
    public void removeProperty(Property property) {
        // Removes only the first match as decided by Property.equals.
        properties.remove(property);
    }

    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        // Exact class comparison, so a subclass instance never equals a Metadata instance.
        if (obj.getClass() != getClass()) {
            return false;
        }
        Metadata rhs = (Metadata) obj;
        // Identity is the uuid when this side has one; otherwise the URI is compared. If only the
        // other side has a uuid the result can differ from swapping sides.
        if (uuid != null) {
            return new EqualsBuilder().append(uuid, rhs.uuid).isEquals();
        } else {
            return new EqualsBuilder().append(uri, rhs.uri).isEquals();
        }
    }

    public int hashCode() {
        // Uses the same field choice as equals so equal objects hash alike.
        if (uuid != null) {
            return new HashCodeBuilder().append(uuid).toHashCode();
        } else {
            return new HashCodeBuilder().append(uri).toHashCode();
        }
    }

    public String toString() {
        return "Artifact " + artifactType.getLocalPart() + ": " + uri;
    }
}
