/*
 * Calls an SAP recurring-order endpoint through a shared RestTemplate. It can look up a customer's
 * existing recurring-order service by buyer ID, create one, and post a recurring sales order under
 * that service's object ID. Because createRecurringOrder builds its URL from the object ID, it
 * needs a SapRecurringOrderCheck from the lookup or from the service-creation call first. Both
 * POST calls get a CSRF token and cookie from CookieService for the order URL before sending; the
 * GET lookup sends no such headers. Failures mostly surface as null returns after logging, not as
 * exceptions.
 */
package com.aa.nova.auth.integration.sap.recurringorder.service;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;
import com.aa.nova.auth.admin.configuration.util.aa.repository.NovaCustomerProfileRepository;
import com.aa.nova.auth.integration.sap.recurringorder.model.RecurringOrderItem;
import com.aa.nova.auth.integration.sap.recurringorder.model.Root;
import com.aa.nova.auth.integration.sap.recurringorder.model.check.get.SapRecurringOrderCheck;
import com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.SapRecurringOrderOut;
import com.aa.nova.auth.integration.sap.service.CookieService;
import com.aa.nova.auth.integration.sap.service.SecurityEntity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import org.apache.http.Header;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

@Service
public class RecurringOrderServiceImpl implements RecurringOrderService {
	private static final Logger log = LoggerFactory.getLogger(RecurringOrderServiceImpl.class);


    /**
     * The RestTemplate bean qualified as "SapRestTemplate", used by all three remote calls.
     */
    @Autowired
    @Qualifier("SapRestTemplate")
    private RestTemplate restTemplate;
    
    @Autowired
    private CookieService cookieService;

    /**
     * Base URL of the recurring-order collection. It is the filtered GET target, the POST target
     * for creating a service, and, with a key suffix, the prefix for posting sales orders.
     */
    @Value(value = "${nova.app.sap.recurringorder.url}")
    private String recurringorderurl;

    /**
     * Used only as the address passed to cookieService.getSecurityEntity, never as a request URL
     * here.
     */
    @Value(value = "${nova.app.sap.order.url}")
    private String orderurl;

	@Autowired
	private NovaCustomerProfileRepository novaCustomerProfileRepository;
    
	/**
	 * Builds the order body, posts it under the service's object ID, and returns the
	 * SapRecurringOrderOut in the response's d element. It returns null on a missing body or d,
	 * JSON failure, or a 4xx/5xx response. Other runtime exceptions, such as a null
	 * sapRecurringOrderCheck, propagate to the caller.
	 */
	@Override
	public SapRecurringOrderOut createRecurringOrder(NovaOrder novaOrder, String ID, SapRecurringOrderCheck sapRecurringOrderCheck) {
		log.info("Recurring Order Creation for Order Id is {}",ID);
		Root sapRecurringOrder = getSapRecurringOrder(novaOrder,ID,sapRecurringOrderCheck);
		
		novaCustomerProfileRepository.findByMobileNo(novaOrder.getCustomerMobileNumber());

		
		// With object ID "X1", the request URL is recurringorderurl +
		// "('X1')/RecurringSalesOrder", addressing that one service entry.
		String serviceUrl = recurringorderurl + "('" +  sapRecurringOrderCheck.getObjectId () + "')/RecurringSalesOrder";


		HttpHeaders headers = new HttpHeaders();

	    headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
	   	
		// Token and cookie are fetched for orderurl, not serviceUrl, and both are sent as headers
		// on this POST.
		SecurityEntity securityEntity = cookieService.getSecurityEntity(orderurl);
		headers.add("x-csrf-token", securityEntity.getXsrfValue());
		headers.add("cookie", securityEntity.getCookieValue());
	 	
	   	headers.setContentType(MediaType.APPLICATION_JSON);	   	
      
        String body;
        ObjectMapper mapper = new ObjectMapper();
        
        try {
            body = mapper.writeValueAsString(sapRecurringOrder);
            log.info("Recurring order url is {}",serviceUrl);
            log.info("body is {}",body);
            log.info("Headers {}",headers);
            HttpEntity<String> entity = new HttpEntity<String>(body, headers);
            // The trailing headers argument is taken by RestTemplate as a URI template variable,
            // so it only matters if the URL contains {} placeholders.
            ResponseEntity<com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.Root> orderDetails = restTemplate.exchange(serviceUrl, HttpMethod.POST, entity,com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.Root.class,headers);
     
            // A response without a body or without its d wrapper is treated as no order created.
            if (orderDetails.getBody()==null || orderDetails.getBody().getD()==null) {
            	return null;
            } else {
            	log.info("Return body is {}" + orderDetails.getBody().getD().getSapRecurringOrderOut());
            	return orderDetails.getBody().getD().getSapRecurringOrderOut();
            }
            
        } catch (JsonProcessingException e) {
            log.info("Error generated {}",e.getMessage());
            return null;
        } catch (HttpClientErrorException ex) {
        	log.info("Client Exception when creating Recurring Order Service: {}",ex.getMessage());
        	return null;
        } catch (HttpServerErrorException ex) {
        	log.info("Server Exception when creating Recurring Order Service: {}",ex.getMessage());
        	return null;
		}
	}

