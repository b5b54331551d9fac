/*
 * Holds an entry's title as a type string plus its text. The text comes from the JSON key #text,
 * not from a key that begins with a hyphen.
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
public class Title {
    @JsonProperty("-type")
    public String type;
    @JsonProperty("#text")
    public String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
