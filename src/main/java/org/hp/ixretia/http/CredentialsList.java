package org.hp.ixretia.http;

/**
 * The credentials that a caller hands through every store call.
 */
public class CredentialsList {
}
