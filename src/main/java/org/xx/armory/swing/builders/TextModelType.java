/*
 * Lists the nine kinds of text field a TextModel can have.
 */
package org.xx.armory.swing.builders;

public enum TextModelType {

    TEXT,

    PASSWORD,

    TEXT_AREA,

    NUMBER,

    FLOAT,

    PERCENT,

    CURRENCY,

    DATE,

    DATE_TIME
}