	/**
	 * Thin public entry point that logs the customer's SAP object ID and delegates the lookup.
	 */
	@Override
	public SapRecurringOrderCheck checkRecurringOrderService(NovaCustomerProfile customer) {
		log.info("Check Recurring Order service for object Id is {}",customer.getSapObjectId());  
		return getSapRecurringOrderService(customer);
	} 

	private SapRecurringOrderCheck getSapRecurringOrderService(NovaCustomerProfile customer) {
		// The OData filter uses the SAP customer ID. For ID 1001 the URL is recurringorderurl +
		// "?$filter=BuyerID eq '1001'". The ID is inserted without escaping.
		String serviceUrl = recurringorderurl + "?$filter=BuyerID eq '" + customer.getSapCustomerId() + "'";

		log.info("Recurring order service url is {}",serviceUrl);
		log.info("Recurring order service for customer {}",customer.getSapCustomerId());
		
		try {
	        // Plain GET with an empty entity, so no CSRF token or cookie is attached. Header.class
	        // is passed only as a URI variable.
	        ResponseEntity<com.aa.nova.auth.integration.sap.recurringorder.model.check.get.Root> serviceOrderDetails = restTemplate.exchange(serviceUrl, HttpMethod.GET, HttpEntity.EMPTY, com.aa.nova.auth.integration.sap.recurringorder.model.check.get.Root.class, Header.class);

	        // Returns null for a null response, any status other than 200, a null result list, a
	        // null first element, or a first element whose BuyerID is exactly empty. An empty list
	        // or a null body throws inside these checks instead, and the catch-all below turns
	        // that into null.
	        if (serviceOrderDetails == null || 
	        		serviceOrderDetails.getStatusCode() != HttpStatus.OK || 
		        	serviceOrderDetails.getBody().getD().getSapRecurringOrderChecks() ==null ||
		        	serviceOrderDetails.getBody().getD().getSapRecurringOrderChecks().get(0) ==null ||
			        	"".equals(serviceOrderDetails.getBody().getD().getSapRecurringOrderChecks().get(0).getBuyerID())) {
		        		log.info("Check Recurring order service for customer {} FAIL",customer.getSapCustomerId());
		        		return null;
	        } else {
	        		// Only the first matching service is used; any further results are ignored.
	        		return serviceOrderDetails.getBody().getD().getSapRecurringOrderChecks().get(0);
	        } 

		} catch (HttpClientErrorException ex) {
	        log.info("Client Exception Check Recurring order service for customer {} FAIL",customer.getSapCustomerId());
        	log.info(ex.getMessage());
        	return null;
        } catch (HttpServerErrorException ex) {
        	log.info("Server Exception when checking Recurring Order Service: {}",ex.getMessage());
        	return null;
		} catch (Exception ex) {
			log.info("Native Exception when checking Recurring Order Service: {}",ex.getMessage());
			return null;
		}
	}
	
