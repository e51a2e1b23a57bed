package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.ParsedObject;
import org.xx.armory.objectparser.ParsedObjectBuilder;

public abstract class ComponentModelBuilder<T extends ParsedObject & ComponentModel> extends ParsedObjectBuilder<T> {
	/**
	 * Defaults to an empty name and to visible, so unset values are never null.
	 */
	private String name = StringUtils.EMPTY;
	private boolean visible = true;

	/**
	 * Creates some uninitialized ComponentModelBuilder.
	 */
	protected ComponentModelBuilder() {
	}

	/**
	 * Gets the optional name.
	 *
	 * @return  The name, maybe empty but never null.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Sets the optional name.
	 * 
	 * @param name  The name, maybe empty but never null.
	 * @return      This builder itself.
	 */
	public final ComponentModelBuilder setName(final String name) {
		// This setter does not guard against null, so passing null overrides the non-null default.
		this.name = name;
		return this;
	}

	/**
	 * Checks, if the component is visible.
	 * 
	 * @return  true if the component is visible during start.
	 */
	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Sets the visibility of the component.
	 * 
	 * @param visible  If true, the component is visible during start.
	 * @return         This builder itself.
	 */
	public final ComponentModelBuilder setVisible(final boolean visible) {
		this.visible = visible;
		return this;
	}
}
