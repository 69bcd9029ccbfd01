/*
 * RecyclerView adapter for the navigation drawer rows: each holder inflates row_drawer, and
 * binding styles the icon and text from the THEME value in default shared preferences before
 * filling them from the NavigationItemsModel at that position. onCreateViewHolder stores the
 * parent's context and the preferences in fields that onBindViewHolder and getContext later read,
 * so a holder must be created before any bind, which is the order RecyclerView uses. Each known
 * theme sets the icon tint, text colour, font and size, and four of them also upper-case the
 * label.
 */
package app.click;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent view and read through getContext(), which throws
     * while it is still null.
     */
    public Context context;
    /**
     * Rows in display order. The constructor keeps the caller's list itself, so later edits to
     * that list show after a notify call.
     */
    public ArrayList<NavigationItemsModel> menuCells;
    /**
     * Re-fetched each time a holder is created. THEME is read from it on every bind, so a changed
     * theme affects only rows bound afterwards.
     */
    public SharedPreferences sharedPreferences;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // For a null or unknown theme these stay 0 and null, so the label gets a text size of 0 sp
        // and a null typeface.
        int textSize;
        Typeface typeface;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            // When THEME is absent, AFTERLAUGHTER_THEME is used, so a fresh install gets black
            // icon and text in the al font at 28 sp.
            String theme = sharedPreferences2.getString("THEME", "AFTERLAUGHTER_THEME");
            // The cast relies on onCreateViewHolder, which only ever builds NavigationViewHolder.
            NavigationViewHolder navigationViewHolder = (NavigationViewHolder) holder;
            // icon tint, text colour, font and text size depend on the selected theme
            if (theme == null) {
                textSize = 0;
                typeface = null;
            } else {
                // The tint uses MULTIPLY, so each icon pixel is multiplied by the tint colour:
                // white leaves the icon's colours unchanged and black turns its visible pixels
                // black.
                switch (theme) {
                    case "RIOT_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.parseColor("#EF6F0F"), PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.Riot_Toolbar));
                        typeface = ResourcesCompat.getFont(getContext(), R.font.riot);
                        // Sizes here are in sp, the unit setTextSize is given below.
                        textSize = 14;
                        break;
                    case "PARAMORE_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(Color.WHITE);
                        typeface = ResourcesCompat.getFont(getContext(), R.font.paramore);
                        textSize = 28;
                        break;
                    case "AWKIF_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(Color.WHITE);
                        typeface = ResourcesCompat.getFont(getContext(), R.font.awkif);
                        textSize = 26;
                        break;
                    case "THEFINALRIOT_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.parseColor("#D1CFD0"), PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.The_Final_Riot_Toolbar_TextColor));
                        typeface = ResourcesCompat.getFont(getContext(), R.font.thefinalriot);
                        textSize = 25;
                        break;
                    case "BNE_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(Color.BLACK);
                        typeface = ResourcesCompat.getFont(getContext(), R.font.helveticaneuelight);
                        textSize = 25;
                        break;
                    case "SINGLESCLUB_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(Color.WHITE);
                        typeface = ResourcesCompat.getFont(getContext(), R.font.timesnewroman);
                        textSize = 28;
                        break;
                    case "AFTERLAUGHTER_THEME":
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                        ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextColor(Color.BLACK);
                        typeface = ResourcesCompat.getFont(getContext(), R.font.al);
                        textSize = 28;
                        break;
                    // An unlisted theme leaves the tint and text colour untouched, so a recycled
                    // row keeps whatever an earlier bind set on it.
                    default:
                        textSize = 0;
                        typeface = null;
                        break;
                }
            }
            ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTypeface(typeface);
            ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
            // these themes show the menu text in upper case
            if (theme != null) {
                switch (theme) {
                    case "RIOT_THEME":
                    case "PARAMORE_THEME":
                    case "THEFINALRIOT_THEME":
                    case "AFTERLAUGHTER_THEME":
                        TextView textView2 = (TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text);
                        // toUpperCase() without a locale uses the default locale; for example, a
                        // label of "Home" is shown as "HOME".
                        String upperCase = this.menuCells.get(i).navText.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                        textView2.setText(upperCase);
                        ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setImageResource(this.menuCells.get(i).navIcon);
                        // Returning here skips the plain-text path below, so each bind sets the
                        // text and icon once.
                        return;
                    default:
                        break;
                }
            }
            ((TextView) navigationViewHolder.itemView.findViewById(R.id.navigation_text)).setText(this.menuCells.get(i).navText);
            ((ImageView) navigationViewHolder.itemView.findViewById(R.id.navigation_icon)).setImageResource(this.menuCells.get(i).navIcon);
            return;
        }
        // Only reached if no holder has been created yet, because sharedPreferences is first set
        // in onCreateViewHolder.
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        Intrinsics.checkNotNullParameter(context2, "<set-?>");
        // Overwritten on every holder creation, so the adapter keeps only the latest parent's
        // context.
        this.context = context2;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        Intrinsics.checkNotNullParameter(preferences, "<set-?>");
        this.sharedPreferences = preferences;
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params apply.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_drawer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "navitem");
        return new NavigationViewHolder(inflate);
    }

    public NavigationAdapter(ArrayList<NavigationItemsModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "menuCells");
        this.menuCells = arrayList;
    }

    @Override
    public int getItemCount() {
        // An empty list gives a count of 0, so no holder is bound.
        return this.menuCells.size();
    }

    /**
     * Throws an uninitialized-property exception if it is called before any holder exists.
     */
    public final Context getContext() {
        Context context2 = this.context;
        if (context2 != null) {
            return context2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /**
     * Holds no view references: every bind looks up navigation_icon and navigation_text through
     * itemView again.
     */
    public static final class NavigationViewHolder extends RecyclerView.ViewHolder {

        public NavigationViewHolder(View view) {
            super(view);
        }
    }
}
