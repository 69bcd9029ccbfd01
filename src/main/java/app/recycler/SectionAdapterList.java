/*
 * Concatenates several SectionAdapter objects into one RecyclerView list: a global position is
 * mapped to a section and an index inside it by walking the sections and summing their item
 * counts. View types encode the section index and whether the row is a header, so
 * onCreateViewHolder can find the section and layout from the type alone. Sections can only be
 * added, and every addition reaches the list on the main thread.
 */
package app.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter that lays out its sections one after another, each as an optional header
 * row followed by its content rows.
 */
public class SectionAdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Two view types per section: header and item.
    private static final int VIEW_TYPES_PER_SECTION = 2;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private final ArrayList<SectionAdapter> sections = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds a section after the existing ones. It may be called from any thread: the list the
     * RecyclerView reads is only changed on the main thread, so a call from a background thread
     * takes effect on the main thread shortly after, ahead of anything posted there later.
     */
    public void addSection(final SectionAdapter section) {
        // On the main thread the section is added at once, so getItemCount counts it before
        // addSection returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            appendSection(section);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    appendSection(section);
                }
            });
        }
    }

    private void appendSection(SectionAdapter section) {
        // start is read before the add, so the inserted range begins just past the old last row:
        // after sections of 3 and 4 rows, a new 5-row section is reported as rows 7 to 11.
        int start = getItemCount();
        sections.add(section);
        notifyItemRangeInserted(start, section.getItemCount());
    }

    @Override
    public int getItemCount() {
        // getPositionInSection treats a section's first row as its header when hasHeader is set,
        // so each section's getItemCount must count that row.
        int count = 0;
        for (SectionAdapter section : sections) {
            count += section.getItemCount();
        }
        return count;
    }

    /**
     * Index of the section that holds the adapter position.
     */
    public int getSectionIndexForPosition(int position) {
        int start = 0;
        for (int index = 0; index < sections.size(); index++) {
            int end = start + sections.get(index).getItemCount();
            // A section with zero rows gives an empty range and never owns a position.
            if (position >= start && position < end) {
                return index;
            }
            start = end;
        }
        // Reached for a negative position or one at or past getItemCount.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * Position of the row inside its section's content, not counting the header; -1 for a header
     * row. For example, with a header, the section's third row is content position 1.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (SectionAdapter section : sections) {
            int end = start + section.getItemCount();
            if (position >= start && position < end) {
                int offset = position - start;
                if (section.hasHeader) {
                    return offset - 1;
                }
                return offset;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int sectionIndex = getSectionIndexForPosition(position);
        int rowType = getPositionInSection(position) == -1 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
        // The third section's (index 2) header gets type 4 and its rows type 5; the type is unique
        // per section, so RecyclerView never hands one section's holder to another.
        return sectionIndex * VIEW_TYPES_PER_SECTION + rowType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Division and remainder undo the encoding: type 5 gives section 2 and the item layout.
        SectionAdapter section = sections.get(viewType / VIEW_TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPES_PER_SECTION == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.headerResourceId, parent, false);
            return section.createHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId, parent, false);
        return section.createItemViewHolder(view);
    }

    /**
     * A header row is styled by the section's onHolderRecycled; a content row is bound with its
     * position inside the section.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionAdapter section = sections.get(getSectionIndexForPosition(position));
        int positionInSection = getPositionInSection(position);
        if (positionInSection == -1) {
            section.onHolderRecycled(holder);
        } else {
            section.bindViewHolder(holder, positionInSection);
        }
    }
}
