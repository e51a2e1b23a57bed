package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * A model builder for drop down models.
 * 
 */
public class DropDownModelBuilder extends ComponentModelBuilder<DropDownModel> implements OptionsContainerBuilder {
	private boolean includeAll;
	private boolean includeNone;
	/**
	 * Forwarded to the model constructor, which accepts the value but does not keep it.
	 */
	private boolean simple;
	private int size;
	private boolean required;
	/**
	 * May stay null; the model converts it to an empty string.
	 */
	private String optionsName;
	private List<OptionModel> options = new ArrayList<>();

	/**
	 * Sets if the empty option with the name 'All' is added at the first position.
	 *
	 * @param includeAll  If true, the empty option with the name 'All' is added at the first position.
	 * @return            This builder itself.
	 */
	public DropDownModelBuilder setIncludeAll(final boolean includeAll) {
		this.includeAll = includeAll;
		return this;
	}

	/**
	 * Sets if the empty option with the name 'None' is added at the first position.
	 *
	 * @param includeNone  If true, the empty option with the name 'None' is added at the first position.
	 * @return             This builder itself.
	 */
	public DropDownModelBuilder setIncludeNone(final boolean includeNone) {
		this.includeNone = includeNone;
		return this;
	}

	/**
	 * Sets the simple flag.
	 *
	 * @param simple  The simple flag.
	 * @return        This builder itself.
	 */
	public DropDownModelBuilder setSimple(final boolean simple) {
		this.simple = simple;
		return this;
	}

	/**
	 * Sets initial number of options in the drop down.
	 *
	 * @param size  The initial number of options.
	 * @return      This builder itself.
	 */
	public DropDownModelBuilder setSize(final int size) {
		this.size = size;
		return this;
	}

	/**
	 * Sets if the drop down forces the user to add a valid option to its selection.
	 *
	 * @param required  If false, the drop down does not enable the OK button if a valid option is missing.
	 * @return          This builder itself.
	 */
	public DropDownModelBuilder setRequired(final boolean required) {
		this.required = required;
		return this;
	}

	/**
	 * Sets the optional option group name, used when the options should be searched by another name.
	 *
	 * @param optionsName  The options name.
	 * @return             This builder itself.
	 */
	public DropDownModelBuilder setOptionsName(final String optionsName) {
		this.optionsName = optionsName;
		return this;
	}

	/**
	 * Adds an option to the drop down.
	 *
	 * @param option  The option to add.
	 */
	@Override
	public void addOption(final OptionModel option) {
		options.add(option);
	}

	/**
	 * Builds the drop down model.
	 * 
	 * @return  The model object.
	 */
	@Override
	public DropDownModel build() {
		// The options list is passed by reference, but the model copies it.
		return new DropDownModel(getLineInfo(), getName(), isVisible(), includeAll, includeNone, simple, size, required,
				optionsName, options);
	}
}
