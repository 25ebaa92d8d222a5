package org.ixretia.policy;

import javax.xml.namespace.QName;

import org.hp.ixretia.localization.L10n;
import org.hp.ixretia.localization.LocalizedException;

/**
 * Exception which should be thrown and declared from store methods.
 * It has localized message and optional error code.
 */
public class StoreException extends LocalizedException {

    private static final long serialVersionUID = 7113988848170049744L;

    // error code for specific exception checks, may be null
    private QName errorCode;


    /**
     * Empty constructor for subclasses; it sets no message or code.
     */
    protected StoreException() {}


    /**
     *  Create a new store exception.
     *
     *  @param message - localized message (must not be <code>null</code>)
     */
    public StoreException(L10n message) {
        super(message);
    }


    /**
     *  Create a new store exception.
     *
     *  @param message - localized message (must not be <code>null</code>)
     *  @param cause   - bounded exception (must not be <code>null</code>)
     */
    public StoreException(L10n message, Throwable cause) {
        super(message, cause);
    }


    /**
     *  Create a new store exception.
     *
     *  @param message - localized message (must not be <code>null</code>)
     *  @param cause   - bounded exception (must not be <code>null</code>)
     *  @param code    - exception error code
     */
    public StoreException(L10n message, Throwable cause, QName code) {
        super(message, cause);
        this.errorCode = code;
    }


    /**
     * Wraps localized exception as a store exception.
     *
     * @param cause - bounded exception (must not be <code>null</code>)
     */
    public StoreException(LocalizedException cause) {
        super(cause);
    }


    /**
     * Gets exception error code.
     * @return QName of error code, may be <code>null</code>
     */
    public QName getCode() {
        return errorCode;
    }
}
