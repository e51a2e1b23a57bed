package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.ParsedObjectBuilder;

/**
 * Builder for a name/value message; both stay null unless set.
 */
public class MessageModelBuilder extends ParsedObjectBuilder<MessageModel> {
    private String name;
    private String value;

    /**
     * Constructs the instance.
     */
    public MessageModelBuilder() {
    }

    /**
     * Sets the property name.
     *
     * @param name
     *         the name to set.
     *
     * @return this instance.
     */
    public final MessageModelBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Sets the property value.
     *
     * @param value
     *         the value to set.
     *
     * @return this instance.
     */
    public final MessageModelBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public MessageModel build() {
        // The name and value are passed on without trimming or checks.
        return new MessageModel(getLineInfo(), name, value);
    }
}
