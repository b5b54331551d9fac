/*
 * JSON body built through its builder, whose single field is written under the key BuyerID.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class RecurringOrderItem {
    @JsonProperty("BuyerID")
    private String buyerID;
}
