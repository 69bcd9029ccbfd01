/*
 * Holds the class loader that loaded this class, captured once when the class is initialised.
 */
package app.parcel;

public class ClassLoaderHolder {
    public static final ClassLoader classLoader = ClassLoaderHolder.class.getClassLoader();
}
