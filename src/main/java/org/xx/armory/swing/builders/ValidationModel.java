/*
 * Read-only validation rules for one field: required flag, maximum length, textual value bounds
 * and a pattern.
 */
package org.xx.armory.swing.builders;

public interface ValidationModel {

    boolean isRequired();

    int getMaxLength();

    String getMinValue();

    String getMaxValue();

    String getPattern();

}
