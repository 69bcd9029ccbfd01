package app.util;

/**
 * Maps a divider's draw mode to the branch of the draw switch in BaseDividerDecoration: mode 1
 * (the theme's drawable) gives 0, mode 2 (a Paint) gives 1.
 */
public final class NotificationCallback {

    private NotificationCallback() {
    }

    public static int ordinal(int orientation) {
        return orientation - 1;
    }
}
