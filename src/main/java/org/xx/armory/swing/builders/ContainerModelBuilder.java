/*
 * Lets a parser pass finished child component models to a builder.
 */
package org.xx.armory.swing.builders;

public interface ContainerModelBuilder {
	/**
	 * Box layout builders append each child in order, while cell builders throw
	 * IllegalStateException on a second child.
	 */
	ContainerModelBuilder addChild(ComponentModel child);
}
