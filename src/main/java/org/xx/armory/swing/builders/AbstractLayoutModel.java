package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.swing.components.BorderType;

/**
 * The abstract base class of all layout model classes.
 * 
 */
public abstract class AbstractLayoutModel extends AbstractComponentModel {
	private final String title;
	private final BorderType border;

	/**
	 * Creates an abstract layout model from the given arguments.
	 * 
	 * @param lineInfo   The LineInfo object.
	 * @param name       An optional name, maybe empty.
	 * @param visible    If true, the layout is visible.
	 * @param title      The optional title of the layout border, only needed for some border types.
	 * @param border     The border type.
	 */
	protected AbstractLayoutModel(final LineInfo lineInfo, final String name, final boolean visible, final String title,
			final BorderType border) {
		// A null name becomes empty and surrounding whitespace is dropped, so getName never
		// returns null.
		super(lineInfo, name, visible);
		// Unlike the name, the title is kept untrimmed; only null is replaced by the empty string.
		this.title = (title != null) ? title : StringUtils.EMPTY;
		// The border is the one required argument; a null border fails here at construction time.
		this.border = Validators.notNull(border, "border");
	}

	/**
	 * Gets the title of the layout border.
	 *
	 * @return  The title of the layout border, maybe blank but never null.
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Gets the border type of the layout.
	 *
	 * @return  The BorderType object, never null.
	 */
	public final BorderType getBorder() {
		return border;
	}
}
