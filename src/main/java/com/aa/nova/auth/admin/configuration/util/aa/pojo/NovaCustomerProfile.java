/*
 * JPA entity for a customer with an id generated on save. The tests send sapCustomerId to SAP as
 * BuyerID, and the repository finds rows by mobileNo.
 */
package com.aa.nova.auth.admin.configuration.util.aa.pojo;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Getter
@Setter
@NoArgsConstructor
public class NovaCustomerProfile {
    @Id
    @GeneratedValue
    private Long id;
    private String mobileNo;
    private String sapCustomerId;
    private String sapObjectId;
}
