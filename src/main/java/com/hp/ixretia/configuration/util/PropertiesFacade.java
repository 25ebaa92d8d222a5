package com.hp.ixretia.configuration.util;

import com.hp.ixretia.configuration.file.FileConfiguration;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The properties of a loaded settings file as a map, over optional defaults that the file's
 * own values hide.
 */
public class PropertiesFacade extends AbstractMap<String, Object> {

    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();


    public PropertiesFacade(FileConfiguration configuration, Map<String, Object> defaults) {
        if (defaults != null) {
            // Defaults are copied first, so that the file's values overwrite them on shared keys.
            properties.putAll(defaults);
        }
        // A copy taken once; later loads of the configuration don't change this map.
        properties.putAll(configuration.getProperties());
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return properties.entrySet();
    }
}
