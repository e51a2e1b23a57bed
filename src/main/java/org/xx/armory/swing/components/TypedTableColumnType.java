package org.xx.armory.swing.components;

/**
 * Content kinds that choose formatting, alignment and icons when cells are rendered.
 */
public enum TypedTableColumnType {

    TEXT,
    NUMBER,
    NUMBER_TEXT,
    FLOAT,
    PERCENT,
    CURRENCY,
    DATE,
    DATE_TIME,
    CHECK_BOX,
    YES_OR_NO,
    IMAGE
}
