package org.hp.ixretia.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A localizable message: a bundle key and its arguments, formatted when the text is asked for.
 * Subclasses name the bundle by overriding {@link #getBundle(Locale)}.
 */
public class L10n implements Serializable {

    private static final long serialVersionUID = -4472126563206519845L;

    private final String key;
    private final List<Object> arguments = new ArrayList<Object>();


    public L10n(String key) {
        this.key = key;
    }

    /**
     * A null array leaves no arguments.
     */
    public L10n(String key, Object[] arguments) {
        this.key = key;
        if (arguments != null) {
            this.arguments.addAll(Arrays.asList(arguments));
        }
    }

    /**
     * Adds the next argument, filling {0}, {1}, ... in order.
     */
    public L10n arg(Object argument) {
        // Returns this so that calls chain.
        arguments.add(argument);
        return this;
    }

    /**
     * The locale that messages are given in.
     */
    public static Locale getContextLocale() {
        return Locale.getDefault();
    }

    /**
     * The bundle that holds the messages; it is null here, so the key stands as the text.
     */
    protected ResourceBundle getBundle(Locale locale) {
        return null;
    }

    /**
     * The localized text, or the key itself when the bundle lacks it.
     */
    public String getString() {
        Locale locale = getContextLocale();
        String pattern = key;
        try {
            ResourceBundle bundle = getBundle(locale);
            if (bundle != null) {
                // A bundle without the key throws; the key is then returned unformatted.
                pattern = bundle.getString(key);
            }
        } catch (MissingResourceException e) {
            return key;
        }
        // Without a bundle the key stands as the text and the arguments are not applied.
        if (arguments.isEmpty() || pattern == key) {
            return pattern;
        }
        // numbers print plainly, without the locale's grouping
        return new MessageFormat(pattern, locale).format(arguments.stream().map(a -> a instanceof Number ? a.toString() : a).toArray());
    }

    @Override
    public String toString() {
        return getString();
    }
}
