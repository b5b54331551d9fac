/*
 * Models the single entry object under Root. Four keys that begin with a hyphen fill the namespace
 * strings, and the other fields bind to keys spelled like their names, nesting Title, Category,
 * Link and Content. Jackson can build it through the no-argument constructor and the setters, or
 * callers can assemble it with the builder. The getters only return the stored values.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check.post.json;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Entry {
    @JsonProperty("-xml:base")
    public String xmlBase;
    @JsonProperty("-xmlns")
    public String xmlns;
    @JsonProperty("-xmlns:m")
    public String xmlnsM;
    @JsonProperty("-xmlns:d")
    public String xmlnsD;
    public String id;
    public Title title;
    public Date updated;
    public Category category;
    /**
     * This is a list because one entry can carry several links, and it is null rather than empty
     * when the key is missing.
     */
    public List<Link> link;
    public Content content;

    public String getXmlBase() {
        return xmlBase;
    }

    public String getXmlns() {
        return xmlns;
    }

    public String getXmlnsM() {
        return xmlnsM;
    }

    public String getXmlnsD() {
        return xmlnsD;
    }

    public String getId() {
        return id;
    }

    public Title getTitle() {
        return title;
    }

    public Date getUpdated() {
        return updated;
    }

    public Category getCategory() {
        return category;
    }

    public List<Link> getLink() {
        return link;
    }

    public Content getContent() {
        return content;
    }
}
