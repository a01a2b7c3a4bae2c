/*
 * Client view of an account: a copy of every Account property except the secret, plus the token
 * issued at sign-in.
 */
package com.zalvatra.mywebwallet.dtos;

import com.zalvatra.mywebwallet.entities.Account;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.BeanUtils;

/**
 * The signed-in account as sent to the client, with its token.
 */
@Getter
@Setter
public class AccountDTO extends Account {
    private String token;

    /**
     * Returns a new copy without the secret.
     */
    public AccountDTO mapper(Account from) {
        AccountDTO data = new AccountDTO();
        // The copy's secret stays null, which is why the sign-in response never contains it; token
        // has no counterpart in Account, so the caller sets it after mapping.
        BeanUtils.copyProperties(from, data, "secret");
        return data;
    }
}
