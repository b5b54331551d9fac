/*
 * Middle layer of the service query reply {"d":{"results":[...]}}. The results array maps onto the
 * list, which is empty when no service matches.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check.get;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class D {
    @JsonProperty("results")
    private List<SapRecurringOrderCheck> sapRecurringOrderChecks;
}
