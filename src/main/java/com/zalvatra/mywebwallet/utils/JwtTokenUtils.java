/*
 * Issues HMAC-signed JWTs from the settings in JwtProperties: generateToken and refreshToken both
 * end in build, which stamps the issue time and expiry and signs with a key derived from the
 * configured secret. The key is rebuilt on every call, so the same secret must be configured
 * wherever tokens are issued and checked.
 */
package com.zalvatra.mywebwallet.utils;

import com.zalvatra.mywebwallet.properties.JwtProperties;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Date;

import lombok.Setter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * Issues and refreshes the signed JWTs handed to the client.
 */
@Component
public class JwtTokenUtils {
    /**
     * The setter lets a caller swap in other settings without the Spring context.
     */
    @Autowired
    @Setter
    private JwtProperties jwtProperties;

    /**
     * A token whose subject is the user's name.
     */
    public String generateToken(UserDetails userDetails) {
        // Apart from iat and exp, the subject is the only claim, so a token identifies the user by
        // name alone.
        return build(Jwts.claims().setSubject(userDetails.getUsername()));
    }

    /**
     * Checks the token's signature and expiry and returns a new token with the same claims and a
     * fresh issue time and expiry. A malformed, tampered or expired token throws.
     */
    public String refreshToken(String token) {
        // Because parsing rejects an expired token, an expired token can never be refreshed; the
        // client has to refresh before expiry.
        Claims claims = Jwts.parserBuilder().setSigningKey(key()).build().parseClaimsJws(token).getBody();
        return build(claims);
    }

    private String build(Claims claims) {
        Date now = new Date();
        // setIssuedAt and setExpiration run after setClaims, so they overwrite the iat and exp
        // carried over from a refreshed token; expiry is seconds times 1000, e.g. 3600 gives now
        // plus 3,600,000 ms.
        return Jwts.builder().setClaims(claims).setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + jwtProperties.getExpiration() * 1000))
                .signWith(key()).compact();
    }

    private Key key() {
        // hmacShaKeyFor throws WeakKeyException for keys shorter than 256 bits, hence the 32-byte
        // minimum; signWith then picks the HS algorithm from the key's length.
        return Keys.hmacShaKeyFor(jwtProperties.getSecret().getBytes(StandardCharsets.UTF_8));
    }
}
