/*
 * Defines the RestTemplate bean named SapRestTemplate. CookieService and the tests select it by
 * that qualifier, so a mock server bound to it sees their calls.
 */
package com.aa.nova.auth.integration.sap;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class SapConfiguration {

    @Bean(name = "SapRestTemplate")
    public RestTemplate sapRestTemplate() {
        return new RestTemplate();
    }
}
