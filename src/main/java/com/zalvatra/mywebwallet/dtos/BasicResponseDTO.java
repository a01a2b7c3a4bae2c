/*
 * Every response has the same shape: mapper turns a source of type F into the payload T, and error
 * is left null when the call succeeds.
 */
package com.zalvatra.mywebwallet.dtos;

import lombok.Getter;
import lombok.Setter;

/**
 * Common response body: the payload in data, with a message and an error code.
 */
@Getter
@Setter
public abstract class BasicResponseDTO<F, T> {
    protected T data;
    private String message;
    private String error;

    protected abstract T mapper(F from);
}
