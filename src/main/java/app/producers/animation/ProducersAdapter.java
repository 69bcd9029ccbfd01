/*
 * RecyclerView adapter for an album's producers or songwriters: it inflates one row layout per
 * person and styles each row as it is bound. The colours and font come from the constructor and
 * apply to every row alike, while the list supplies each row's image resource and name.
 */
package app.producers.animation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.R;

import java.util.ArrayList;

import app.music.ProducersModel;

/**
 * Lists the people of the Producers/Songwriters pop-up: each row shows the person's image, framed
 * in the primary colour, and the name in the text colour and primary font.
 */
public final class ProducersAdapter extends RecyclerView.Adapter<ProducersAdapter.ProducerViewHolder> {
    public final Context context;
    public final String primaryColor;
    public final int primaryFont;
    public final String textColor;
    public final ArrayList<ProducersModel> items;

    /**
     * Finds its two views once per inflated row, so each rebind reuses them without another
     * findViewById.
     */
    public static final class ProducerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView producerImage;
        public final TextView producerName;

        public ProducerViewHolder(View view) {
            super(view);
            producerImage = view.findViewById(R.id.music_producer_image);
            producerName = view.findViewById(R.id.music_producer_name);
        }
    }

    /**
     * Both colour strings go through Color.parseColor on every bind. items may be null and then
     * shows as an empty list.
     */
    public ProducersAdapter(Context context, String primaryColor, int primaryFont, String textColor, ArrayList<ProducersModel> items) {
        this.context = context;
        this.primaryColor = primaryColor;
        this.primaryFont = primaryFont;
        this.textColor = textColor;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks to bind a row from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public ProducerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_row_producer, parent, false);
        return new ProducerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProducerViewHolder holder, int position) {
        ProducersModel producer = items.get(position);
        holder.producerImage.setImageResource(producer.producerImage);
        // parseColor throws IllegalArgumentException on a malformed string, such as "E53935"
        // without the #, failing the bind.
        holder.producerImage.setBackgroundColor(Color.parseColor(primaryColor));
        holder.producerName.setText(producer.producerName);
        holder.producerName.setTextColor(Color.parseColor(textColor));
        // getFont loads the font on each bind and throws Resources.NotFoundException for an id
        // that is not a font resource.
        holder.producerName.setTypeface(ResourcesCompat.getFont(context, primaryFont));
    }
}
