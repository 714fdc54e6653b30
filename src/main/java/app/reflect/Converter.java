/*
 * Declares a conversion of any value to T, with a default value to fall back on.
 */
package app.reflect;

public interface Converter<T> {
    T convert(Object value, T defaultValue);
}
