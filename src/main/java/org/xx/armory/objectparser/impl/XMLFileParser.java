package org.xx.armory.objectparser.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.function.Consumer;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;
import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObjectBuilder;
import org.xx.armory.objectparser.ParserException;

/**
 * Parses an XML document, validated against a schema, into objects: each SAX event goes to the
 * {@link ElementHandler} of the subclass, which builds the objects with a stack of builders.
 *
 * @param <T> the type of the objects parsed.
 */
public abstract class XMLFileParser<T> {

    /**
     * Receives the events of one parse.
     */
    public interface ElementHandler {

        /**
         * An element opens.
         *
         * @param lineInfo   where it opens.
         * @param name       the element's name.
         * @param attributes the element's attributes.
         */
        void startElement(LineInfo lineInfo, String name, Attributes attributes);

        /**
         * A piece of text; an element's text may come in several pieces.
         *
         * @param lineInfo where the text stands.
         * @param text     the text.
         */
        void text(LineInfo lineInfo, String text);

        /**
         * An element closes.
         *
         * @param lineInfo where it closes.
         * @param name     the element's name.
         */
        void endElement(LineInfo lineInfo, String name);
    }

    /**
     * One stack per parser, shared by every parse, so a parser runs one parse at a time.
     */
    private final Deque<ParsedObjectBuilder<?>> builders = new ArrayDeque<>();

    /**
     * Empty means no schema, and documents are then not validated.
     */
    private String schemaLocation = "";

    /**
     * Sets the schema that documents are validated against.
     *
     * @param location the schema's location, a file or {@code classpath://path}.
     */
    public final void setSchema(final String location) {
        this.schemaLocation = Validators.notBlank(location, "location").trim();
    }

    /**
     * Parses a document.
     *
     * @param stream  the document.
     * @param results receives the objects parsed.
     * @throws ParserException if the document cannot be read, breaks the schema or the parser's
     *                         rules; the message names the line.
     */
    public void parse(final InputStream stream, final Collection<? super T> results) {
        Validators.notNull(stream, "stream");
        Validators.notNull(results, "results");

        // A parse that threw can leave builders behind; clearing keeps them out of this parse.
        builders.clear();
        // A new handler per parse, bound to this parse's results.
        final ElementHandler handler = getHandler(results);
        final SaxHandler saxHandler = new SaxHandler(handler);
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace-aware, so local names are filled; SaxHandler still falls back to the
            // qualified name when one is empty.
            factory.setNamespaceAware(true);
            if (!schemaLocation.isEmpty()) {
                // The schema is read again on every parse; with it set, every schema violation
                // reaches SaxHandler.error.
                factory.setSchema(loadSchema());
            }
            factory.newSAXParser().parse(stream, saxHandler);
        } catch (final SAXParseException ex) {
            // This catch must stay before SAXException, its supertype; the exception carries its
            // own position, used instead of the locator's.
            throw new ParserException(new LineInfo(ex.getSystemId(), ex.getLineNumber(), ex.getColumnNumber()),
                    ex.getMessage(), ex);
        } catch (final SAXException | ParserConfigurationException | IOException ex) {
            // Other failures take the locator's last position, or UNKNOWN when none was ever set.
            throw new ParserException(saxHandler.lineInfo(), ex.getMessage(), ex);
        }
    }

    /**
     * Gets the handler that receives the events of one parse.
     *
     * @param results receives the objects parsed.
     * @return the handler.
     */
    protected abstract ElementHandler getHandler(Collection<? super T> results);

    /**
     * Pushes a builder onto the stack.
     *
     * @param builder the builder.
     */
    protected final void push(final ParsedObjectBuilder<?> builder) {
        // Null builders are rejected here rather than when they are popped.
        builders.push(Validators.notNull(builder, "builder"));
    }

    /**
     * Pops the top builder.
     *
     * @return the builder.
     * @throws java.util.NoSuchElementException if the stack is empty.
     */
    protected final ParsedObjectBuilder<?> pop() {
        return builders.pop();
    }

    /**
     * Gets the top builder, leaving it on the stack.
     *
     * @return the builder.
     * @throws java.util.NoSuchElementException if the stack is empty.
     */
    protected final ParsedObjectBuilder<?> peek() {
        // element(), unlike Deque.peek(), throws on an empty stack instead of returning null.
        return builders.element();
    }

    private Schema loadSchema() throws SAXException, IOException {
        // The schema stream is closed once the schema is built; the source has no system id, so
        // relative includes in the schema have nothing to resolve against.
        try (InputStream schemaStream = SysUtils.openInputStream(schemaLocation)) {
            return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(schemaStream));
        }
    }

    /**
     * Hands the SAX events on, fails on every validation error, and turns an exception of the
     * handler into a ParserException that names the line.
     */
    private static final class SaxHandler extends DefaultHandler {

        private final ElementHandler handler;
        private Locator locator;

        private SaxHandler(final ElementHandler handler) {
            this.handler = handler;
        }

        private LineInfo lineInfo() {
            // Before setDocumentLocator is called there is no locator, so UNKNOWN is given.
            return locator != null
                    ? new LineInfo(locator.getSystemId(), locator.getLineNumber(), locator.getColumnNumber())
                    : LineInfo.UNKNOWN;
        }

        @Override
        public void setDocumentLocator(final Locator locator) {
            this.locator = locator;
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
            // The local name is empty when namespaces are off; the qualified name is used then.
            handle(lineInfo -> handler.startElement(lineInfo, localName.isEmpty() ? qName : localName, attributes));
        }

        @Override
        public void characters(final char[] ch, final int start, final int length) {
            // Text events do not go through handle, so an exception from text keeps its own type
            // and message.
            handler.text(lineInfo(), new String(ch, start, length));
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName) {
            handle(lineInfo -> handler.endElement(lineInfo, localName.isEmpty() ? qName : localName));
        }

        /**
         * The position is taken before the event runs, so a failure names where the element opens
         * or closes.
         */
        private void handle(final Consumer<LineInfo> event) {
            final LineInfo lineInfo = lineInfo();
            try {
                event.accept(lineInfo);
            } catch (final ParserException ex) {
                // Already carries a position, so it is rethrown as is rather than wrapped a second
                // time.
                throw ex;
            } catch (final RuntimeException ex) {
                // toString puts the exception's class before its message.
                throw new ParserException(lineInfo, ex.toString(), ex);
            }
        }

        @Override
        public void error(final SAXParseException ex) throws SAXException {
            // DefaultHandler ignores recoverable errors, which is where schema violations arrive;
            // throwing here ends the parse at the first one. Warnings are still ignored.
            throw ex;
        }
    }
}
