/*
 * Exposes the build timestamp and the version as string constants.
 */
package org.ixretia.policy;

public final class Version {

    public static final String BUILD_TIMESTAMP = "__BUILD_TIMESTAMP__";
    public static final String VERSION = "__VERSION__";
}
