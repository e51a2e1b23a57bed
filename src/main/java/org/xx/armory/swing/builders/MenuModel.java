package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class MenuModel extends ParsedObject {
    private final String title;
    private final char mnemonic;
    /**
     * Each entry is either a String action name or a nested MenuModel, in the order they were
     * added.
     */
    private final List<Object> children;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document.
     * @param title
     *         the title.
     * @param mnemonic
     *         the mnemonic.
     * @param children
     *         the children, a {@code Collection} of String and MenuModel.
     */
    protected MenuModel(LineInfo lineInfo, String title, char mnemonic, Collection<Object> children) {
        super(lineInfo);

        this.title = StringUtils.trimToEmpty(title);
        this.mnemonic = mnemonic;
        // The list is copied but returned as it is, and an empty list from null cannot be
        // modified.
        this.children = (children != null) ? new ArrayList<>(children) : Collections.emptyList();
    }

    /**
     * Returns the title.
     *
     * @return the title.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns the mnemonic.
     *
     * @return the mnemonic.
     */
    public final char getMnemonic() {
        return mnemonic;
    }

    /**
     * Returns the children.
     *
     * @return the children, a {@code Collection} of String and MenuModel.
     */
    public final List<Object> getChildren() {
        // This returns the stored list itself rather than a read-only view.
        return children;
    }
}
