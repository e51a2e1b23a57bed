/*
 * Common view of any built component: its name and whether it starts visible.
 */
package org.xx.armory.swing.builders;

public interface ComponentModel {
   String getName();
   boolean isVisible();
}
