package com.hp.ixretia.configuration.file;

import com.hp.ixretia.configuration.filter.PropertyFilter;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * An XML settings file read as flat keys: below the root element, nested elements give dotted
 * keys, so <code>&lt;policymgr&gt;&lt;local&gt;&lt;dir&gt;</code> gives <code>policymgr.local.dir</code>.
 */
public class FileConfiguration {

    private final URL url;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();


    public FileConfiguration(URL url) {
        this.url = url;
    }

    /**
     * Reads the file, keeping the properties that the filter lets through.
     */
    public void load(PropertyFilter filter) throws ConfigurationException {
        // Parses the whole file before the old properties are cleared, so a file that fails to
        // load leaves the previous properties in place.
        XMLConfiguration xml = new XMLConfiguration(url);
        // Cleared, so a reload drops keys that are no longer in the file or that the filter now
        // rejects.
        properties.clear();
        for (Iterator<String> keys = xml.getKeys(); keys.hasNext();) {
            String key = keys.next();
            Object value = filter.filter(key, xml.getProperty(key));
            // A null from the filter leaves the key out.
            if (value != null) {
                properties.put(key, value);
            }
        }
    }

    public Map<String, Object> getProperties() {
        // A read-only view that shows later loads.
        return Collections.unmodifiableMap(properties);
    }
}
