/*
 * Starts the Spring Boot application: main passes this class to SpringApplication.run, whose
 * annotation turns on component scanning and auto-configuration for this package and its
 * subpackages.
 */
package com.zalvatra.mywebwallet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.env.Environment;

@SpringBootApplication
public class MywebwalletApplication {
    @Autowired
    Environment env;

    public static void main(String[] args) {
        SpringApplication.run(MywebwalletApplication.class, args);
    }
}
