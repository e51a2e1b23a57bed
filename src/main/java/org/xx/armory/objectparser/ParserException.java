package org.xx.armory.objectparser;

/**
 * A document could not be parsed; the message names the place.
 */
public class ParserException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception.
     *
     * @param lineInfo where the parse failed.
     * @param message  what went wrong.
     * @param cause    the cause, may be null.
     */
    public ParserException(final LineInfo lineInfo, final String message, final Throwable cause) {
        // The message starts with the place, for example "a.xml[line=3,column=7]: ..."; a null
        // place is printed as "null".
        super(lineInfo + ": " + message, cause);
    }
}
