/*
 * Abstract contract for objects that turn one query string into another.
 */
package app.text;

public abstract class StringTransform {

    public abstract String transform(String query);

}
