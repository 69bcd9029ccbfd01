/*
 * Stores parameters in a public LinkedHashMap. copy and clone both end in one cloning path, which
 * gives each copy a map of its own.
 */
package paramspec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named parameter values, kept in the order they were first put. A copy has its own values, so
 * changing it leaves the original as it was; it keeps the runtime class of what it copies.
 */
public class ParamSet implements Cloneable {
    public Map<String, Object> values = new LinkedHashMap<>();

    /** Sets the value of a name, replacing any earlier value, and returns this set. */
    public ParamSet putTyped(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public ParamSet copy() {
        try {
            // Object.clone keeps the runtime class and copies fields, so at first the copy shares
            // this map; the next line replaces it. The stored values themselves stay shared
            // between original and copy.
            ParamSet copy = (ParamSet) super.clone();
            copy.values = new LinkedHashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
