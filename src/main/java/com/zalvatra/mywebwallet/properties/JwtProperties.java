package com.zalvatra.mywebwallet.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * JWT settings, bound from myapp.auth.jwt.*
 */
@Component
@ConfigurationProperties(prefix = "myapp.auth.jwt")
@Data
public class JwtProperties {
    /** HMAC signing key, at least 32 bytes. */
    private String secret;
    /** Validity of a token in seconds. */
    private long expiration;
}
