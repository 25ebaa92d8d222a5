/*
 * Localized exception raised when date or time text or fields are rejected, with an optional
 * underlying cause kept.
 */
package org.ixretia.xml.xsdbuiltin;

import org.hp.ixretia.localization.L10n;
import org.hp.ixretia.localization.LocalizedException;

public class DateTimeException extends LocalizedException {

    private static final long serialVersionUID = 7698577023875118491L;

    public DateTimeException(L10n message) {
        super(message);
    }
    
    public DateTimeException(L10n message, Throwable cause) {
        super(message, cause);
    }
    
}
