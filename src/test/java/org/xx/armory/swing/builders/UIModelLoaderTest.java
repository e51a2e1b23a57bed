/*
 * Checks that UI descriptions are parsed into models with every section filled in, that the loader
 * caches models by trimmed name, and that broken input fails with the line of the fault. The parse
 * helper feeds a string straight to the XML parser, outside the loader and its cache, so each case
 * can state a small document inline. Failures fall into three kinds: a ParserException for bad
 * markup, unknown elements or invalid values, an UncheckedIOException for a missing description,
 * and an IllegalArgumentException for a blank name.
 */
package org.xx.armory.swing.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.xx.armory.objectparser.ParserException;

class UIModelLoaderTest {

    /**
     * Collects every model the parser produces from the document; callers take the first, because
     * each document here has a single ui root.
     */
    private static List<UIModel> parse(final String document) {
        final List<UIModel> result = new ArrayList<>();
        new XmlUIModelParser().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)), result);
        return result;
    }

    @Test
    void loadsEveryPartOfADescription() {
        final UIModel model = UIModelLoader.load(" org.xx.armory.swing.builders.Sample ");
        // The padded name and the plain name give the very same instance, so the loader trims the
        // name before its cache lookup.
        assertSame(model, UIModelLoader.load("org.xx.armory.swing.builders.Sample"));

        assertEquals("Sample", model.getTitle());
        assertEquals(300, model.getWidth());
        assertEquals(200, model.getHeight());
        assertEquals(6, model.getMargin());
        assertEquals("test-icon.png", model.getIcon());
        assertEquals("Hello {0}", model.getMessages().get("hello"));
        assertEquals("test-icon.png", model.getImages().get(0).getSrc());
        assertEquals("Large", model.getOptions().get(0).getChildren().get(1).getText());
        assertEquals(List.of("ok", "cancel"), model.getStandardActions());

        final ActionModel run = model.getActions().get(1);
        assertEquals('R', run.getMnemonic());
        assertEquals(KeyStroke.getKeyStroke("control R"), run.getAccelerator());
        assertFalse(run.isEnabled());
        assertTrue(run.isCauseVerification());
        assertEquals("run-it", run.getCommand());

        // A menu's children mix plain strings, which name actions, with nested MenuModel objects;
        // that is why the second child is cast.
        final MenuModel tools = model.getMenuBars().get(0).getChildren().get(0);
        assertEquals('T', tools.getMnemonic());
        assertEquals("run", tools.getChildren().get(0));
        assertEquals("More", ((MenuModel) tools.getChildren().get(1)).getTitle());
        assertEquals(List.of("run"), model.getToolBars().get(0).getChildren());

        final GridLayoutModel grid = (GridLayoutModel) model.getComponents().get(0);
        final CellModel labelCell = grid.getRows().get(0).getCells().get(0);
        assertEquals(ModelAlignment.LAST, labelCell.getHorizontalAlignment());
        assertEquals(ModelAlignment.FIRST, labelCell.getVerticalAlignment());
        final CellModel amountCell = grid.getRows().get(0).getCells().get(1);
        assertEquals(1, amountCell.getColumnNo());
        assertEquals(ModelAlignment.BOTH, amountCell.getVerticalAlignment());
        final TextModel amount = (TextModel) amountCell.getChild();
        assertEquals(TextModelType.FLOAT, amount.getType());
        assertTrue(amount.isRequired());
        assertEquals("1", amount.getMinValue());

        // A row span past the last row is kept, without failing the build.
        final GridLayoutModel spanning = (GridLayoutModel) parse("<ui><gridLayout><column/>"
                + "<row><cell rowSpan=\"3\"><label>A</label></cell></row></gridLayout></ui>").get(0).getComponents().get(0);
        assertEquals(3, spanning.getRows().get(0).getCells().get(0).getRowSpan());
    }

    @Test
    void brokenDocumentsFailWithTheirLine() {
        // The unknown element sits on the third line of the document, and the message must name
        // line=3, so schema errors report where the failing element is.
        final ParserException schemaError = assertThrows(ParserException.class,
                () -> parse("<ui>\n<message name=\"a\">A</message>\n<unknown/>\n</ui>"));
        assertTrue(schemaError.getMessage().contains("line=3"), schemaError.getMessage());

        // Here the markup fits the schema, but a blank src breaks a rule; the line must still be
        // reported, so rule checks keep each element's position as well.
        final ParserException ruleError = assertThrows(ParserException.class,
                () -> parse("<ui>\n<message name=\"a\">A</message>\n<image name=\"logo\" src=\" \"/>\n</ui>"));
        assertTrue(ruleError.getMessage().contains("line=3"), ruleError.getMessage());

        // MONEY is not a known text type, and the next input ends inside an unclosed element; both
        // must fail as parser errors.
        assertThrows(ParserException.class, () -> parse("<ui><text type=\"MONEY\"/></ui>"));
        assertThrows(ParserException.class, () -> parse("<ui><label>"));
        assertThrows(UncheckedIOException.class, () -> UIModelLoader.load("org.xx.armory.swing.builders.Missing"));
        assertThrows(IllegalArgumentException.class, () -> UIModelLoader.load(" "));
    }
}
