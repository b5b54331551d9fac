/*
 * Contract for the SAP recurring-order steps: look up a customer's service, create one when it is
 * absent, then post a sales order under it.
 */
package com.aa.nova.auth.integration.sap.recurringorder.service;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;
import com.aa.nova.auth.integration.sap.recurringorder.model.check.get.SapRecurringOrderCheck;
import com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.SapRecurringOrderOut;

public interface RecurringOrderService {

    SapRecurringOrderCheck checkRecurringOrderService(NovaCustomerProfile customer);

    SapRecurringOrderCheck createRecurringOrderService(NovaCustomerProfile customer);

    /**
     * ID is sent as SalesOrderID, and the check's ObjectID picks the service in the URL. The tests
     * expect null when the POST fails.
     */
    SapRecurringOrderOut createRecurringOrder(NovaOrder novaOrder, String ID, SapRecurringOrderCheck sapRecurringOrderCheck);
}
