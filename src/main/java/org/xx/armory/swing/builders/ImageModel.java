package org.xx.armory.swing.builders;

import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

/**
 * Model of a named image whose src is never blank.
 */
public class ImageModel extends ParsedObject {
    private final String name;
    private final String src;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document
     * @param name
     *         the name.
     * @param src
     *         the src.
     */
    protected ImageModel(LineInfo lineInfo, String name, String src) {
        super(lineInfo);

        // Both name and src must be non-blank; construction fails otherwise, and the stored values
        // are trimmed.
        this.name = Validators.notBlank(name, "name").trim();
        this.src = Validators.notBlank(src, "src").trim();
    }

    /**
     * Returns the name.
     *
     * @return the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the src.
     *
     * @return the src.
     */
    public String getSrc() {
        return src;
    }
}
