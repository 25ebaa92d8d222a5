/*
 * Checks how Configuration.setupConfiguration merges its sources: built-in defaults, an optional
 * settings file named by a system property, a database table reached through JDBC system
 * properties, and individual system properties. Each test sets the system properties it needs,
 * calls setupConfiguration(null), and then reads values through the static getters. Those static
 * values and the system properties are shared by every test in the JVM, so the after-each hook
 * removes the keys any test may set before the next one runs.
 */
package com.ixretia.policy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;

import org.apache.commons.configuration.ConfigurationException;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationTest {

    /**
     * Clears every system property a test may set, so a location, a JDBC URL or an override cannot
     * leak into the next test and change which sources setupConfiguration reads.
     */
    @AfterEach
    void clear() {
        for (String key : new String[] {"policymgr.validation.wait.time", Configuration.PROPERTIES_LOCATION_PROPERTY,
                Configuration.CONFIGURATION_JDBC_DRIVER_PROPERTY, Configuration.CONFIGURATION_JDBC_URL_PROPERTY}) {
            System.clearProperty(key);
        }
    }

    @Test
    void defaultsAreOverriddenBySystemProperties() throws Exception {
        // Only the wait time is overridden here; the timeout assertion shows the built-in default
        // of 60000 is still returned for a key nobody set.
        System.setProperty("policymgr.validation.wait.time", "1234");
        Configuration.setupConfiguration(null);
        assertEquals(1234, Configuration.getValidationWaitTime());
        assertEquals(60000, Configuration.getValidationWaitTimeout());
    }

    @Test
    void settingsFromAnXmlFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("policy-manager.xml");
        // Nested elements under the configuration root become dotted keys, so
        // policymgr/validation/wait/time is read as the key policymgr.validation.wait.time.
        Files.write(file, ("<configuration><policymgr>"
                + "<validation><wait><time>4321</time><timeout>99</timeout></wait></validation>"
                + "<severity><default>3</default></severity>"
                + "</policymgr></configuration>").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Configuration.PROPERTIES_LOCATION_PROPERTY, file.toString());
        // The same key is also given as a system property, and the test expects 1234 rather than
        // the file's 4321, so system properties win over the file.
        System.setProperty("policymgr.validation.wait.time", "1234");
        Configuration.setupConfiguration(null);
        assertEquals(1234, Configuration.getValidationWaitTime());
        assertEquals(99, Configuration.getValidationWaitTimeout());
        assertEquals(3, Configuration.getDefaultSeverity());
        // The file names no optional severity, so the getter falls back to 0.
        assertEquals(0, Configuration.getOptionalSeverity());
    }

    @Test
    void missingRequiredFileIsRefused() {
        // The expected text below is English, so the default locale is fixed before the message is
        // built.
        Locale.setDefault(Locale.ENGLISH);
        System.setProperty(Configuration.PROPERTIES_LOCATION_PROPERTY, "no-such-settings.properties");
        // A location that points at no existing file is an error rather than a silent fallback to
        // defaults.
        ConfigurationException e = assertThrows(ConfigurationException.class, () -> Configuration.setupConfiguration(null));
        assertEquals("The settings file no-such-settings.properties does not exist.", e.getMessage());
    }

    @Test
    void settingsFromTheDatabase() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after the setup connection
        // closes, so setupConfiguration can reach the same data later through the URL.
        String url = "jdbc:h2:mem:settings;DB_CLOSE_DELAY=-1";
        try (Connection c = DriverManager.getConnection(url, "", ""); Statement s = c.createStatement();
             InputStream ddl = Configuration.class.getResourceAsStream("systemConfiguration.sql")) {
            // Creates the settings table from the SQL script kept next to Configuration on the
            // classpath.
            s.execute(new String(ddl.readAllBytes(), StandardCharsets.UTF_8));
        }
        System.setProperty(Configuration.CONFIGURATION_JDBC_DRIVER_PROPERTY, "org.h2.Driver");
        System.setProperty(Configuration.CONFIGURATION_JDBC_URL_PROPERTY, url);

        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL(url);
        // Table name, key column, string value column and binary value column, in that order; the
        // same four names must match the script's table.
        Configuration.BlobConfiguration db = new Configuration.BlobConfiguration(ds, "systemConfiguration", "name", "sValue", "bValue");
        db.addProperty("policymgr.severity.default", "1");
        // A BinaryHolder value goes through the binary column, and the assertions below show it
        // reads back as a BinaryHolder with the same bytes, not as a string.
        db.addProperty("policymgr.binary", new Configuration.BinaryHolder(new byte[] {1, 2, 3}));

        // The JDBC properties set above are what make setupConfiguration read the table; no
        // settings file is named this time.
        Configuration.setupConfiguration(null);
        assertEquals(1, Configuration.getDefaultSeverity());
        assertEquals(0, Configuration.getOptionalSeverity());
        Object binary = Configuration.getConfiguration().getProperty("policymgr.binary");
        assertTrue(binary instanceof Configuration.BinaryHolder);
        assertArrayEquals(new byte[] {1, 2, 3}, ((Configuration.BinaryHolder) binary).get());
    }
}
