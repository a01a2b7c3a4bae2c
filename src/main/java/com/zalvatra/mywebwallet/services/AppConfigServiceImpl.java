/*
 * Looks up the configuration by profile through the repository and hands back the entity.
 */
package com.zalvatra.mywebwallet.services;

import com.zalvatra.mywebwallet.entities.AppConfig;
import com.zalvatra.mywebwallet.repositories.AppConfigRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppConfigServiceImpl implements AppConfigService {

    @Autowired
    AppConfigRepository appConfigRepository;
    @Override
    public AppConfig loadConfiguration(String profile) {
        // Unlike the account lookups, the result is a plain entity rather than an Optional, passed
        // through as is.
        return this.appConfigRepository.findByProfile(profile);
    }
}
