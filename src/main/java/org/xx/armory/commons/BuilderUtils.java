package org.xx.armory.commons;

import org.apache.commons.lang3.reflect.ConstructorUtils;

/**
 * Makes objects from class names.
 */
public final class BuilderUtils {

    private BuilderUtils() {
    }

    /**
     * Makes an instance of a class through the public constructor that fits the arguments.
     *
     * @param className the class's full name.
     * @param args      the arguments; null or none for the no-argument constructor.
     * @return the new instance.
     * @throws ReflectiveOperationException if the class or a fitting constructor cannot be found,
     *                                      or the constructor fails.
     */
    public static Object buildDirectly(final String className, final Object[] args) throws ReflectiveOperationException {
        // The blank check runs on the untrimmed name and the trim comes after, so " a.B " loads
        // a.B; Class.forName also initialises the class it loads.
        return ConstructorUtils.invokeConstructor(Class.forName(Validators.notBlank(className, "className").trim()), args);
    }
}
