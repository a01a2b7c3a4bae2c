/*
 * Authentication failure that carries only a message and can be used wherever Spring Security
 * expects an AuthenticationException.
 */
package com.zalvatra.mywebwallet.exceptions;

import org.springframework.security.core.AuthenticationException;

public class SiteAuthException extends AuthenticationException {
	private static final long serialVersionUID = -5993106470040416385L;

	public SiteAuthException(String msg) {
		super(msg);
	}
}
