/*
 * Spring Data derives findByMobileNo's query from its name. No match gives null, and more than one
 * match throws.
 */
package com.aa.nova.auth.admin.configuration.util.aa.repository;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import org.springframework.data.jpa.repository.JpaRepository;

public interface NovaCustomerProfileRepository extends JpaRepository<NovaCustomerProfile, Long> {
    NovaCustomerProfile findByMobileNo(String mobileNo);
}
