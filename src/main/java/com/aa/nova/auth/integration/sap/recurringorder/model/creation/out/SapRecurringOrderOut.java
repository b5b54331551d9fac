/*
 * Order record read from the creation reply, with every value kept as a string. Its toString lists
 * the fields, which RecurringOrderExample prints.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.creation.out;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@ToString
public class SapRecurringOrderOut {
    @JsonProperty("ObjectID")
    private String objectID;
    @JsonProperty("SalesOrderID")
    private String salesOrderID;
    @JsonProperty("CreationDate")
    private String creationDate;
    /**
     * Arrives as a string such as "7", while NovaOrder holds the rate as an Integer.
     */
    @JsonProperty("ReCreationRate")
    private String reCreationRate;
}
