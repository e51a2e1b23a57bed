/*
 * Renders a table cell as a label formatted by the column's TypedTableColumnType. It first gets
 * the label from a wrapped renderer, or from DefaultTableCellRenderer when none is given, and then
 * sets text, alignment and icon by type using FormatUtils formats. Unselected odd rows get a
 * tinted background to stripe the table.
 */
package org.xx.armory.swing.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.UIControllers;

public class TypedTableCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer {

    private final Logger logger = LoggerFactory.getLogger(TypedTableCellRenderer.class);

    /**
     * May be null, in which case the inherited DefaultTableCellRenderer builds the label.
     */
    private final TableCellRenderer parentRenderer;

    private TypedTableColumnType type;

    public TypedTableCellRenderer(final TypedTableColumnType type) {
        this(null, type);
    }

    public TypedTableCellRenderer(final TableCellRenderer parentRenderer, final TypedTableColumnType type) {
        this.parentRenderer = parentRenderer;
        this.type = Validators.notNull(type, "type");
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        Component superResult;
        if (parentRenderer != null) {
            superResult = parentRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        else {
            superResult = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        // A component other than a JLabel is returned unchanged, without typed formatting or
        // striping.
        if (!(superResult instanceof JLabel)) {
            logger.warn("super result should be JLabel, but  {}", superResult);
            return superResult;
        }

        var result = (JLabel) superResult;

        // The one label is reused for every cell, so an icon of the cell drawn before is dropped.
        result.setIcon(null);

        if (value == null) {
            // A null value gives empty text for every type.
            result.setText("");
        }
        else {
            switch (type) {
                case TEXT -> {
                    result.setHorizontalAlignment(SwingConstants.CENTER);
                    result.setText(value.toString());
                }
                case NUMBER -> {
                    result.setHorizontalAlignment(SwingConstants.TRAILING);
                    result.setText(FormatUtils.getNumberFormat().format(value));
                }
                case NUMBER_TEXT -> {
                    result.setHorizontalAlignment(SwingConstants.TRAILING);
                    // A column with a look-up table gets the option's text instead of the number.
                    result.setText(value instanceof Number ? FormatUtils.getNumberTextFormat().format(value) : value.toString());
                }
                case FLOAT -> {
                    result.setHorizontalAlignment(SwingConstants.TRAILING);
                    result.setText(FormatUtils.getFloatFormat().format(value));
                }
                case PERCENT -> {
                    result.setHorizontalAlignment(SwingConstants.TRAILING);
                    result.setText(FormatUtils.getPercentFormat().format(value));
                }
                case CURRENCY -> {
                    result.setHorizontalAlignment(SwingConstants.TRAILING);
                    result.setText(FormatUtils.getCurrencyFormat().format(value));
                }
                case DATE -> {
                    result.setHorizontalAlignment(SwingConstants.CENTER);
                    result.setText(FormatUtils.getDateFormat().format(value));
                }
                case DATE_TIME -> {
                    result.setHorizontalAlignment(SwingConstants.CENTER);
                    result.setText(FormatUtils.getDateTimeFormat().format(value));
                }
                case IMAGE -> {
                    result.setHorizontalAlignment(SwingConstants.CENTER);
                    result.setText("");
                    // The value must be an Icon, otherwise the cast throws ClassCastException.
                    result.setIcon((Icon) value);
                }
                case YES_OR_NO, CHECK_BOX -> {
                    result.setHorizontalAlignment(SwingConstants.CENTER);
                    result.setText("");
                    // The value must be a Boolean; each call builds a new ImageIcon from the
                    // standard controller's small yes or no image.
                    if ((Boolean) value) {
                        result.setIcon(new ImageIcon(UIControllers.STANDARD.getImage("yes-small")));
                    }
                    else {
                        result.setIcon(new ImageIcon(UIControllers.STANDARD.getImage("no-small")));
                    }
                }
            }
        }

        // Selected cells keep the selection colours set by the base renderer.
        if (!isSelected) {
            var bgColor = UIManager.getColor("Table.background");

            if (row % 2 != 0) {
                // Odd rows scale red by 0.85 and green and blue by 0.95 and keep the alpha: white
                // 255, 255, 255 becomes 216, 242, 242.
                var aColor = new Color(
                        (int) (bgColor.getRed() * 0.85),
                        (int) (bgColor.getGreen() * 0.95),
                        (int) (bgColor.getBlue() * 0.95),
                        bgColor.getAlpha());
                result.setBackground(aColor);
            }
            else {
                // Even rows are reset to the table background, since the same label may carry the
                // stripe from the row drawn before.
                result.setBackground(bgColor);
            }
        }

        return result;
    }
}
