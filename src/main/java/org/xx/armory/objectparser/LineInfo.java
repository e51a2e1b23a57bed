package org.xx.armory.objectparser;

import org.apache.commons.lang3.StringUtils;

/**
 * Where a parsed element stands in its document: the document's path, the line and the column.
 */
public final class LineInfo {

    /**
     * An unknown place.
     */
    public static final LineInfo UNKNOWN = new LineInfo("", 0, 0);

    /**
     * Never null: a null path is stored as "", which UNKNOWN also uses.
     */
    private final String path;
    private final int line;
    private final int column;

    /**
     * Creates a place.
     *
     * @param path   the document's path, null for none.
     * @param line   the line, from 1.
     * @param column the column, from 1.
     */
    public LineInfo(final String path, final int line, final int column) {
        this.path = StringUtils.trimToEmpty(path);
        // Line and column are not checked; UNKNOWN uses 0, and SAX reports -1 when it has no
        // position.
        this.line = line;
        this.column = column;
    }

    /**
     * Gets the document's path.
     *
     * @return the path, "" when the document has none; never null.
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets the line.
     *
     * @return the line.
     */
    public int getLine() {
        return line;
    }

    /**
     * Gets the column.
     *
     * @return the column.
     */
    public int getColumn() {
        return column;
    }

    @Override
    public String toString() {
        // For example "a.xml[line=3,column=7]"; with no path the text starts at the bracket.
        return path + "[line=" + line + ",column=" + column + ']';
    }
}
