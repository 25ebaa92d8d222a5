package com.ixretia.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConfigurationTest {

    @Test
    void defaultsAreOverriddenBySystemProperties() throws Exception {
        System.setProperty("policymgr.validation.wait.time", "1234");
        try {
            Configuration.setupConfiguration(null);
            assertEquals(1234, Configuration.getValidationWaitTime());
            assertEquals(60000, Configuration.getValidationWaitTimeout());
            assertEquals(2, Configuration.getDefaultSeverity());
        } finally {
            System.clearProperty("policymgr.validation.wait.time");
        }
    }
}
