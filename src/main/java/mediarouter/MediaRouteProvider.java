/*
 * Identifies a provider only by its ComponentName, held in a metadata object that rejects null
 * when built; the package name is read from that component on each call.
 */
package mediarouter;

import android.content.ComponentName;

/**
 * A source of routes, known by the component that publishes them. Routes of the platform's own
 * provider (package "android") are the device's system routes.
 */
public class MediaRouteProvider {
    public final ProviderMetadata mMetadata;

    public MediaRouteProvider(ComponentName componentName) {
        this.mMetadata = new ProviderMetadata(componentName);
    }

    public static final class ProviderMetadata {
        public final ComponentName mComponentName;

        public ProviderMetadata(ComponentName componentName) {
            // Checked here so that every later getPackageName call and RouteInfo id can rely on a
            // component.
            if (componentName == null) {
                throw new IllegalArgumentException("componentName must not be null");
            }
            this.mComponentName = componentName;
        }

        public String getPackageName() {
            return mComponentName.getPackageName();
        }
    }
}
