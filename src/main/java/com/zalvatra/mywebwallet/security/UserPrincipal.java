/*
 * Spring Security user that carries the account's profile, status flags and roles alongside the
 * standard fields; the constructor fills only User's fields, and the rest are set through setters
 * afterwards.
 */
package com.zalvatra.mywebwallet.security;

import com.zalvatra.mywebwallet.entities.Role;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * The signed-in user, with the account's details; data holds the Account itself.
 */
@Getter
@Setter
public class UserPrincipal extends User {
    private static final long serialVersionUID = 1L;

    private String email;
    private String firstName;
    private String lastName;
    private Long id;
    private List<Role> role;
    /**
     * Declared as Object, so code that reads it must cast it back to Account.
     */
    private Object data;
    private Date expireDate;
    private boolean passwordExpired;
    private Date lastLoginDate;
    private boolean needChangePassword;
    private boolean locked;

    /**
     * Unlike CustomUserDetails, the parameters follow User's own order; equality and hashing come
     * from User and compare only the username, so the extra fields never affect them.
     */
    public UserPrincipal(String username, String password, boolean enabled, boolean accountNonExpired,
            boolean credentialsNonExpired, boolean accountNonLocked, Collection<? extends GrantedAuthority> authorities) {
        super(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
    }
}
