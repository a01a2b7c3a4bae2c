/*
 * Sign-in response wrapper whose mapper turns an Account into an AccountDTO and stores it as data;
 * a null Account returns an empty AccountDTO and leaves data as it was.
 */
package com.zalvatra.mywebwallet.dtos;

import com.zalvatra.mywebwallet.entities.Account;

public class AuthDTO extends BasicResponseDTO<Account, AccountDTO> {
    @Override
    protected AccountDTO mapper(Account from) {
        AccountDTO account = new AccountDTO();
        if (from != null) {
            account = account.mapper(from);
            data = account;
        }
        return account;
    }
}
