/*
 * Holds the two identifiers from the content's property block, read from the keys d:ObjectID and
 * d:BuyerID. Both stay strings, so their text is kept exactly as sent.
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
public class MProperties {
    @JsonProperty("d:ObjectID")
    public String objectID;
    @JsonProperty("d:BuyerID")
    public String buyerID;

    public String getObjectID() {
        return objectID;
    }

    public String getBuyerID() {
        return buyerID;
    }
}
