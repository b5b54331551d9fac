/*
 * Plain holder for a type value and a text value, both public.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check.post.xml;

public class Title {
    public String type;
    public String text;
}
