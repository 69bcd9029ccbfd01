/*
 * Single-method callback through which a screen's immersive display is toggled.
 */
package app.photos;

/**
 * Lets a caller switch immersive mode (bars hidden, black backdrop) on or off.
 */
public interface ImmersiveModeListener {
    void setImmersive(boolean immersive);
}
