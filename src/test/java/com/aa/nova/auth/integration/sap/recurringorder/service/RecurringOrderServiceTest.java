/*
 * Spring Boot tests of RecurringOrderService against a MockRestServiceServer bound to the
 * SapRestTemplate bean. Each expected SAP request is checked for URL, method, headers or JSON body
 * and answered with a canned reply. Each write test first scripts the CSRF fetch through
 * expectToken, then the POST that must carry the fetched token and cookies. Null results are
 * expected for an empty query, a 500 on the query, and 200, 403 or 400 replies to POSTs.
 */
package com.aa.nova.auth.integration.sap.recurringorder.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withBadRequest;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;
import com.aa.nova.auth.admin.configuration.util.aa.repository.NovaCustomerProfileRepository;
import com.aa.nova.auth.integration.sap.recurringorder.model.check.get.SapRecurringOrderCheck;
import com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.SapRecurringOrderOut;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

@SpringBootTest
class RecurringOrderServiceTest {

    /**
     * Service-creation reply in the entry/content/m:properties shape with d:-prefixed keys, unlike
     * the d/results shape of the query. The service must still read ObjectID OBJ1 and BuyerID
     * 1000123 from it.
     */
    private static final String CREATED_ENTRY = "{\"entry\":{\"id\":\"x\",\"content\":{\"m:properties\":"
            + "{\"d:ObjectID\":\"OBJ1\",\"d:BuyerID\":\"1000123\"}}}}";

    /**
     * The Cookie value the service must send: the name=value parts of the two Set-Cookie headers
     * from expectToken, joined with "; ".
     */
    private static final String SESSION_COOKIES = "SAP_SESSIONID=S1; sap-usercontext=sap-client=100";

    @Autowired
    private RecurringOrderService service;

    @Autowired
    private NovaCustomerProfileRepository repository;

