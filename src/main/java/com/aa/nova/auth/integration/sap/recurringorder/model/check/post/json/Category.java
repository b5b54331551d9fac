/*
 * Holds an entry's category as three strings, each bound by Jackson to a JSON key that begins with
 * a hyphen and read back through the hand-written getters.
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
public class Category {
    @JsonProperty("-term")
    public String term;
    @JsonProperty("-scheme")
    public String scheme;
    /**
     * This stays a string rather than a boolean, so getSelfClosing returns the raw value
     * unchanged.
     */
    @JsonProperty("-self-closing")
    public String selfClosing;

    public String getTerm() {
        return term;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSelfClosing() {
        return selfClosing;
    }
}
