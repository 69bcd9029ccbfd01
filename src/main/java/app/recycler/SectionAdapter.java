package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section of a list with an optional header; subclasses provide the content count, view holders and binding.
 */
public abstract class SectionAdapter {

    // Attributes
    public final Integer itemResourceId;
    public final Integer headerResourceId;
    public boolean hasHeader;

    public SectionAdapter(AdapterConfig conf) {
        itemResourceId = conf.itemResourceId;
        headerResourceId = conf.headerResourceId;
        // A header exists only when a header layout id was configured.
        hasHeader = (headerResourceId != null);
    }

    // Methods that derived classes must implement

    public abstract int getContentCount();

    public abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    /**
     * Subclasses that set headerResourceId must override this, since the default throws.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    // overridable methods

    public void onHolderRecycled(RecyclerView.ViewHolder holder) {
        // do nothing by default
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int index);


    /**
     * Get the total count of items in this adapter (= header + content count)
     */
    public final int getItemCount() {
        // The header takes one row, e.g. five content items plus a header gives six.
        int headerCount = hasHeader ? 1 : 0;

        return getContentCount() + headerCount;
    }
}
