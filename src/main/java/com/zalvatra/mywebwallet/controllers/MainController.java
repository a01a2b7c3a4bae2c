/*
 * Serves the root page and a configuration endpoint keyed by profile. That endpoint loads an
 * AppConfig through AppConfigService, copies it into a ConfigurationDTO, and adds the configured
 * application key.
 */
package com.zalvatra.mywebwallet.controllers;

import com.zalvatra.mywebwallet.dtos.ConfigurationDTO;
import com.zalvatra.mywebwallet.entities.AppConfig;
import com.zalvatra.mywebwallet.services.AppConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@Controller
public class MainController {
    @Autowired
    AppConfigService appConfigService;
    @Value("${myapp.auth.appkey.key}")
    private String appKey;

    @GetMapping({ "/",})
    public String index() {
        return "index.html";
    }

    @GetMapping({ "/assets/configurations/{profile}" })
    public ResponseEntity<ConfigurationDTO> loadConfiguration(@PathVariable("profile") String profile) {
        ConfigurationDTO configuration = new ConfigurationDTO();
        AppConfig appConfig = appConfigService.loadConfiguration(profile);

        // A missing record, or one whose id is null, empty or only whitespace, gives 404 with an
        // all-null DTO body, so both branches still return a JSON object.
        if (appConfig == null || !StringUtils.hasText(appConfig.getId())) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(configuration);
        } else {
            // mapper returns a new DTO, so the instance created above serves only as the receiver
            // and the 404 body.
            configuration = configuration.mapper(appConfig);
            // This is the same myapp.auth.appkey.key value that ApiAuthController's sign-in check
            // requires in the request's apiKey.
            configuration.setAppKey(appKey);
            return ResponseEntity.status(HttpStatus.OK).body(configuration);
        }
    }
}
