/*
 * One service record from the query reply. Its ObjectID later names the service in the order URL,
 * as in ('OBJ1')/RecurringSalesOrder.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check.get;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class SapRecurringOrderCheck {
    @JsonProperty("ObjectID")
    private String objectId;
    @JsonProperty("BuyerID")
    private String buyerID;
}
