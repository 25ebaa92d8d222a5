/*
 * Signals refused credentials and carries its text as an L10n, which LocalizedException formats
 * only when getMessage is called.
 */
package org.hp.ixretia.http;

import org.hp.ixretia.localization.L10n;
import org.hp.ixretia.localization.LocalizedException;

/**
 * Thrown when the given credentials are refused.
 */
public class CredentialsException extends LocalizedException {

    private static final long serialVersionUID = -1785327722651862140L;

    public CredentialsException(L10n message) {
        super(message);
    }
}
