/*
 * Checks a username and password through AccountService.login and, on a match, turns the Account
 * into an authenticated token whose principal is a populated UserPrincipal. authenticate takes the
 * name and credentials and delegates the password check. Only on a match does it call
 * createAuthToken, which rejects disabled, locked or password-expired accounts before building the
 * principal. supports limits the provider to exactly UsernamePasswordAuthenticationToken.
 */
package com.zalvatra.mywebwallet.security;

import com.zalvatra.mywebwallet.entities.Account;
import com.zalvatra.mywebwallet.exceptions.SiteAuthException;
import com.zalvatra.mywebwallet.services.AccountService;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Component;

/**
 * MyWebWalletAuthenticationProvider
 */

@Component
public class MyWebWalletAuthenticationProvider implements AuthenticationProvider  {

    @Autowired
    AccountService accountService;

    /**
     * Returns null when login finds no account; a disabled or locked account, or an expired
     * password, instead throws SiteAuthException from createAuthToken.
     */
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {

        String username = authentication.getName();
        // Credentials must be non-null, since toString is called on them directly.
        String password =  authentication.getCredentials().toString();

       // The password is only checked inside AccountService.login; this class never compares it
       // itself.
       Optional<Account> wUser = accountService.login(username, password);

        if (wUser.isPresent()) {
            return createAuthToken(username, password, wUser.get());
        }
        return null;
    }


    private Authentication createAuthToken(String username, String password, Account wUser) {
        // Only matters for direct calls, because authenticate always passes the value of a present
        // Optional.
        if (wUser == null) {
            throw new SiteAuthException("EUSER_NOT_FOUND");
        }
        // A disabled account gets the same error code as a locked one.
        if (!wUser.isEnabled()) {
            throw new SiteAuthException("ERROR-LOCKED-USER");
        }

        List<SimpleGrantedAuthority> authorities = wUser.getRoles().stream().map(r -> new SimpleGrantedAuthority(r.getCode()))
                .collect(Collectors.toList());

        boolean credentialNotExpired = true;
        if (wUser.getPwdExpireDate() != null) {
            // Compares epoch milliseconds: expiry 1000 and now 1000 gives 0, which still passes,
            // while now 1001 gives -1 and fails. A null expiry date means the password never
            // expires.
            credentialNotExpired = wUser.getPwdExpireDate().getTime() - System.currentTimeMillis() >= 0;
        }
        boolean accountNotLocked = !wUser.isLocked();
        // The lock check runs before the expiry check, so an account that is both locked and
        // expired reports ERROR-LOCKED-USER.
        if (!accountNotLocked) {
            throw new SiteAuthException("ERROR-LOCKED-USER");
        }
        if (!credentialNotExpired) {
            throw new SiteAuthException("ERROR-PASSWORD-EXPIRED");
        }
        // The stored secret, not the submitted password, becomes both the principal's password and
        // the token's credentials.
        String shaPassword = wUser.getSecret();

        // accountNonExpired is fixed true.
        UserPrincipal up = new UserPrincipal(username, shaPassword, wUser.isEnabled(), true, credentialNotExpired,
                accountNotLocked, authorities);
        up.setEmail(wUser.getEmail());
        up.setFirstName(wUser.getFirstname());
        up.setLastName(wUser.getLastname());
        up.setId(wUser.getId());
        // List.copyOf takes an unmodifiable snapshot of the roles and throws if any role is null.
        up.setRole(List.copyOf(wUser.getRoles()));
        // AuthenticatorManager reads this Account back from the principal to build its AccountDTO.
        up.setData(wUser);
        up.setExpireDate(wUser.getPwdExpireDate());
        // Always false here, since expired passwords were rejected above.
        up.setPasswordExpired(!credentialNotExpired);
        up.setLastLoginDate(wUser.getLastLoginDate());
        up.setNeedChangePassword(wUser.isNeedChangePassword());
        up.setLocked(wUser.isLocked());

        // The three-argument constructor marks the token as already authenticated.
        return new UsernamePasswordAuthenticationToken(up, shaPassword, authorities);
    }

    @Override
    public boolean supports(Class<?> authentication) {
        
        // Exact class equality means subclasses of UsernamePasswordAuthenticationToken are not
        // supported.
        return authentication.equals(UsernamePasswordAuthenticationToken.class);

    }
    
}
