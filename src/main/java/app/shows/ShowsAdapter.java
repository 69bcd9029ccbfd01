/*
 * Binds a list of shows to RecyclerView rows, showing each show's month and year, its day, and its
 * venue name and location, in a color picked from the THEME key in default shared preferences.
 * onCreateViewHolder inflates the row and stores the context and preferences that binds read
 * later, so no bind or color call works before the first row exists. svh is shared state that both
 * create and bind overwrite, and applyThemeColor colors whichever holder it points to. Each bound
 * row also gets its show's index as a tag and a click listener holding this adapter.
 */
package app.shows;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.click.ClickHandler;

import com.velvovio.pmore.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ShowsAdapter extends RecyclerView.Adapter {


    //List that contains all the shows list
    public List<Show> shows;

      //Variable that hold the view of the show
        public ShowViewHolder svh;

    //Context
    public Context mContext;

    //Sharedpreferences
    public SharedPreferences preferences;

    //Constructor to get the list of shows
    public ShowsAdapter( List<Show> shows) {

        // The list is kept as given, not copied, and getItemCount and every bind read it.
        this.shows = shows;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_shows, viewGroup, false);

        // svh holds the holder created or bound most recently; applyThemeColor colors that holder.
        ShowViewHolder holder = new ShowViewHolder(v);

        this.svh =holder;

        // Each call overwrites mContext with the parent's context; getContext throws until the
        // first call sets it.
        mContext = viewGroup.getContext();

        // The constructor has no context, so the preferences are read here; each bind reads THEME
        // from them.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Returns svh, which was just set to the holder built above.
        return getViewHolder();

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no holder is created and the fields stay unset.
        return this.shows.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder showViewHolder, int i) {
        // The row being bound is the one applyThemeColor colors.
        this.svh = (ShowViewHolder) showViewHolder;

        /*
         * Apply current theme
         * */
        String theme = getPreferences().getString("THEME", "AFTERLAUGHTER_THEME");
        // A stored THEME other than the seven listed matches no case and leaves the text colors as
        // they were, which on a recycled row may be the previous theme's color.
        if (theme != null) {
            switch (theme) {
                case  "AFTERLAUGHTER_THEME" :
                    this.applyThemeColor(R.color.After_Laughter);
                    break;

                case  "SINGLESCLUB_THEME" :
                    this.applyThemeColor(R.color.Singles_Club);
                    break;

                case  "THEFINALRIOT_THEME" :
                    this.applyThemeColor(R.color.The_Final_Riot);
                    break;

                case  "AWKIF_THEME" :
                    this.applyThemeColor(R.color.All_We_Know_Is_Falling);
                    break;

                case  "PARAMORE_THEME" :
                    this.applyThemeColor(R.color.Paramore);
                    break;

                case  "BNE_THEME" :
                    this.applyThemeColor(R.color.Brand_New_Eyes);
                    break;

                case  "RIOT_THEME" :
                    this.applyThemeColor(R.color.Riot);
                    break;
            }
        }


        Show show = this.shows.get(i);

        // The row's context is the one open() starts the show's page from.
        show.context = getContext();

        // datetime reads like 2027-03-14T19:30:00: the row shows "Mar 2027" above the day "14".
        try {
            // With Locale.US the month abbreviation is English whatever the device locale; on
            // ParseException the two date labels keep whatever text the view already held.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(show.getDatetime());
            ((TextView) showViewHolder.itemView.findViewById(R.id.monthYear)).setText(new SimpleDateFormat("MMM yyyy", Locale.US).format(date));
            ((TextView) showViewHolder.itemView.findViewById(R.id.day)).setText(new SimpleDateFormat("dd", Locale.US).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For city Nashville, region TN and country United States the location reads Nashville,
        // TN, United States; with an empty region it reads Nashville, United States.
        Show.Venue venue = show.getVenue();
        ((TextView) showViewHolder.itemView.findViewById(R.id.venuename)).setText(venue.getName());
        // The region is left out where the API gives none, as it does for many places outside the US.
        String region = venue.getRegion() == null || venue.getRegion().isEmpty() ? "" : venue.getRegion() + ", ";
        ((TextView) showViewHolder.itemView.findViewById(R.id.venuelocation)).setText(venue.getCity() + ", " + region + venue.getCountry());

        // ClickHandler kind 7 reads the tag as the index of the tapped show.
        showViewHolder.itemView.setTag(i);
        // A new listener is built on every bind and replaces any listener set earlier on the
        // recycled view.
        showViewHolder.itemView.setOnClickListener(new ClickHandler(this));

      }

    /*
     * Bind the theme color to the views
     * param int color
     * */
    public final void applyThemeColor(int color) {
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.monthYear)).setTextColor(ContextCompat.getColor(this.getContext(), color));
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.day)).setTextColor(ContextCompat.getColor(this.getContext(), color));
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.venuename)).setTextColor(ContextCompat.getColor(this.getContext(), color));
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.venuelocation)).setTextColor(ContextCompat.getColor(this.getContext(), color));
    }

    /**
     * Throws UninitializedPropertyAccessException while mContext is still null, that is, before
     * the first onCreateViewHolder.
     */
    public final Context getContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    /**
     * Same check for svh; applyThemeColor calls this four times, and each call returns the holder
     * most recently created or bound.
     */
    public final ShowsAdapter.ShowViewHolder getViewHolder() {
        ShowViewHolder holder = this.svh;
        if (holder != null) {
            return holder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("svh");
        throw null;
    }

    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    /**
     * Adds nothing to the base holder; binds and colors find each label through
     * itemView.findViewById.
     */
    public static final class ShowViewHolder extends RecyclerView.ViewHolder {
        public ShowViewHolder(View view) {
            super(view);
        }
    }
}
