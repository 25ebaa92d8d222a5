/*
 * Localized message built from a key and optional arguments; it reuses the inherited behaviour and
 * only supplies this package's message bundle.
 */
package org.ixretia.policy.localization;

import java.util.Locale;
import java.util.ResourceBundle;

public final class L10n extends org.hp.ixretia.localization.L10n {
    private static final long serialVersionUID = 2908741826830973127L;
    /**
     * Derived from the package name, so messages load from
     * org.ixretia.policy.localization.messages beside this class.
     */
    private static final String BUNDLE_NAME = L10n.class.getPackage().getName() + ".messages";


    public L10n(String key) {
        super(key);
    }

    public L10n(String key, Object[] arguments) {
        super(key, arguments);
    }

    public static L10n newL10n(String key, Object ... arguments) {
        return new L10n(key, arguments);
    }

    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}
