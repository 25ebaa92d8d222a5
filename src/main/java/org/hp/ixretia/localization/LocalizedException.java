/*
 * A checked exception that keeps an L10n and formats it only in getMessage, so the text follows
 * the locale in force when the message is read; with no L10n the message is null.
 */
package org.hp.ixretia.localization;

/**
 * A checked exception whose message is localized.
 */
public class LocalizedException extends Exception {

    private static final long serialVersionUID = 6905207406342751437L;

    private L10n message;


    public LocalizedException() {
    }

    public LocalizedException(L10n message) {
        this.message = message;
    }

    public LocalizedException(L10n message, Throwable cause) {
        super(cause);
        this.message = message;
    }

    /**
     * Wraps another localized exception, keeping its message.
     */
    public LocalizedException(LocalizedException cause) {
        // The cause's own L10n object is reused, so both exceptions report the same text.
        super(cause);
        this.message = cause.message;
    }

    protected void setMessage(L10n message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message == null ? null : message.getString();
    }
}
