/*
 * Boots the Spring application; @SpringBootApplication scans this package and its subpackages for
 * the beans used below.
 */
package com.aa.nova.auth;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class NovaAuthApplication {

    public static void main(String[] args) {
        SpringApplication.run(NovaAuthApplication.class, args);
    }
}
