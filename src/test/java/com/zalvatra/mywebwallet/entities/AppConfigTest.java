/*
 * Checks the equality of AppConfig: two all-null instances are equal, and a ConfigurationDTO
 * mapped from a stored config equals it both ways with the same hash, even after appKey is set,
 * until a shared field such as profile differs.
 */
package com.zalvatra.mywebwallet.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.zalvatra.mywebwallet.dtos.ConfigurationDTO;

import org.junit.jupiter.api.Test;

class AppConfigTest {
    @Test
    void equalityMatchesNullsAndComparesEveryField() {
        AppConfig stored = new AppConfig();
        assertEquals(new AppConfig(), stored);
        // Pins the hash of an all-null instance, so any change to the fields or the hashing
        // changes this value.
        assertEquals(437864549, stored.hashCode());

        stored.setId("default");
        stored.setProfile("default");
        ConfigurationDTO configuration = new ConfigurationDTO().mapper(stored);
        configuration.setAppKey("key");
        assertEquals(stored, configuration);
        assertEquals(configuration, stored);
        assertEquals(stored.hashCode(), configuration.hashCode());

        configuration.setProfile("other");
        assertNotEquals(stored, configuration);
    }
}
