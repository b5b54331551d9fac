/*
 * Runs the whole flow by hand against the configured SAP. It starts the application, saves a
 * profile, finds or creates the customer's service, then posts a recurring order and prints each
 * step. The arguments are the mobile number, SAP customer ID, sales order ID and recurrence count,
 * in that order.
 */
package com.aa.nova.auth;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;
import com.aa.nova.auth.admin.configuration.util.aa.repository.NovaCustomerProfileRepository;
import com.aa.nova.auth.integration.sap.recurringorder.model.check.get.SapRecurringOrderCheck;
import com.aa.nova.auth.integration.sap.recurringorder.service.RecurringOrderService;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

public class RecurringOrderExample {

    public static void main(String[] args) {
        String mobileNo = args[0];
        // Runs without args, so the command-line values reach only this method and never become
        // Spring properties.
        ConfigurableApplicationContext context = SpringApplication.run(NovaAuthApplication.class);
        RecurringOrderService service = context.getBean(RecurringOrderService.class);

        NovaCustomerProfile customer = new NovaCustomerProfile();
        customer.setMobileNo(mobileNo);
        customer.setSapCustomerId(args[1]);
        // Saved before any SAP call; createRecurringOrder later receives only the order's mobile
        // number, not this profile.
        context.getBean(NovaCustomerProfileRepository.class).save(customer);

        SapRecurringOrderCheck check = service.checkRecurringOrderService(customer);
        System.out.println("Check: " + describe(check));
        // Null means no service was found or the lookup failed, as the tests show, so a service is
        // created instead.
        if (check == null) {
            check = service.createRecurringOrderService(customer);
            System.out.println("Created service: " + describe(check));
        }
        // A non-numeric fourth argument throws NumberFormatException, and fewer than four
        // arguments throw ArrayIndexOutOfBoundsException.
        NovaOrder order = new NovaOrder(mobileNo, Integer.valueOf(args[3]));
        System.out.println("Created recurring order: " + service.createRecurringOrder(order, args[2], check));
        context.close();
    }

    private static String describe(SapRecurringOrderCheck check) {
        return check == null ? null : "ObjectID=" + check.getObjectId() + ", BuyerID=" + check.getBuyerID();
    }
}
