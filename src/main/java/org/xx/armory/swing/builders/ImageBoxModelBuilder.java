/*
 * Collects image box attributes and, on build, resolves a non-blank src against the directory of
 * the source document named by the line info before creating the immutable model.
 */
package org.xx.armory.swing.builders;

import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageBoxModelBuilder extends ComponentModelBuilder<ImageBoxModel> {
    private final Logger logger = LoggerFactory.getLogger(ImageBoxModelBuilder.class);
    private String src;
    private String imageName;

    public ImageBoxModelBuilder setSrc(String src) {
        this.src = src;
        return this;
    }

    public ImageBoxModelBuilder setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    @Override
    public ImageBoxModel build() {
        String src;

        if (!StringUtils.isBlank(this.src)) {
            if (getLineInfo() != null) {
                // resolveSibling swaps the document's file name for src, so document ui/main.form
                // with src icons/a.png gives ui/icons/a.png; an absolute src comes back unchanged.
                src = Paths.get(getLineInfo().getPath()).resolveSibling(this.src.trim()).toString();
                logger.trace("resolve src \"{}\" to \"{}\"", this.src, src);
            } else {
                src = StringUtils.trimToEmpty(this.src);
            }
        } else {
            // A blank src becomes null here, and the model's constructor turns that into an empty
            // string.
            src = null;
        }

        return new ImageBoxModel(getLineInfo(), getName(), isVisible(), src, imageName);
    }
}
