package app.shows;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import content.ColorResolver;

import com.velvovio.pmore.R;

import java.util.List;

import w2.p_2;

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

        this.shows = shows;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_shows, viewGroup, false);

        // svh always holds the holder created most recently, and applyThemeColor colors only that
        // holder.
        ShowViewHolder holder = new ShowViewHolder(v);

        this.svh =holder;

        mContext = viewGroup.getContext();

        // Context and preferences are set only here, so the getters below need at least one
        // onCreateViewHolder call first.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        return getViewHolder();

    }

    @Override
    public int getItemCount() {
        // shows must not be null, or counting throws.
        return this.shows.size();
    }

    @Override
    public void d(RecyclerView view) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder showViewHolder, int i) {
        /*
         * Apply current theme
         * */
        String theme = getPreferences().getString("THEME", "AFTERLAUGHTER_THEME");
        // A missing key yields the After Laughter default, and a name that matches no case leaves
        // the text colors unchanged.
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

        show.getDatetime();
        throw null;

      }

    /*
     * Bind the theme color to the views
     * param int color
     * */
    public final void applyThemeColor(int color) {
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.monthYear)).setTextColor(ColorResolver.getColor(this.getContext(), color));
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.day)).setTextColor(ColorResolver.getColor(this.getContext(), color));
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.venuename)).setTextColor(ColorResolver.getColor(this.getContext(), color));
        ((TextView)this.getViewHolder().itemView.findViewById(R.id.venuelocation)).setTextColor(ColorResolver.getColor(this.getContext(), color));
    }

    /**
     * Before onCreateViewHolder sets mContext, this getter never returns normally.
     */
    public final Context getContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        p_2.k("mContext");
        throw null;
    }

    /**
     * Before the first holder exists, this getter never returns normally.
     */
    public final ShowsAdapter.ShowViewHolder getViewHolder() {
        ShowViewHolder holder = this.svh;
        if (holder != null) {
            return holder;
        }
        p_2.k("svh");
        throw null;
    }

    /**
     * Before onCreateViewHolder runs, preferences is null and this getter never returns normally.
     */
    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        p_2.k("sharedPreferences");
        throw null;
    }

    public static final class ShowViewHolder extends RecyclerView.ViewHolder {
        public ShowViewHolder(View view) {
            super(view);
        }
    }
}
