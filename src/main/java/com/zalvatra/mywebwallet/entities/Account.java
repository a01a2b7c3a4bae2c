/*
 * JPA entity for a wallet user, read at sign-in; its fields map to snake_case columns such as
 * pwd_expire_date, and its roles map to the account_roles join table.
 */
package com.zalvatra.mywebwallet.entities;

import java.util.Date;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * A user of the web wallet. The secret is compared as stored, and the roles are loaded with the
 * account because sign-in reads them.
 */
@Entity
@Getter
@Setter
public class Account {
    /**
     * The database's identity column assigns the id on insert, so a new Account has a null id
     * until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String username;
    private String secret;
    private String email;
    private String firstname;
    private String lastname;

    @ManyToMany(fetch = FetchType.EAGER)
    private Set<Role> roles;

    private Date pwdExpireDate;
    private Date lastLoginDate;
    /**
     * The status flags are primitives, so a new Account starts disabled, unlocked, not expired and
     * not needing a password change.
     */
    private boolean enabled;
    private boolean locked;
    private boolean passwordExpired;
    private boolean needChangePassword;
}
