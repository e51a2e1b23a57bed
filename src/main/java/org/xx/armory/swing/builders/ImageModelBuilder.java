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

        // Without line info, or when blank, src is only trimmed and a blank value is left for the
        // model to reject; resolving a blank one would yield the document's own directory.
        if (getLineInfo() != null && !StringUtils.isBlank(this.src)) {
            // The path is trimmed before resolving, so no surrounding spaces end up inside it.
            src = Paths.get(getLineInfo().getPath()).resolveSibling(this.src.trim()).toString();
            logger.trace("resolve src \"{}\" to \"{}\"", this.src, src);
        } else {
            src = StringUtils.trimToEmpty(this.src);
        }

        return new ImageModel(getLineInfo(), name, src);
    }
}
