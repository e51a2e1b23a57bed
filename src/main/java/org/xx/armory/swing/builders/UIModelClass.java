/*
 * Marker annotation with no elements, placed on dialog classes such as ErrorDialog and kept at
 * runtime so it can be read reflectively.
 */
package org.xx.armory.swing.builders;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface UIModelClass {
}
