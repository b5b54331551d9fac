package com.aa.nova.auth.integration.sap.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class CookieService {

    @Autowired
    @Qualifier("SapRestTemplate")
    private RestTemplate restTemplate;

    public SecurityEntity getSecurityEntity(String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("x-csrf-token", "fetch");
        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        return new SecurityEntity(response.getHeaders().getFirst("x-csrf-token"));
    }
}
