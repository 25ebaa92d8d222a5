package com.hp.ixretia.configuration.filter;

/**
 * Decides which properties of a settings file are taken, and with what value.
 */
public interface PropertyFilter {

    /**
     * Passes every property through as it is.
     */
    PropertyFilter IDENTITY = new PropertyFilter() {
        // Keeps every value as it is, so load keeps all properties.
        public Object filter(String key, Object value) {
            return value;
        }
    };

    /**
     * @return the value to keep for the key, or <code>null</code> to leave the property out
     */
    Object filter(String key, Object value);
}
