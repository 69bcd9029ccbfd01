/*
 * Supplies heartbeat stores bound to one Context; every get call builds a new store, so repeated
 * calls never share an instance.
 */
package components;

import android.content.Context;

import heartbeat.HeartbeatStore;

import inject.Provider;

/**
 * Builds the heartbeat store of a Context.
 */
public final class ContextSupplier implements Provider<HeartbeatStore> {
    private final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public HeartbeatStore get() {
        return new HeartbeatStore(context);
    }
}
