/*
 * Outermost object of the order-creation reply, holding only its d member.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.creation.out;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class Root {
    private D d;
}
