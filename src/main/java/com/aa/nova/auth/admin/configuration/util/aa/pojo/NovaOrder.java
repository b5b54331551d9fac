/*
 * Plain order input holding a mobile number and a recurrence count, which the tests expect to
 * reach SAP as ReCreationRate.
 */
package com.aa.nova.auth.admin.configuration.util.aa.pojo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class NovaOrder {
    private String customerMobileNumber;
    private Integer recurringFrequency;
}
