/*
 * Declares one callback that receives an action reference as a string.
 */
package org.xx.armory.swing.builders;

public interface ActionRefContainer {
	void addActionRef(final String actionRef);
}
