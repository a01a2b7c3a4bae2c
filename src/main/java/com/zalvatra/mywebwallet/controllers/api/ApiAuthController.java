/*
 * Exposes two JSON endpoints under /api/v1/auth. Refresh passes the posted token to a per-request
 * JwtTokenUtils. Sign-in first validates the request against the configured app key and a minimum
 * secret length, then resolves the login name through AccountService, then delegates to
 * AuthenticatorManager. Both endpoints catch their exceptions and report failures in the body's
 * error and message fields.
 */
package com.zalvatra.mywebwallet.controllers.api;

import com.zalvatra.mywebwallet.dtos.AccountDTO;
import com.zalvatra.mywebwallet.dtos.AuthDTO;
import com.zalvatra.mywebwallet.dtos.AuthRequest;
import com.zalvatra.mywebwallet.dtos.TokenRefreshDTO;
import com.zalvatra.mywebwallet.entities.Account;
import com.zalvatra.mywebwallet.properties.JwtProperties;
import com.zalvatra.mywebwallet.security.AuthenticatorManager;
import com.zalvatra.mywebwallet.services.AccountService;
import com.zalvatra.mywebwallet.utils.JwtTokenUtils;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/auth")
public class ApiAuthController {
	private static final Logger log = LoggerFactory.getLogger(ApiAuthController.class);

	@Autowired
	AuthenticatorManager authenticator;
	@Autowired
	AccountService userService;
	@Value("${myapp.auth.appkey.key}")
	private String appKey;
	@Autowired
	private JwtProperties jwtProperties;

	@PostMapping("/refresh")
	public @ResponseBody TokenRefreshDTO refreshToken(@RequestBody String token) {
		TokenRefreshDTO tokenRefreshed = new TokenRefreshDTO();
		try {
			JwtTokenUtils util = new JwtTokenUtils();
			// The utility is built here rather than injected, so its properties must be set before
			// refreshToken is called.
			util.setJwtProperties(this.jwtProperties);

			tokenRefreshed.setData(util.refreshToken(token));
			tokenRefreshed.setError(null);
			tokenRefreshed.setMessage("Ok token refreshed");
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			tokenRefreshed.setData(null);
			tokenRefreshed.setError(e.getMessage());
		}
		return tokenRefreshed;
	}

	@PostMapping("/signin")
	public @ResponseBody AuthDTO signin(@RequestBody AuthRequest authRequest, HttpServletRequest req,
			HttpServletResponse resp) {
		AuthDTO response = new AuthDTO();

		// Invalid requests never reach the account lookup or the authenticator; they get
		// ERROR_CREDENTIAL_FORMAT.
		if (validateRequest(authRequest)) {
			try {
				log.debug("dologin: {} ", authRequest.getUsername());

				Optional<List<Account>> account = userService.findAllByUsernameOrEmail(authRequest.getUsername(),
						authRequest.getEmail());
				// When an account matches the username or the email, the first match's username
				// replaces the supplied one, so an email alone can resolve the login. With no
				// match, the request's username, possibly null, is passed on unchanged.
				if (account.isPresent() && account.get().size() > 0) 
					authRequest.setUsername(account.get().get(0).getUsername());
				
				AccountDTO data = authenticator.doAuth(req, resp, authRequest.getUsername(), authRequest.getSecret());

				// A null result from doAuth counts as rejected credentials, not as an exception.
				if (data != null) {
					response.setData(data);
					response.setMessage("Authentication ok");
					response.setError(null);
				} else {
					response.setData(null);
					response.setMessage("Bad credentials error");
					response.setError("ERROR_CREDENTIAL_EXCEPTION");
				}

			} catch (Exception e) {
				log.error(e.getMessage(), e);
				log.debug("dologin: exception");
				response.setData(null);
				response.setMessage(e.getMessage());
				response.setError("ERROR_CREDENTIAL_EXCEPTION");
			}
		} else {
			log.debug("dologin: error request data");
			response.setData(null);
			response.setMessage("Error in validation request");
			response.setError("ERROR_CREDENTIAL_FORMAT");
		}
		return response;
	}


	/**
	 * Requires a non-null request whose secret has text and is longer than four characters, and
	 * whose apiKey exactly equals the configured key. For example, the secret "abcd" fails and
	 * "abcde" passes. Username and email are not checked here.
	 */
	private boolean validateRequest(AuthRequest authRequest) {
		return (authRequest != null && StringUtils.hasText(authRequest.getSecret())
				&& authRequest.getSecret().length() > 4 && authRequest.getApiKey() != null
				&& authRequest.getApiKey().equals(this.appKey));
	}

}
