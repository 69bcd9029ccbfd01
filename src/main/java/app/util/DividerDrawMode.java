package app.util;

/**
 * Maps a divider's draw mode to the branch of the draw switch in BaseDividerDecoration: mode 1
 * (the theme's drawable) gives 0, mode 2 (a Paint) gives 1.
 */
public final class DividerDrawMode {

    private DividerDrawMode() {
    }

    public static int ordinal(int drawMode) {
        // Mode 1 gives 0 and mode 2 gives 1; any other mode falls outside both branches.
        return drawMode - 1;
    }
}
