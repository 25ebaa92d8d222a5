// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.mime;

/**
 * A media type of a representation.
 */
public class MediaType {

    public static final MediaType XML = new MediaType();
}
