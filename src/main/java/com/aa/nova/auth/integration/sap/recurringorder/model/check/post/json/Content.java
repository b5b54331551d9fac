/*
 * Carries an entry's content, which is a type string plus the nested property block that Jackson
 * fills from the key m:properties.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check.post.json;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Content {
    @JsonProperty("-type")
    public String type;
    /**
     * This stays null when that key is absent.
     */
    @JsonProperty("m:properties")
    public MProperties mProperties;

    public String getType() {
        return type;
    }

    public MProperties getMProperties() {
        return mProperties;
    }
}
