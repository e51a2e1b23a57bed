/*
 * Implemented by builders that take option children, such as the options model builder.
 */
package org.xx.armory.swing.builders;

public interface OptionsContainerBuilder {
    void addOption(OptionModel option);
}
