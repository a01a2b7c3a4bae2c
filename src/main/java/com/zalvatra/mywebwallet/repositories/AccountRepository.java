package com.zalvatra.mywebwallet.repositories;

import com.zalvatra.mywebwallet.entities.Account;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data derives each query from the method name, so renaming one changes its query;
 * findUserByUsername and findByUsername resolve to the same lookup.
 */
public interface AccountRepository extends JpaRepository<Account, Long> {

    /**
     * find user by login and password
     *
     * @param login
     * @param password
     */
    Optional<Account> findByUsernameAndSecret(String login, String password);

    /**
     * find user by login
     *
     * @param username
     */
    Optional<Account> findUserByUsername(String username);

    /**
     * find user by login
     *
     * @param username
     */
    Optional<Account> findByUsername(String username);

    /**
     * find users by login or email
     *
     * @param username
     * @param email
     */
    Optional<List<Account>> findAllByUsernameOrEmail(String username, String email);
}
