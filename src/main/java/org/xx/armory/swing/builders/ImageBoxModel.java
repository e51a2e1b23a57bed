/*
 * Immutable image box model holding a source path and an image name; both are trimmed to empty
 * strings on construction, so the getters never return null, even when the builder passes a null
 * src.
 */
package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.LineInfo;

public class ImageBoxModel extends AbstractComponentModel implements ComponentModel {
    private final String src;
    private final String imageName;

    protected ImageBoxModel(LineInfo lineInfo, String name, boolean visible, String src, String imageName) {
        super(lineInfo, name, visible);

        this.src = StringUtils.trimToEmpty(src);
        this.imageName = StringUtils.trimToEmpty(imageName);
    }

    public String getSrc() {
        return src;
    }

    public String getImageName() {
        return imageName;
    }
}