	/**
	 * Posts a new service containing only the buyer ID. It requires 201 Created and returns a
	 * SapRecurringOrderCheck holding the returned buyerID and objectID, which createRecurringOrder
	 * can then use. Every failure path returns null.
	 */
	@Override
	public SapRecurringOrderCheck createRecurringOrderService(NovaCustomerProfile customer) {
		log.info("Recurring Order service Creation for customer Id {}",customer.getSapCustomerId());
		RecurringOrderItem sapRecurringOrderService = getSapRecurringOrderServiceBody(customer);
		
		HttpHeaders headers = new HttpHeaders();

	    headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		SecurityEntity securityEntity = cookieService.getSecurityEntity(orderurl);
		headers.add("x-csrf-token", securityEntity.getXsrfValue());
		headers.add("cookie", securityEntity.getCookieValue());
        headers.setContentType(MediaType.APPLICATION_JSON);	   	
      
        String body;
        ObjectMapper mapper = new ObjectMapper();
        try {
            body = mapper.writeValueAsString(sapRecurringOrderService);
            log.info("Recurring order url is {}",recurringorderurl);
            log.info("body is {}",body);
            log.info("Headers {}",headers);
            HttpEntity<String> entity = new HttpEntity<String>(body, headers);
                	        
            try {
                 // The response is mapped to the check.post.json Root, which exposes
                 // entry.content.mProperties as public fields.
                 ResponseEntity<com.aa.nova.auth.integration.sap.recurringorder.model.check.post.json.Root> orderDetails = restTemplate.exchange(recurringorderurl, HttpMethod.POST, entity,com.aa.nova.auth.integration.sap.recurringorder.model.check.post.json.Root.class,headers);
                 // Only 201 counts as success; even a 200 response yields null.
                 if (orderDetails.getStatusCode() != HttpStatus.CREATED ) {
                	return null;
                 } else {                 
		         	// Re-serializing the response for logging can throw JsonProcessingException.
		         	// The inner catch-all below handles it, not the outer JSON catch.
		         	log.info("Return body is {}" + mapper.writeValueAsString(orderDetails.getBody()));
		         	// Each level of entry.content.mProperties is checked before buyerID and
		         	// objectID are read from it.
		         	if (orderDetails != null && 
		         			orderDetails.getBody() != null &&
		         			orderDetails.getBody().entry != null &&
		         			orderDetails.getBody().entry.content != null &&
		         			orderDetails.getBody().entry.content.mProperties != null) {
		         			         		
		         		SapRecurringOrderCheck sapRecurringOrderCheck = new SapRecurringOrderCheck();
		         				
		         		sapRecurringOrderCheck.setBuyerID(orderDetails.getBody().entry.content.mProperties.buyerID);   
		         		sapRecurringOrderCheck.setObjectId(orderDetails.getBody().entry.content.mProperties.objectID);
		         		
		         		log.info("Recurring Order Service generated to customer {} wih ObjectID: {}",sapRecurringOrderCheck.getBuyerID(), sapRecurringOrderCheck.getObjectId());
		         		return sapRecurringOrderCheck;
		         	} else {
		         		log.info("One of Recurring Order Service return body parameters is null. entry {} ",orderDetails.getBody().entry);
		         		log.info("One of Recurring Order Service return body parameters is null.  content {} ",orderDetails.getBody().entry.content);
		         		log.info("One of Recurring Order Service return body parameters is null.  mProperties {}",orderDetails.getBody().entry.content.mProperties);
		         		return null;
		         	}
                 }
       	            
            } catch (HttpClientErrorException ex) {
                	log.info("Client Exception when creating Recurring Order Service: {}",ex.getMessage());
                	return null; 
            } catch (HttpServerErrorException ex) {
                	log.info("Server Exception when creating Recurring Order Service: {}",ex.getMessage());
                	return null; 
            } catch (Exception ex) {
            		log.info("Native Exception when creating Recurring Order Service: {}",ex.getMessage());
                	return null;
            }
               
        } catch (JsonProcessingException e) {
            log.info("Json Error generated {}",e.getMessage());
            return null;
        } catch (HttpClientErrorException ex) {
        	log.info("Client Exception when creating Recurring Order Service: {}",ex.getMessage());
        	return null;
        } catch (HttpServerErrorException ex) {
        	log.info("Server Exception when creating Recurring Order Service: {}",ex.getMessage());
        	return null;
    	}
	}

	/**
	 * The service body carries only the buyer ID, set from the customer's SAP customer ID.
	 */
	private RecurringOrderItem getSapRecurringOrderServiceBody(NovaCustomerProfile customer) {
		return RecurringOrderItem.builder()
				.buyerID(customer.getSapCustomerId())
				.build();
	}

	/**
	 * Builds the order body from the given sales order ID, the current local time and the order's
	 * recurring frequency. The profile found by mobile number is only logged. If no profile is
	 * found, logging its SAP ID throws, the catch returns null, and the caller posts a null body.
	 */
	private Root getSapRecurringOrder(NovaOrder novaOrder, String ID, SapRecurringOrderCheck sapRecurringOrderCheck) {
		try {
			NovaCustomerProfile novaCustomerProfile = novaCustomerProfileRepository.findByMobileNo(novaOrder.getCustomerMobileNumber());
		
			// Formats to the second with a literal T, with no fractional seconds and no zone
			// offset.
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
			LocalDateTime now = LocalDateTime.now();   
		
			log.info("nova order Customer Profile {}",novaCustomerProfile);
			log.info("nova order SAP Buyer ID {}",novaCustomerProfile.getSapCustomerId());
			log.info("Today Date and Time {}",dtf.format(now));
			log.info("Recurring Order Frequency {}",novaOrder.getRecurringFrequency());
			return Root.builder()
					.salesOrderID(ID)
					.creationDate(dtf.format(now))
					.reCreationRate(String.valueOf(novaOrder.getRecurringFrequency()))
					.build();
		} catch (Exception ex) {
			log.info("Exception in getSapRecurringOrder {}",ex.getMessage());
			return null;
		}
	}
}
