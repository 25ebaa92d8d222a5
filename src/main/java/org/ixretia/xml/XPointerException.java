/*
 * Signals XPointer resolution failures with a localized L10n message, optionally wrapping the
 * underlying cause, by passing both unchanged to the XMLException constructors.
 */
package org.ixretia.xml;

import org.hp.ixretia.localization.L10n;

/**
 * XPointer exception class.
 */
public class XPointerException extends XMLException {

    private static final long serialVersionUID = 3834311743529825588L;

    public XPointerException(L10n message) {
        super(message);
    }
    
    public XPointerException(L10n message, Throwable cause) {
        super(message, cause);
    }

}
