/*
 * Constructed from a host section list and one section adapter.
 */
package app.recycler;

public class SectionBinder {
    public SectionBinder(SectionAdapterList host, SectionAdapter adapter) {
    }
}
