/*
 * Configuration payload for clients: every AppConfig property plus the application key.
 */
package com.zalvatra.mywebwallet.dtos;

import com.zalvatra.mywebwallet.entities.AppConfig;

import org.springframework.beans.BeanUtils;

public class ConfigurationDTO extends AppConfig {
    private String appKey;
    /**
     * Returns a new instance with matching properties copied from the argument; the receiver is
     * untouched, and the copy's appKey stays null until it is set.
     */
    public ConfigurationDTO mapper(AppConfig from) {
        ConfigurationDTO data = new ConfigurationDTO();
        BeanUtils.copyProperties(from, data);
        return data;
    }

    public String getAppKey() {
        return appKey;
    }
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
