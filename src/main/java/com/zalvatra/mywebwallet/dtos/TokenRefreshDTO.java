/*
 * Token-refresh response wrapper whose mapper stores the given string unchanged as data.
 */
package com.zalvatra.mywebwallet.dtos;

public class TokenRefreshDTO extends BasicResponseDTO<String, String> {

	@Override
	protected String mapper(String from) {
		data = from;
		return from;
	}

}
