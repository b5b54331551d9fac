/*
 * Middle layer of the order-creation reply. Here results is a single object rather than an array,
 * so it maps to one SapRecurringOrderOut.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.creation.out;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class D {
    @JsonProperty("results")
    private SapRecurringOrderOut sapRecurringOrderOut;
}
