/*
 * Narrows ParamSet's return types. The casts hold because putTyped returns this, and copy keeps
 * the runtime class.
 */
package paramsbase;

import paramspec.ParamSet;

/**
 * A parameter set whose put and copy return this type, so calls can be chained.
 */
public abstract class AbstractParams extends ParamSet {
    public AbstractParams put(String name, Object value) {
        return (AbstractParams) super.putTyped(name, value);
    }

    @Override
    public AbstractParams copy() {
        return (AbstractParams) super.copy();
    }
}
