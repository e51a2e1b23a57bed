/*
 * Pairs a display text with a string value for list widgets. Both are trimmed, and a null value
 * becomes an empty string. Equality and hashing use only the value, so items with different text
 * but equal values are equal. toString returns the text so renderers show it.
 */
package org.xx.armory.swing.components;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * A list item for a DropList, or a ComboBox.
 *
 */
public class ListItem {

    private final String text;

    private final String value;

    public ListItem(String text, Object value) {
        this.text = StringUtils.trimToEmpty(text);
        this.value = value != null ? StringUtils.trimToEmpty(value.toString()) : "";
    }

    public final String getText() {
        return text;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ListItem)) {
            return false;
        }
        ListItem other = (ListItem) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return text;
    }

}
