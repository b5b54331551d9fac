/*
 * Makes one GET asking SAP for a CSRF token, then returns it with the session cookies, which later
 * POSTs must send back together.
 */
package com.aa.nova.auth.integration.sap.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

import java.util.stream.Collectors;

@Service
public class CookieService {

    @Autowired
    @Qualifier("SapRestTemplate")
    private RestTemplate restTemplate;

    public SecurityEntity getSecurityEntity(String url) {
        HttpHeaders headers = new HttpHeaders();
        // The value fetch asks the server to return a token in its x-csrf-token response header.
        headers.add("x-csrf-token", "fetch");
        // With the default error handler a 4xx or 5xx reply throws here, so no entity is built.
        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        // Keeps each Set-Cookie's name=value part and joins the parts with "; ". For example,
        // "SAP_SESSIONID=S1; path=/; HttpOnly" and "sap-usercontext=sap-client=100; path=/" give
        // "SAP_SESSIONID=S1; sap-usercontext=sap-client=100", and no Set-Cookie header gives "".
        String cookies = response.getHeaders().getOrEmpty(HttpHeaders.SET_COOKIE).stream()
                .map(cookie -> cookie.split(";", 2)[0])
                .collect(Collectors.joining("; "));
        return new SecurityEntity(response.getHeaders().getFirst("x-csrf-token"), cookies);
    }
}
