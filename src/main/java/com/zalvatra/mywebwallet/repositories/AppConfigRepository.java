package com.zalvatra.mywebwallet.repositories;

import com.zalvatra.mywebwallet.entities.AppConfig;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * AppConfig Repository
 */

public interface AppConfigRepository extends JpaRepository<AppConfig, String> {
    /**
     * find current configuration by environment profile
     * @param profile
     */
    AppConfig findByProfile(String profile);
}
