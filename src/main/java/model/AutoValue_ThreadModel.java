/*
 * Holds one thread's name, importance and frame list as a value. Equality and hashing go through
 * FrameList, whose AbstractList equals compares frames element by element in order.
 */
package model;

/**
 * A thread entry: its name, its importance and its stack frames.
 */
public final class AutoValue_ThreadModel {
    private final String name;
    private final int importance;
    private final FrameList<AutoValue_FrameModel> frames;

    public AutoValue_ThreadModel(String name, int importance, FrameList<AutoValue_FrameModel> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public String getName() {
        return name;
    }

    public int getImportance() {
        return importance;
    }

    public FrameList<AutoValue_FrameModel> getFrames() {
        return frames;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AutoValue_ThreadModel)) {
            return false;
        }
        AutoValue_ThreadModel that = (AutoValue_ThreadModel) other;
        return name.equals(that.name) && importance == that.importance && frames.equals(that.frames);
    }

    @Override
    public int hashCode() {
        // Folds in the three parts in turn: each step multiplies by 1000003 and xors in the next
        // part's hash. Swapping name, importance or frames between instances therefore changes the
        // result.
        return ((name.hashCode() ^ 1000003) * 1000003 ^ importance) * 1000003 ^ frames.hashCode();
    }

    @Override
    public String toString() {
        return "Thread{name=" + name + ", importance=" + importance + ", frames=" + frames + "}";
    }
}
