/*
 * Adapts stored accounts to Spring Security's UserDetailsService. loadUserByUsername looks the
 * account up through AccountService and, when one is found, builds a CustomUserDetails from its
 * status flags, role codes and stored secret.
 */
package com.zalvatra.mywebwallet.security;

import com.zalvatra.mywebwallet.entities.Account;
import com.zalvatra.mywebwallet.services.AccountService;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * MyUserDetailsService
 */

@Service("MyUserDetailsService")
public class MyUserDetailsService implements UserDetailsService {

    @Autowired
    private AccountService userService;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

        Optional<Account> user = this.userService.findAllByUsername(username);

        if ( user.isPresent() ) {

            //Construye los detalles del usuario a partir de la cuenta almacenada.
            final Account customUser = user.get();
            // Both accountNonExpired and credentialsNonExpired come from the same password-expired
            // flag, so an account with an expired password reports both as expired.
            boolean accountNonExpired = !customUser.isPasswordExpired();
            boolean accountNonLocked = !customUser.isLocked();
            boolean credentialsNonExpired = !customUser.isPasswordExpired();
            boolean enabled = customUser.isEnabled();
            // Each role's code becomes one authority, so duplicate codes give duplicate
            // authorities.
            List<SimpleGrantedAuthority> authorities = customUser.getRoles().stream().map(r -> new SimpleGrantedAuthority(r.getCode())).collect(Collectors.toList());

            // The stored secret is passed unchanged as the password, and the username is the one
            // requested, not re-read from the account.
            return new CustomUserDetails(authorities, customUser.getSecret(), username, accountNonExpired, accountNonLocked, credentialsNonExpired, enabled);
        }

        // Reached only when the lookup found no account, so the caller receives null instead of an
        // exception.
        return null;
    }
}
