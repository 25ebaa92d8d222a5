package org.ixretia.policy;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

/**
 * Represents a documentation of a <code>Metadata</code>.
 *
 */
public class Document implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	static final long serialVersionUID = 3669882803841867332L;

	protected String name;

	protected String description;

	protected String uri;

	protected URI baseURI;
	
	protected String type;
	
	/**
	 * Starts as Metadata.UNSPECIFIED_REVISION (-1) until setRevision is called.
	 */
	protected int revision = Metadata.UNSPECIFIED_REVISION;
	
	protected Date revisionTime;
	
	/**
	 * Creates an instance of the document info.
	 */
	public Document(String name, String description, String uri, String type) {
		
		// baseURI, revision and revisionTime are not set here; they are filled in later through
		// the setters.
		this.name = name;
		this.description = description;
		this.uri = uri;
		this.type = type;
	}
	/**
	 * This constructor is only for the use of the serialization.
	 */
	protected Document() {
	}
	/**
	 * Returns the name of the documentation.
	 * 
	 * @return the documentation name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the URI of the documentation as provided by the user.
	 * It can be a relative path. For a system specific absolute path,
	 * call method {@link #getBaseURI()}
	 * 
	 */
	public String getUri() {
		// Returned as supplied, possibly relative; getBaseURI holds the absolute form.
		return uri;
	}
	/**
	 * Returns the absolute URI of the documentation.
	 * @return the documentation URI
	 */
	public URI getBaseURI() {
		return baseURI;
	}
	
	/**
	 * Returns the optional documentation description.
	 * @return the documentation description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * Returns the type of documentation. 
	 * 
	 * @return Document type
	 */
	public String getType() {
		return type;
	}
	/**
	 * Returns the revision of the documentation if version
	 * is available.
	 * @return the revision number 
	 */
	public int getRevision() {
		return revision;
	}
	
	/**
	 * Returns the version time of the documentation if version
	 * is available.
	 * 
	 * @return the revision date
	 */
	public Date getRevisionTime() {
		return revisionTime;
	}
	
	public void setBaseURI(URI baseURI) {
		this.baseURI = baseURI;
	}
	
	public void setRevision(int revision) {
		this.revision = revision;
	}
	
	public void setRevisionTime(Date revisionTime) {
		this.revisionTime = revisionTime;
	}
}
