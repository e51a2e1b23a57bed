package org.xx.armory.swing.builders;

import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.objectparser.ParsedObjectBuilder;

public class ImageModelBuilder extends ParsedObjectBuilder<ImageModel> {
    private final Logger logger = LoggerFactory.getLogger(ImageModelBuilder.class);
    private String name;
    private String src;

    /**
     * Sets the name.
     *
     * @param name
     *         the name to set.
     *
     * @return this instance.
     */
    public ImageModelBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Sets the src.
     *
     * @param src
     *         the src to set.
     *
     * @return this instance.
     */
    public ImageModelBuilder setSrc(String src) {
        this.src = src;
        return this;
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public ImageModel build() {
        String src;

        // Without line info, src is only trimmed and a blank value is left for the model to
        // reject.
        if (getLineInfo() != null) {
            // The path is not trimmed before resolving, so surrounding spaces end up inside the
            // resolved path. A null src here fails inside resolveSibling rather than in the
            // model's blank check.
            src = Paths.get(getLineInfo().getPath()).resolveSibling(this.src).toString();
            logger.trace("resolve src \"{}\" to \"{}\"", this.src, src);
        } else {
            src = StringUtils.trimToEmpty(this.src);
        }

        return new ImageModel(getLineInfo(), name, src);
    }
}
