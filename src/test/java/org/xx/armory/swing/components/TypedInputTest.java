/*
 * Checks the typed text layer: formatters that turn text into Long, Double, BigDecimal, Date or
 * String values and back, the editing of prefixed and suffixed fields, and verifiers that map a
 * component's content to a VerifiedStatus. Formatters are plain objects and are tested directly.
 * Anything that builds or edits a Swing component runs inside onEdt, whose task ends with return
 * null because it must yield a value. Each verifier reads the component it is given, and the
 * styled adapter also ties the result to the field's look.
 */
package org.xx.armory.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.components.formatters.CurrencyFormatter;
import org.xx.armory.swing.components.formatters.DateFormatter;
import org.xx.armory.swing.components.formatters.FloatFormatter;
import org.xx.armory.swing.components.formatters.NumberFormatter;
import org.xx.armory.swing.components.formatters.PercentFormatter;
import org.xx.armory.swing.components.formatters.SimpleTextFormatter;
import org.xx.armory.swing.components.verifiers.CurrencyVerifier;
import org.xx.armory.swing.components.verifiers.DateVerifier;
import org.xx.armory.swing.components.verifiers.FloatVerifier;
import org.xx.armory.swing.components.verifiers.NumberVerifier;
import org.xx.armory.swing.components.verifiers.SimpleTextVerifier;
import org.xx.armory.swing.components.verifiers.StyledInputComponentVerificationAdapter;
import org.xx.armory.swing.components.verifiers.VerifiedStatus;

class TypedInputTest {

    @Test
    void formattersTurnTextIntoValuesAndBack() throws Exception {
        // NumberFormatter groups thousands with commas, parses grouped text back to a Long, and
        // yields null for text that is not a number instead of throwing.
        assertEquals("1,234", new NumberFormatter().valueToString(1234L));
        assertEquals(1234L, new NumberFormatter().stringToValue("1,234"));
        assertNull(new NumberFormatter().stringToValue("abc"));
        // FloatFormatter keeps two fraction digits, so 1234.5 is shown as "1,234.50".
        assertEquals("1,234.50", new FloatFormatter().valueToString(1234.5));
        assertEquals(1234.5, new FloatFormatter().stringToValue("1,234.50"));
        // PercentFormatter scales by 100 both ways: 0.125 becomes "12.50%", and "-5%" at the end
        // becomes -0.05.
        assertEquals("12.50%", new PercentFormatter().valueToString(0.125));
        assertEquals(0.125, new PercentFormatter().stringToValue("12.50%"));
        // BigDecimal.equals compares scale, so this expects scale two from "1,234.50". A value
        // that is not a number formats to an empty string.
        assertEquals(new BigDecimal("1234.50"), new CurrencyFormatter().stringToValue("1,234.50"));
        assertEquals("", new CurrencyFormatter().valueToString("x"));
        assertEquals(-5L, new NumberFormatter().stringToValue("-5"));
        assertEquals(-0.05, new PercentFormatter().stringToValue("-5%"));

        final DateFormatter dates = new DateFormatter();
        // The Date(year, month, day) constructor counts years from 1900 and months from 0, so this
        // is 14 December 2020, shown as year/month/day with slashes.
        assertEquals("2020/12/14", dates.valueToString(new Date(120, 11, 14)));
        // Parsing takes bare digits and fills missing parts with the first of the period: "202012"
        // gives 1 December 2020, "2020" gives 1 January 2020, and empty text gives null.
        assertEquals(new Date(120, 11, 14), dates.stringToValue("20201214"));
        assertEquals(new Date(120, 11, 1), dates.stringToValue("202012"));
        assertEquals(new Date(120, 0, 1), dates.stringToValue("2020"));
        assertNull(dates.stringToValue(""));

        // Prefix "$" and suffix " USD" are added when formatting only if absent, so "$12 USD" is
        // not wrapped twice. When parsing they are stripped only if present, so bare "12" passes
        // through unchanged.
        final SimpleTextFormatter text = new SimpleTextFormatter("$", " USD");
        assertEquals("$12 USD", text.valueToString("12"));
        assertEquals("$12 USD", text.valueToString("$12 USD"));
        assertEquals("12", text.stringToValue("$12 USD"));
        assertEquals("12", text.stringToValue("12"));
    }

