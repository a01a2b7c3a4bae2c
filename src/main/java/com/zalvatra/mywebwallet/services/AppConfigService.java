/*
 * Declares loading of an application configuration for a named profile.
 */
package com.zalvatra.mywebwallet.services;

import com.zalvatra.mywebwallet.entities.AppConfig;

public interface AppConfigService {
    public AppConfig loadConfiguration (String profile);

}
