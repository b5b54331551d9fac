/*
 * Builder-made JSON body whose three string fields are written as SalesOrderID, CreationDate and
 * ReCreationRate, the keys the tests check in the order POST.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class Root {
    @JsonProperty("SalesOrderID")
    private String salesOrderID;
    @JsonProperty("CreationDate")
    private String creationDate;
    @JsonProperty("ReCreationRate")
    private String reCreationRate;
}
