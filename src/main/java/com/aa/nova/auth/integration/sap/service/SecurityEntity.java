/*
 * Pairs the fetched CSRF token (xsrfValue) with the joined Cookie header string (cookieValue).
 */
package com.aa.nova.auth.integration.sap.service;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SecurityEntity {
    private String xsrfValue;
    private String cookieValue;
}
