/*
 * Keeps the caret of a text component between a prefix and a suffix of fixed length. setDot and
 * moveDot clamp every requested position to the range from prefixLength to the document length
 * minus suffixLength. The document length is read again on each call. The constructor also wraps
 * the component's delete-previous and delete-next actions. With no selection, backspace at the
 * prefix boundary and delete at the suffix boundary then do nothing. Clamping takes effect only
 * once the filter is installed on the component.
 */
package org.xx.armory.swing.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

import org.xx.armory.commons.Validators;

/**
 * <p>Implementation of <tt>NavigationFilter</tt> to constrain caret options within a prefix and a suffix of a text field.</p>
 *
 */
public class PrefixSuffixNavigationFilter extends NavigationFilter {

    private final JTextComponent textComponent;

    /**
     * Number of characters at the document's start that the caret may not enter. It is zero or
     * more, checked in the constructor.
     */
    private final int prefixLength;

    private final int suffixLength;

    public PrefixSuffixNavigationFilter(JTextComponent textComponent, int prefixLength, int suffixLength) {
        this.textComponent = Validators.notNull(textComponent, "textComponent");
        this.prefixLength = Validators.greaterThanOrEqual(prefixLength, "prefixLength", 0);
        this.suffixLength = Validators.greaterThanOrEqual(suffixLength, "suffixLength", 0);

        // Monitor for @DELETE_PREVIOUS and @DELETE_NEXT so that neither deletes into the prefix or the suffix.
        final Action deletePrevious = textComponent.getActionMap().get("delete-previous");
        final Action deleteNext = textComponent.getActionMap().get("delete-next");
        textComponent.getActionMap().put("delete-previous", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // A selection lies between prefix and suffix, so it is deleted whichever way it was
                // made.
                if (textComponent.getCaretPosition() > prefixLength
                        || textComponent.getSelectionStart() != textComponent.getSelectionEnd()) {
                    deletePrevious.actionPerformed(event);
                }
            }

        });
        textComponent.getActionMap().put("delete-next", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // For example, with a length of 10 and a suffix of 2, delete-next runs only while
                // the caret is before 8, so characters 8 and 9 remain.
                if (textComponent.getCaretPosition() < textComponent.getDocument().getLength() - suffixLength
                        || textComponent.getSelectionStart() != textComponent.getSelectionEnd()) {
                    deleteNext.actionPerformed(event);
                }
            }

        });

        // Reset caret position to the least possible place.
        textComponent.setCaretPosition(this.prefixLength);
    }

    @Override
    public void setDot(FilterBypass fb, int dot, Position.Bias bias) {
        // Placing the caret and extending a selection both pass through restrictDot, so clicks,
        // arrow keys and drags all stay inside the range.
        super.setDot(fb, restrictDot(dot), bias);
    }

    @Override
    public void moveDot(FilterBypass fb, int dot, Position.Bias bias) {
        super.moveDot(fb, restrictDot(dot), bias);
    }

    // Calculate new dot value.
    private int restrictDot(int dot) {
        int min = prefixLength;
        // For example, with a prefix of 1, a suffix of 2 and a length of 6, min is 1 and max is 4.
        // A dot of 0 becomes 1, 6 becomes 4, and 3 stays 3.
        int max = textComponent.getDocument().getLength() - suffixLength;

        if (dot < min) {
            return min;
        }

        if (dot > max) {
            return max;
        }

        return dot;
    }

    @Override
    public int getNextVisualPositionFrom(JTextComponent text, int pos, Position.Bias bias, int direction, Position.Bias[] biasRet)
        throws BadLocationException {
        // Visual navigation is left unchanged. The position it yields is still clamped when the
        // caret is set.
        return super.getNextVisualPositionFrom(text, pos, bias, direction, biasRet);
    }

}