    @Autowired
    @Qualifier("SapRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Expected URLs are built from the same properties, so they follow the configuration instead
     * of fixed hosts.
     */
    @Value("${nova.app.sap.recurringorder.url}")
    private String recurringOrderUrl;

    @Value("${nova.app.sap.order.url}")
    private String orderUrl;

    private MockRestServiceServer sap;

    /**
     * JUnit 5 makes a new test instance per method by default, so each test gets a fresh profile,
     * filled in by setUp and without an id until saved.
     */
    private final NovaCustomerProfile customer = new NovaCustomerProfile();

    @BeforeEach
    void setUp() {
        // Rebinding gives a fresh server for each test. Expectations must be met in the order
        // declared, so expectToken has to come before the POST it precedes, and any undeclared
        // request fails the call.
        sap = MockRestServiceServer.bindTo(restTemplate).build();
        customer.setMobileNo("0501234567");
        customer.setSapCustomerId("1000123");
    }

    @Test
    void checkFindsTheCustomersService() {
        // The filter is URL-encoded in the expected URI: spaces around eq become %20, and the
        // quoted value is the customer's sapCustomerId.
        sap.expect(requestTo(recurringOrderUrl + "?$filter=BuyerID%20eq%20'1000123'"))
                .andExpect(method(HttpMethod.GET))
                .andRespond(withSuccess("{\"d\":{\"results\":[{\"ObjectID\":\"OBJ1\",\"BuyerID\":\"1000123\"}]}}",
                        MediaType.APPLICATION_JSON));

        SapRecurringOrderCheck check = service.checkRecurringOrderService(customer);

        // Fails if any declared request was never made.
        sap.verify();
        assertThat(check.getObjectId()).isEqualTo("OBJ1");
        assertThat(check.getBuyerID()).isEqualTo("1000123");
    }

    @Test
    void checkGivesNullForNoServiceOrServerError() {
        // An empty results array must yield null rather than an exception.
        sap.expect(method(HttpMethod.GET)).andRespond(withSuccess("{\"d\":{\"results\":[]}}", MediaType.APPLICATION_JSON));
        assertThat(service.checkRecurringOrderService(customer)).isNull();

        // Clears the recorded expectations so the same server can script a second scenario.
        sap.reset();
        // A 500 reply would throw from RestTemplate, so the null expected here means the service
        // must catch the error.
        sap.expect(method(HttpMethod.GET)).andRespond(withServerError());
        assertThat(service.checkRecurringOrderService(customer)).isNull();
    }

    @Test
    void createServicePostsBuyerWithFetchedToken() {
        expectToken();
        // The POST must carry TOKEN1 and the joined cookies from the fetch, with sapCustomerId as
        // BuyerID in the body.
        sap.expect(requestTo(recurringOrderUrl))
                .andExpect(method(HttpMethod.POST))
                .andExpect(header("x-csrf-token", "TOKEN1"))
                .andExpect(header("cookie", SESSION_COOKIES))
                .andExpect(jsonPath("$.BuyerID").value("1000123"))
                .andRespond(withStatus(HttpStatus.CREATED).contentType(MediaType.APPLICATION_JSON).body(CREATED_ENTRY));

        SapRecurringOrderCheck created = service.createRecurringOrderService(customer);

        sap.verify();
        assertThat(created.getObjectId()).isEqualTo("OBJ1");
        assertThat(created.getBuyerID()).isEqualTo("1000123");
    }

    @Test
    void createServiceGivesNullUnlessCreated() {
        expectToken();
        // A 200 with a valid body still gives null, so only 201 Created counts as success for this
        // call.
        sap.expect(method(HttpMethod.POST)).andRespond(withSuccess(CREATED_ENTRY, MediaType.APPLICATION_JSON));
        assertThat(service.createRecurringOrderService(customer)).isNull();

        sap.reset();
        expectToken();
        // A 403 must also give null and not surface as a thrown client error.
        sap.expect(method(HttpMethod.POST)).andRespond(withStatus(HttpStatus.FORBIDDEN));
        assertThat(service.createRecurringOrderService(customer)).isNull();
    }

    @Test
    void createRecurringOrderPostsTheOrderUnderTheService() {
        // Stores the profile first, because createRecurringOrder is given only the mobile number.
        repository.save(customer);
        // Only ObjectID is set, and it alone places the service in the URL
        // ('OBJ1')/RecurringSalesOrder.
        SapRecurringOrderCheck check = new SapRecurringOrderCheck();
        check.setObjectId("OBJ1");
        expectToken();
        // The ID argument SO-42 must appear as SalesOrderID, and the order's recurrence count 7 as
        // ReCreationRate.
        sap.expect(requestTo(recurringOrderUrl + "('OBJ1')/RecurringSalesOrder"))
                .andExpect(method(HttpMethod.POST))
                .andExpect(header("x-csrf-token", "TOKEN1"))
                .andExpect(header("cookie", SESSION_COOKIES))
                .andExpect(jsonPath("$.SalesOrderID").value("SO-42"))
                .andExpect(jsonPath("$.ReCreationRate").value("7"))
                .andRespond(withStatus(HttpStatus.CREATED).contentType(MediaType.APPLICATION_JSON)
                        .body("{\"d\":{\"results\":{\"ObjectID\":\"ORD1\",\"SalesOrderID\":\"SO-42\",\"ReCreationRate\":\"7\"}}}"));

        SapRecurringOrderOut order = service.createRecurringOrder(new NovaOrder("0501234567", 7), "SO-42", check);

        sap.verify();
        assertThat(order.getObjectID()).isEqualTo("ORD1");
        assertThat(order.getSalesOrderID()).isEqualTo("SO-42");
        assertThat(order.getReCreationRate()).isEqualTo("7");

        sap.reset();
        expectToken();
        // A 400 must give null rather than an exception.
        sap.expect(method(HttpMethod.POST)).andRespond(withBadRequest());
        assertThat(service.createRecurringOrder(new NovaOrder("0501234567", 7), "SO-43", check)).isNull();
    }

    /**
     * Scripts the CSRF fetch as a GET to the order URL, not the recurring-order URL, sending
     * x-csrf-token: fetch. It is answered with TOKEN1 and two Set-Cookie headers whose path and
     * HttpOnly attributes the service must strip.
     */
    private void expectToken() {
        HttpHeaders token = new HttpHeaders();
        token.add("x-csrf-token", "TOKEN1");
        token.add(HttpHeaders.SET_COOKIE, "SAP_SESSIONID=S1; path=/; HttpOnly");
        token.add(HttpHeaders.SET_COOKIE, "sap-usercontext=sap-client=100; path=/");
        sap.expect(requestTo(orderUrl))
                .andExpect(method(HttpMethod.GET))
                .andExpect(header("x-csrf-token", "fetch"))
                .andRespond(withSuccess().headers(token));
    }
}
