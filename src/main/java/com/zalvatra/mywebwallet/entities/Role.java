/*
 * JPA entity holding one role code, such as ROLE_USER; the link to accounts lives only on the
 * Account side.
 */
package com.zalvatra.mywebwallet.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * A role held by accounts; each code becomes one granted authority.
 */
@Entity
@Getter
@Setter
public class Role {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String code;
}
