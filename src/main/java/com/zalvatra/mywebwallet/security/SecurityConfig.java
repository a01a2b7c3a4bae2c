/*
 * A single filter chain lets every request through without authentication.
 */
package com.zalvatra.mywebwallet.security;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

/**
 * The service's paths are open and CSRF is off: the client page calls the JSON API with the app
 * key, and sign-in goes through AuthenticatorManager, not a login form of Spring's own.
 */
@Configuration
public class SecurityConfig {
    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // Any access rule must therefore be enforced by the handlers themselves; with CSRF off,
        // POSTs to sign-in and refresh need no CSRF token.
        http.csrf().disable().authorizeRequests().anyRequest().permitAll();
        return http.build();
    }
}
