package com.zalvatra.mywebwallet.security;

import com.zalvatra.mywebwallet.dtos.AccountDTO;
import com.zalvatra.mywebwallet.entities.Account;
import com.zalvatra.mywebwallet.exceptions.SiteAuthException;
import com.zalvatra.mywebwallet.services.AccountService;
import com.zalvatra.mywebwallet.utils.JwtTokenUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * Authenticator Manager
 */

@Component
@Data
public class AuthenticatorManager {

    @Autowired
    private MyWebWalletAuthenticationProvider siteAutenticationProvider;

    @Autowired
    private SiteSuccessHandler siteSuccessHandler;

    @Autowired
    private SiteAuthenticationFailureHandler siteAuthenticationFailureHandler;

    @Autowired
    private JwtTokenUtils jwtTokenUtils;

    @Autowired
    private AccountService accountService;
    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Manage the complete authentication process.<br></>
     *
     * Check if user login and password is correct and run successHandler or failureHandler depending on the result
     * @param req of the request
     * @param resp of the request
     * @param username of the user that tries to log in
     * @param pwd of the user that tries to log in
     * @return AccountDTO if login is successful, NULL if not.
     */
    public AccountDTO doAuth(HttpServletRequest req, HttpServletResponse resp, String username, String pwd) {

        // Stays null unless the provider returns an authentication. Every failure path returns
        // null, so callers test the result instead of catching exceptions.
        AccountDTO authData = null;

        UsernamePasswordAuthenticationToken authReq = new UsernamePasswordAuthenticationToken(username, pwd);

        try {
            // Check if authentication is ok
            Authentication auth = siteAutenticationProvider.authenticate(authReq);

            // The provider returns null when login finds no matching account. That case reaches
            // the failure handler with a null exception.
            if (auth != null) {
                // create the context and store in it the authentication data of the user
                SecurityContext sc = SecurityContextHolder.getContext();
                // Stored first because the principal is read back from the context below, so the
                // token and the DTO come from the same authentication.
                sc.setAuthentication(auth);

                // generate Json Web Token for user
                String token = this.jwtTokenUtils.generateToken((UserDetails) auth.getPrincipal());

                // get the logged in user information from context
                UserPrincipal userDetails = (UserPrincipal) sc.getAuthentication().getPrincipal();
                // The casts hold because the provider sets the principal to a UserPrincipal whose
                // data is the Account.
                Account userData = (Account) userDetails.getData();
                authData = new AccountDTO();
                authData = authData.mapper(userData);
                authData.setToken(token);

                // call successHandler to manage post-auth actions
                try {
                    // Handler errors are only logged; the DTO with its token is still returned.
                    this.siteSuccessHandler.onAuthenticationSuccess(req, resp, auth);
                } catch (IOException | ServletException e) {
                    logger.error( e.getMessage() );
                }

            } else {
                // call failureHandler to manage auth failure actions

                try {
                    this.siteAuthenticationFailureHandler.onAuthenticationFailure(req, resp, null);
                } catch (IOException | ServletException ex) {
                    logger.error( ex.getMessage(), ex );
                }
            }

        } catch (SiteAuthException e) {
            try {
                // SiteAuthException is passed on unchanged, carrying codes such as
                // ERROR-LOCKED-USER from the provider.
                this.siteAuthenticationFailureHandler.onAuthenticationFailure(req, resp, e);
            } catch (IOException | ServletException e1) {

                logger.error( e1.getMessage(), e1  );
            }

        } catch (Exception e) {
            try {
                // Any other exception is wrapped because the handler accepts only
                // AuthenticationException; only the message is kept, not the cause.
                AuthenticationException authEx = new AuthenticationException(e.getMessage()) {
                    private static final long serialVersionUID = 1L;
                };
                this.siteAuthenticationFailureHandler.onAuthenticationFailure(req, resp, authEx);
            } catch (IOException | ServletException e2) {
                logger.error(e2.getMessage(), e2);
            }
        }

        return authData;
    }
}
