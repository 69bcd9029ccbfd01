/*
 * Subclass of AbstractParams whose overrides call the parent's put and copy and cast the result
 * back, so chained calls keep the ParamsBuilder type. putTyped is a second route to put, and clone
 * delegates to copy.
 */
package app.params;

import paramsbase.AbstractParams;
import paramspec.ParamSet;

public final class ParamsBuilder extends AbstractParams {
    @Override
    public final ParamSet putTyped(String str, Object obj) {
        return (ParamsBuilder) super.put(str, obj);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final AbstractParams put(String str, Object obj) {
        return (ParamsBuilder) super.put(str, obj);
    }

    @Override
    public final ParamsBuilder copy() {
        return (ParamsBuilder) super.copy();
    }
}
