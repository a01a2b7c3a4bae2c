/*
 * JSON body of a sign-in call, carrying the name or email, the secret and the app key.
 */
package com.zalvatra.mywebwallet.dtos;

import lombok.Data;

/**
 * Sign-in request body.
 */
@Data
public class AuthRequest {
    private String username;
    private String email;
    private String secret;
    private String apiKey;
}
