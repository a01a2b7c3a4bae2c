/*
 * Forwards each account lookup straight to AccountRepository, adding no logic of its own, inside
 * read-only transactions set at class level. Spring registers it under the bean name
 * "AccountService", and the repository is field-injected.
 */
package com.zalvatra.mywebwallet.services;

import com.zalvatra.mywebwallet.entities.Account;
import com.zalvatra.mywebwallet.repositories.AccountRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  AccountServiceImpl class  implements the AccountService's methods
 */
@Service(value = "AccountService")
@Transactional(readOnly = true)
public class AccountServiceImpl implements AccountService {

    /**
     * Field injection means the repository is set by Spring after construction, so these methods
     * only work on the managed bean.
     */
    @Autowired
    AccountRepository accountRepository;

    /**
     * login's method provides the access to the my web wallet website.
     * @param username username of a user
     * @param secret Password of a user
     * @return Optional of Account
     */
    @Override
    public Optional<Account> login(String username, String secret) {
        // Both values are passed on unchanged, so how a match is found depends entirely on the
        // repository query.
        return accountRepository.findByUsernameAndSecret(username, secret);
    }


    /**
     * findAllByUsername method retrieves all the user's info.
     * @param username Username of a user
     * @return Optional of Account
     */
    @Override
    public Optional<Account> findAllByUsername(String username) {
        // Uses a different repository query than findAccountByUsername, though both take only the
        // username.
        return accountRepository.findUserByUsername(username);
    }

    /**
     * findAllByUsernameOrEmail method retrieves the Account when either the username or email is registered into the DB.
     * @param username Username of a Account
     * @param email Email of a Account
     * @return Optional<List<Account>> of Account
     */
    @Override
    public Optional<List<Account>> findAllByUsernameOrEmail(String username, String email) {
        // An empty result may arrive as an empty Optional or as an empty list, depending on the
        // repository.
        return accountRepository.findAllByUsernameOrEmail(username, email);
    }

    /**
     * findAccountByUsername method retrieves Optional<Account> based on a given username
     * @param username Username of a user
     * @return Optional<Account>
     */
    @Override
    public Optional<Account> findAccountByUsername(String username) {
        // Returns the repository's Optional as is, without checking the username first.
        return accountRepository.findByUsername(username);
    }

}
