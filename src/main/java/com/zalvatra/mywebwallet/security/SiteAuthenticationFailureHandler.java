/*
 * Failure handler whose onAuthenticationFailure does nothing, so a failed login writes nothing to
 * the response. Its exception argument can be null, because AuthenticatorManager passes null when
 * the provider returns null.
 */
package com.zalvatra.mywebwallet.security;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

@Component
public class SiteAuthenticationFailureHandler implements AuthenticationFailureHandler {

	public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException exception)
			throws IOException, ServletException {
	}
}
