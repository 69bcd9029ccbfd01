/*
 * Maps a stored int back by enum position: 0 gives DEFAULT and 2 gives HIGHEST, while -1 or 3
 * throw IllegalArgumentException.
 */
package priority;

/**
 * Turns a stored priority value back into its Priority.
 */
public final class Priorities {

    private Priorities() {
    }

    public static Priority fromValue(int value) {
        Priority[] priorities = Priority.values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
