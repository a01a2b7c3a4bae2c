/*
 * Spring Security user with the standard account-status flags and nothing added.
 */
package com.zalvatra.mywebwallet.security;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * User details built from a stored account by MyUserDetailsService.
 */
public class CustomUserDetails extends User {
    private static final long serialVersionUID = 1L;

    /**
     * Takes authorities first and the flags in its own order, then hands them to User in User's
     * order, so callers must follow this signature rather than User's; User rejects a null
     * password and a null or empty username.
     */
    public CustomUserDetails(Collection<? extends GrantedAuthority> authorities, String password, String username,
            boolean accountNonExpired, boolean accountNonLocked, boolean credentialsNonExpired, boolean enabled) {
        super(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
    }
}
