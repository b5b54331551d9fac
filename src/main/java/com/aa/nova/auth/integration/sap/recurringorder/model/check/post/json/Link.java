/*
 * Describes one link of an entry as five strings, each bound to a JSON key that begins with a
 * hyphen. Entry keeps these in a list, one object per link.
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
public class Link {
    @JsonProperty("-href")
    public String href;
    @JsonProperty("-rel")
    public String rel;
    @JsonProperty("-title")
    public String title;
    /**
     * This is kept as text, not a boolean, so the raw value comes back unchanged.
     */
    @JsonProperty("-self-closing")
    public String selfClosing;
    @JsonProperty("-type")
    public String type;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

    public String getTitle() {
        return title;
    }

    public String getSelfClosing() {
        return selfClosing;
    }

    public String getType() {
        return type;
    }
}
