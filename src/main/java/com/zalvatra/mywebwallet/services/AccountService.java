/*
 * Declares account lookups, including credential matching, each returning an Optional so callers
 * handle the absent case explicitly.
 */
package com.zalvatra.mywebwallet.services;

import com.zalvatra.mywebwallet.entities.Account;

import java.util.List;
import java.util.Optional;

public interface AccountService {
    Optional<Account> login(String username, String secret);
    Optional<Account> findAllByUsername(String username);
    Optional<List<Account>> findAllByUsernameOrEmail(String username, String email);
    Optional<Account> findAccountByUsername(String username);
}
