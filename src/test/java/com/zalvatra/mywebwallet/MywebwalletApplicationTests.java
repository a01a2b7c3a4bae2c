/*
 * Drives sign-in, token refresh, the client page and the configuration endpoint through MockMvc,
 * seeding rows with JdbcTemplate rather than through the entities. addRole runs before every test
 * and inserts role 1, which addAccount links each account to. signin posts the JSON body the
 * client sends, aliceToken combines addAccount and signin to obtain a valid token, and subject
 * checks a token with the same key derivation that JwtTokenUtils uses.
 */
package com.zalvatra.mywebwallet;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.zalvatra.mywebwallet.properties.JwtProperties;
import com.zalvatra.mywebwallet.security.MyUserDetailsService;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each job through the running application context: H2 with data.sql, the security
 * configuration, and the real services and repositories. Each test's accounts are rolled back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class MywebwalletApplicationTests {
    /** Five characters, the shortest secret that sign-in accepts. */
    private static final String SECRET = "pass5";

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    JwtProperties jwtProperties;
    @Autowired
    MyUserDetailsService userDetailsService;
    /**
     * The configuration endpoint must return this key, and sign-in must receive it as apiKey.
     */
    @Value("${myapp.auth.appkey.key}")
    String appKey;

    @BeforeEach
    void addRole() {
        // The fixed id 1 works in every test only because each test's transaction is rolled back;
        // otherwise the next insert would hit a duplicate primary key.
        jdbc.update("INSERT INTO role (id, code) VALUES (?, ?)", 1, "ROLE_USER");
    }

    private void addAccount(long id, String username, boolean enabled, boolean locked, boolean passwordExpired,
            Date pwdExpireDate) {
        jdbc.update("INSERT INTO account (id, username, secret, email, firstname, lastname, enabled, locked,"
                + " password_expired, need_change_password, pwd_expire_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, username, SECRET, username + "@example.com", "First", "Last", enabled, locked, passwordExpired,
                false, pwdExpireDate);
        // The join table's columns follow Account.roles, and role 1 must already exist from
        // addRole.
        jdbc.update("INSERT INTO account_roles (account_id, roles_id) VALUES (?, ?)", id, 1);
    }

    private ResultActions signin(String name, String secret, String apiKey) throws Exception {
        // The same string fills both username and email, so one argument covers sign-in by name
        // and by email; values are inserted unescaped, so they must not contain quotes.
        String body = String.format("{\"username\":\"%s\",\"email\":\"%s\",\"secret\":\"%s\",\"apiKey\":\"%s\"}",
                name, name, secret, apiKey);
        return mvc.perform(post("/api/v1/auth/signin").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private String aliceToken() throws Exception {
        addAccount(1, "alice", true, false, false, null);
        // This works only when sign-in succeeds, since a failed sign-in returns no token at
        // data.token.
        return JsonPath.read(signin("alice", SECRET, appKey).andReturn().getResponse().getContentAsString(),
                "$.data.token");
    }

    private String subject(String token) {
        // Verifies the signature with a key built as in JwtTokenUtils, so a token signed with
        // another key throws here instead of returning a subject.
        return Jwts.parserBuilder()
                .setSigningKey(Keys.hmacShaKeyFor(jwtProperties.getSecret().getBytes(StandardCharsets.UTF_8)))
                .build().parseClaimsJws(token).getBody().getSubject();
    }

    @Test
    void servesClientPage() throws Exception {
        // Both paths forward to the static page; MockMvc only records a forward, so the page
        // content is checked by fetching index.html directly.
        for (String path : List.of("/", "/login")) {
            mvc.perform(get(path)).andExpect(status().isOk()).andExpect(forwardedUrl("index.html"));
        }
        mvc.perform(get("/index.html")).andExpect(status().isOk())
                .andExpect(content().string(containsString("/api/v1/auth/signin")));
    }

    @Test
    void loadsConfigurationWithAppKey() throws Exception {
        mvc.perform(get("/assets/configurations/default")).andExpect(status().isOk())
                .andExpect(jsonPath("$.profile").value("default"))
                .andExpect(jsonPath("$.apiGateway").value("http://localhost:8080/api/v1"))
                .andExpect(jsonPath("$.appKey").value(appKey));
        // An unknown profile answers 404 with a JSON body whose appKey is null, so the key is
        // never handed out for it.
        mvc.perform(get("/assets/configurations/unknown")).andExpect(status().isNotFound())
                .andExpect(jsonPath("$.appKey").value(nullValue()));
    }

    @Test
    void signsInByUsername() throws Exception {
        addAccount(1, "alice", true, false, false, null);
        // The whole body must not contain SECRET, which proves the mapper dropped the secret and
        // nothing else echoes it.
        String body = signin("alice", SECRET, appKey).andExpect(jsonPath("$.message").value("Authentication ok"))
                .andExpect(jsonPath("$.data.username").value("alice"))
                .andExpect(jsonPath("$.data.roles[0].code").value("ROLE_USER"))
                .andExpect(content().string(not(containsString(SECRET))))
                .andReturn().getResponse().getContentAsString();
        // The token's subject is the stored username.
        assertEquals("alice", subject(JsonPath.read(body, "$.data.token")));
    }

    @Test
    void signsInByEmail() throws Exception {
        addAccount(1, "alice", true, false, false, null);
        // Signing in with the email still returns the stored username.
        signin("alice@example.com", SECRET, appKey).andExpect(jsonPath("$.data.username").value("alice"))
                .andExpect(jsonPath("$.data.token").value(notNullValue()));
    }

    @Test
    void signinRejectsBadRequestsAndCredentials() throws Exception {
        addAccount(1, "alice", true, false, false, null);
        addAccount(2, "bob", false, false, false, null);
        addAccount(3, "carol", true, true, false, null);
        // Dave's password expiry date is one minute (60,000 ms) in the past, while his
        // passwordExpired flag stays false.
        addAccount(4, "dave", true, false, false, new Date(System.currentTimeMillis() - 60_000));
        // A four-character secret, one below the minimum, and a wrong app key are both format
        // errors, distinct from the credential error for a wrong secret of valid length.
        signin("alice", "pass", appKey).andExpect(jsonPath("$.error").value("ERROR_CREDENTIAL_FORMAT"));
        signin("alice", SECRET, "wrong-key").andExpect(jsonPath("$.error").value("ERROR_CREDENTIAL_FORMAT"));
        signin("alice", "wrong", appKey).andExpect(jsonPath("$.error").value("ERROR_CREDENTIAL_EXCEPTION"))
                .andExpect(jsonPath("$.data").value(nullValue()));
        // Bob is disabled, carol locked and dave past his expiry date; each gives the right
        // secret, yet each gets the same credential error and no data.
        for (String name : List.of("bob", "carol", "dave")) {
            signin(name, SECRET, appKey).andExpect(jsonPath("$.error").value("ERROR_CREDENTIAL_EXCEPTION"))
                    .andExpect(jsonPath("$.data").value(nullValue()));
        }
    }

    @Test
    void refreshesToken() throws Exception {
        String token = aliceToken();
        // The refresh endpoint takes the raw token as a text/plain body, and data in its response
        // is the new token string itself.
        String body = mvc.perform(post("/api/v1/auth/refresh").contentType(MediaType.TEXT_PLAIN).content(token))
                .andExpect(jsonPath("$.message").value("Ok token refreshed"))
                .andExpect(jsonPath("$.error").value(nullValue()))
                .andReturn().getResponse().getContentAsString();
        assertEquals("alice", subject(JsonPath.read(body, "$.data")));
    }

    @Test
    void refreshRejectsTamperedToken() throws Exception {
        String token = aliceToken();
        String[] parts = token.split("\\.");
        // Replaces the last two characters of the payload with AA, changing the claims but keeping
        // the old signature, so verification must fail.
        String forged = parts[0] + "." + parts[1].substring(0, parts[1].length() - 2) + "AA." + parts[2];
        mvc.perform(post("/api/v1/auth/refresh").contentType(MediaType.TEXT_PLAIN).content(forged))
                .andExpect(jsonPath("$.error").value(notNullValue()))
                .andExpect(jsonPath("$.data").value(nullValue()));
    }

    @Test
    void loadsUserDetailsFromAccount() {
        // Alice is enabled, but both locked and passwordExpired are set, with no expiry date.
        addAccount(1, "alice", true, true, true, null);
        UserDetails user = userDetailsService.loadUserByUsername("alice");
        assertEquals("ROLE_USER", user.getAuthorities().iterator().next().getAuthority());
        // The password is the secret column exactly as stored.
        assertEquals(SECRET, user.getPassword());
        assertTrue(user.isEnabled());
        assertFalse(user.isAccountNonLocked());
        // Account expiry is expected to be false as well, even though only the locked and
        // password-expired flags are set.
        assertFalse(user.isAccountNonExpired());
        assertFalse(user.isCredentialsNonExpired());
        // An unknown name yields null rather than an exception.
        assertNull(userDetailsService.loadUserByUsername("nobody"));
    }
}
