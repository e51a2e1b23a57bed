package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.LineInfo;

/**
 * Models a drop down.
 *
 */
public class DropDownModel extends AbstractComponentModel implements ComponentModel {
	/**
	 * includeAll and includeNone are independent flags; both may be true.
	 */
	private final boolean includeAll;
	private final boolean includeNone;
	/**
	 * This is only an initial display count and is not checked against the number of options.
	 */
	private final int size;
	private final String optionsName;
	private final boolean required;
	private final List<OptionModel> options;

	/**
	 * Creates a drop down model.
	 *
	 * @param lineInfo       The LineInfo object.
	 * @param name           The optional bean name.
	 * @param visible        If true, the layout is visible.
	 * @param includeAll     If true, the empty option with the name 'All' is added at the first position.
	 * @param includeNone    If true, the empty option with the name 'None' is added at the first position.
	 * @param simple         Accepted but not stored.
	 * @param size           The initial number of options in the drop down.
	 * @param required       If false, the drop down does not enable the OK button if a valid option is missing.
	 * @param optionsName    The optional option group name, used when the options should be searched by another name.
	 * @param options        The options in the drop down.
	 */
	protected DropDownModel(final LineInfo lineInfo, final String name, final boolean visible,
			final boolean includeAll, final boolean includeNone, final boolean simple, final int size,
			final boolean required, final String optionsName, final List<? extends OptionModel> options) {
		super(lineInfo, name, visible);
		this.includeAll = includeAll;
		this.includeNone = includeNone;
		this.size = size;
		this.required = required;
		// A null options name is normalised to empty, so an empty value means there is no
		// alternate option group.
		this.optionsName = StringUtils.trimToEmpty(optionsName);
		// The options are copied, so later addOption calls on the builder do not change this
		// model; a null list becomes empty.
		this.options = (options != null) ? new ArrayList<>(options) : Collections.<OptionModel>emptyList();
	}

	/**
	 * Checks, if the empty option with the name 'All' is added at the first position.
	 *
	 * @return  true if the empty option with the name 'All' is added at the first position.
	 */
	public boolean isIncludeAll() {
		return includeAll;
	}

	/**
	 * Checks, if the empty option with the name 'None' is added at the first position.
	 *
	 * @return  true if the empty option with the name 'None' is added at the first position.
	 */
	public boolean isIncludeNone() {
		return includeNone;
	}

	/**
	 * Gets the initial number of options in the drop down.
	 *
	 * @return  The initial number of options.
	 */
	public int getSize() {
		return size;
	}

	/**
	 * Checks, if the drop down forces the user to add a valid option to its selection.
	 *
	 * @return  true if the drop down forces the user to add a valid option to its selection.
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * Gets the optional option group name, used when the options should be searched by another name.
	 *
	 * @return  The options name, maybe empty but never null.
	 */
	public String getOptionsName() {
		return optionsName;
	}

	/**
	 * Gets the options in the drop down.
	 *
	 * @return  The options.
	 */
	public List<OptionModel> getOptions() {
		return options;
	}
}