    @Test
    void inputFieldsCommitWhatIsTyped() throws Exception {
        onEdt(() -> {
            // InputField takes a prefix, a suffix and a formatter, null here. The text holds only
            // the editable "12", while the prefix widens the left inset instead of sitting in the
            // text.
            final InputField plain = new InputField("$", "USD", null);
            plain.setValue("12");
            assertEquals("12", plain.getText());
            plain.setText("34");
            // Without commitEdit the typed "34" would stay only in the text, and getValue would
            // still return "12".
            plain.commitEdit();
            assertEquals("34", plain.getValue());
            assertTrue(plain.getInsets().left > new InputField("", "", null).getInsets().left);
            // The look and feel's border stays, with the prefix space inside it.
            final Insets lookAndFeel = new JFormattedTextField().getInsets();
            final InputField currency = new InputField("$", null, new CurrencyFormatter());
            assertEquals(lookAndFeel.top, currency.getInsets().top);
            assertTrue(currency.getInsets().left > lookAndFeel.left);

            // Backspace deletes a selection made from right to left, but never the prefix.
            final JFormattedTextField affixed = new JFormattedTextField(new SimpleTextFormatter("", ""));
            affixed.setValue("hello");
            // Placing the caret at 5 and then moving it to 0 selects all of "hello", with the
            // caret at the start of the selection.
            affixed.setCaretPosition(5);
            affixed.moveCaretPosition(0);
            // "delete-previous" is the standard backspace action name in Swing's editor kit, so
            // invoking it acts like pressing backspace.
            affixed.getActionMap().get("delete-previous").actionPerformed(new ActionEvent(affixed, 0, ""));
            assertEquals("", affixed.getText());
            final JFormattedTextField prefixed = new JFormattedTextField(new SimpleTextFormatter("$", ""));
            prefixed.setValue("12");
            // Caret 1 sits just after the "$" prefix, so a plain backspace here would remove the
            // "$". The field is expected to keep "$12".
            prefixed.setCaretPosition(1);
            prefixed.getActionMap().get("delete-previous").actionPerformed(new ActionEvent(prefixed, 0, ""));
            assertEquals("$12", prefixed.getText());
            // Delete at the end of the editable text never takes the suffix.
            final JFormattedTextField suffixed = new JFormattedTextField(new SimpleTextFormatter("", " USD"));
            suffixed.setValue("12");
            // Caret 2 is the end of "12", just before " USD", so "delete-next" would otherwise eat
            // the space of the suffix.
            suffixed.setCaretPosition(2);
            suffixed.getActionMap().get("delete-next").actionPerformed(new ActionEvent(suffixed, 0, ""));
            assertEquals("12 USD", suffixed.getText());

            final JFormattedTextField date = new JFormattedTextField(new DateFormatter());
            date.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
            date.setValue(new Date(120, 11, 14));
            // Clearing the text and committing parses "" through DateFormatter, which yields null,
            // so the field's value becomes null.
            date.setText("");
            date.commitEdit();
            assertNull(date.getValue());
            return null;
        });
    }

    @Test
    void verifiersCheckRequiredRangesAndPatterns() throws Exception {
        onEdt(() -> {
            final JFormattedTextField field = new JFormattedTextField(new NumberFormatter());
            // The arguments are required, minimum and maximum. An empty field gives
            // REQUIRED_ERROR, 0 is below 1, 11 is above 10, and 10 passes, so both bounds are
            // inclusive.
            final NumberVerifier numbers = new NumberVerifier(true, 1L, 10L);
            assertEquals(VerifiedStatus.REQUIRED_ERROR, numbers.verify(field));
            field.setValue(0L);
            assertEquals(VerifiedStatus.TOO_SMALL_ERROR, numbers.verify(field));
            field.setValue(11L);
            assertEquals(VerifiedStatus.TOO_LARGE_ERROR, numbers.verify(field));
            field.setValue(10L);
            assertEquals(VerifiedStatus.OK, numbers.verify(field));
            // When the value is not required, a field with no value passes without any range
            // check.
            assertEquals(VerifiedStatus.OK, new NumberVerifier(false, 1L, 10L).verify(new JFormattedTextField()));

            field.setValue(1.0000001);
            // The fourth argument is a tolerance. 1.0000001 exceeds the maximum of 1.0 by
            // 0.0000001, which is within 0.000001, so it passes. 1.1 exceeds it by 0.1 and fails.
            // A null minimum leaves no lower bound.
            assertEquals(VerifiedStatus.OK, new FloatVerifier(true, null, 1.0, 0.000001).verify(field));
            field.setValue(1.1);
            assertEquals(VerifiedStatus.TOO_LARGE_ERROR, new FloatVerifier(true, null, 1.0, 0.000001).verify(field));
            field.setValue(new BigDecimal("0.99"));
            // CurrencyVerifier compares BigDecimal values, and 0.99 is below the minimum of one.
            assertEquals(VerifiedStatus.TOO_SMALL_ERROR, new CurrencyVerifier(true, BigDecimal.ONE, null).verify(field));
            field.setValue("2020/12/14");
            // A date string in slash form passes. Unparsable "never" is reported as
            // REQUIRED_ERROR, as if the field were empty, not as FORMAT_ERROR.
            assertEquals(VerifiedStatus.OK, new DateVerifier(true).verify(field));
            field.setValue("never");
            assertEquals(VerifiedStatus.REQUIRED_ERROR, new DateVerifier(true).verify(field));

            final JTextField text = new JTextField("abcd");
            // The arguments are required, maximum length and pattern. "abcd" is four characters,
            // so a limit of 3 gives FORMAT_ERROR.
            assertEquals(VerifiedStatus.FORMAT_ERROR, new SimpleTextVerifier(false, 3, "").verify(text));
            // With the length check off, "[a-c]+" rejects the "d" in "abcd".
            assertEquals(VerifiedStatus.FORMAT_ERROR, new SimpleTextVerifier(false, -1, "[a-c]+").verify(text));
            // A length limit of 4 accepts exactly four characters, and the spaced pattern is
            // expected to accept "abcd".
            assertEquals(VerifiedStatus.OK, new SimpleTextVerifier(true, 4, "[a-d]+ | x").verify(text));
            text.setText("");
            assertEquals(VerifiedStatus.REQUIRED_ERROR, new SimpleTextVerifier(true).verify(text));
            // Empty text that is not required passes even though the pattern needs six digits, so
            // the pattern is skipped for empty text.
            assertEquals(VerifiedStatus.OK, new SimpleTextVerifier(false, -1, "[0-9]{6}").verify(text));

            final StyledInputComponentVerificationAdapter styled =
                    new StyledInputComponentVerificationAdapter(text, new SimpleTextVerifier(true));
            // Even in error the field stays opaque. Once it passes, its background returns to the
            // look and feel's TextField.background.
            assertEquals(VerifiedStatus.REQUIRED_ERROR, styled.verify());
            assertTrue(text.isOpaque());
            text.setText("a");
            assertEquals(VerifiedStatus.OK, styled.verify());
            assertTrue(text.isOpaque());
            assertEquals(UIManager.getColor("TextField.background"), text.getBackground());
            return null;
        });
    }
}
