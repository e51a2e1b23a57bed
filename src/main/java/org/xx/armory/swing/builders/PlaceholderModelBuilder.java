/*
 * Builder for placeholder models; build trims the class name to an empty string when it is null or
 * blank, and scrollable defaults to false.
 */
package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;

public class PlaceholderModelBuilder extends ComponentModelBuilder<PlaceholderModel> {
    private String className;
    private boolean scrollable;

    public final PlaceholderModelBuilder setClassName(String className) {
        this.className = className;
        return this;
    }

    public final PlaceholderModelBuilder setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    @Override
    public PlaceholderModel build() {
        return new PlaceholderModel(getLineInfo(), getName(), isVisible(), StringUtils.trimToEmpty(className), scrollable);
    }
}
