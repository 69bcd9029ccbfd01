package app.recycler;

public class SectionBinder {
    public SectionBinder(SectionHost host, SectionAdapter adapter) {
    }
}
