/*
 * Top of the object tree, wrapping the one entry object from which every other class here is
 * reached through getters.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check.post.json;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Root {
    public Entry entry;

    public Entry getEntry() {
        return entry;
    }
}
