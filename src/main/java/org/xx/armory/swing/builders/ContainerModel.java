package org.xx.armory.swing.builders;

import java.util.List;

/**
 * A model representing any container.
 * 
 */
public interface ContainerModel {
	/**
	 * Returns the child models in layout order.
	 */
	List<ComponentModel> getChildren();
}
