/*
 * Exception whose message is an L10n object, optionally with a cause; both constructors pass their
 * arguments to LocalizedException.
 */
package org.ixretia.xml;

import org.hp.ixretia.localization.L10n;
import org.hp.ixretia.localization.LocalizedException;

public class XMLException extends LocalizedException {

    private static final long serialVersionUID = 3258407322651865398L;

    public XMLException(L10n message) {
        super(message);
    }

    public XMLException(L10n message, Throwable cause) {
        super(message, cause);
    }

}
