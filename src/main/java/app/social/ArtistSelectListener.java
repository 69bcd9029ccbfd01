/*
 * Swaps the social-button row of a shared root view to one artist's set when that artist's button
 * is tapped. A click records the artist number in default preferences and highlights the chosen
 * artist button. It then gives the social buttons fresh listeners that share one new tap counter.
 * Finally it reads the artist's saved pick and calls performClick on the matching button, so the
 * listener just installed runs at once.
 */
package app.social;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.velvovio.pmore.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Click handler for two artist buttons. mode 0 builds the hayley layout and any other value
 * builds the zac layout. Each click rebuilds the social row for that artist, then replays the
 * social pick stored for that artist.
 */
public final class ArtistSelectListener implements View.OnClickListener {

    /**
     * Set once in the constructor. The same flag holder objects go to the social listeners on
     * every click, so a flag one of them changes is seen by the listeners a later click installs.
     */
    public final SocialFragment fragment;
    public final View rootView;
    public final Ref.BooleanRef fbValue;
    public final Ref.BooleanRef instaValue;
    public final int mode;

    public ArtistSelectListener(SocialFragment fragment, View rootView, Ref.BooleanRef fbValue, Ref.BooleanRef instaValue, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.rootView = rootView;
        this.fbValue = fbValue;
        this.instaValue = instaValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SocialFragment socialFragment = this.fragment;
        View view2 = this.rootView;
        Ref.BooleanRef booleanHolder = this.fbValue;
        Ref.BooleanRef booleanHolder2 = this.instaValue;
        switch (this.mode) {
            case 0: {
                int noArg = SocialFragment.NO_ARG;
                // Kotlin null checks: a null fragment or flag holder throws a NullPointerException
                // naming the captured variable, before any view or preference is touched.
                Intrinsics.checkNotNullParameter(socialFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanHolder, "$hayleyFbValue");
                Intrinsics.checkNotNullParameter(booleanHolder2, "$hayleyInstaValue");
                // A new counter on every artist click, shared by all listeners installed in this
                // branch, so taps counted under an earlier selection do not carry over.
                Ref.IntRef tapCounter = new Ref.IntRef();
                // Writes NAME_VALUE 1 for this artist; the other branch writes 3. The lines below
                // set this button's alpha to 1.0 and the other three artists' to 0.6. They leave
                // only fbbtn and instabtn VISIBLE (0), with twtr, yt, tumblr and website GONE (8),
                // so the weight sum of 2 matches the two visible buttons.
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("NAME_VALUE", 1).apply();
                ((Button) view2.findViewById(R.id.hayleybtn)).setAlpha(1.0f);
                ((Button) view2.findViewById(R.id.taylorbtn)).setAlpha(0.6f);
                ((Button) view2.findViewById(R.id.zacbtn)).setAlpha(0.6f);
                ((Button) view2.findViewById(R.id.paramorebtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setOnClickListener(new SocialButtonClickListener(socialFragment, tapCounter, booleanHolder, view2));
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setOnClickListener(new ThemeWebsiteClickListener(tapCounter, socialFragment, view2));
                ((ImageButton) view2.findViewById(R.id.instabtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.instabtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, booleanHolder2, view2, 10));
                ((LinearLayout) view2.findViewById(R.id.sociallayout)).setWeightSum(2.0f);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.ytbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.tumblrbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.websitebtn)).setVisibility(8);
                // Replays the saved pick, which defaults to 1: 1 clicks fbbtn, 2 clicks instabtn.
                // Example: a stored 2 runs the instabtn SocialButtonClickListener installed just
                // above.
                int selected = socialFragment.getSharedPrefs().getInt("HAYLEY_VALUE", 1);
                View selectedButton;
                if (selected != 1) {
                    if (selected != 2) {
                        // A stored value other than 1 or 2 leaves the row built but triggers no
                        // click.
                        return;
                    }
                    selectedButton = view2.findViewById(R.id.instabtn);
                } else {
                    selectedButton = view2.findViewById(R.id.fbbtn);
                }
                ((ImageButton) selectedButton).performClick();
                return;
            }
            default: {
                int noArg = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(socialFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanHolder, "$zacTwtrValue");
                Intrinsics.checkNotNullParameter(booleanHolder2, "$zacInstaValue");
                // Fresh counter, as in the first branch; here it is shared by the twtrbtn listener
                // and the instabtn handler.
                Ref.IntRef tapCounter = new Ref.IntRef();
                // NAME_VALUE 3 for this artist. The following lines highlight zacbtn and leave
                // only twtrbtn and instabtn visible, with fbbtn, ytbtn, tumblrbtn and websitebtn
                // GONE.
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("NAME_VALUE", 3).apply();
                ((Button) view2.findViewById(R.id.hayleybtn)).setAlpha(0.6f);
                ((Button) view2.findViewById(R.id.taylorbtn)).setAlpha(0.6f);
                ((Button) view2.findViewById(R.id.zacbtn)).setAlpha(1.0f);
                ((Button) view2.findViewById(R.id.paramorebtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, booleanHolder, view2, 0));
                ((ImageButton) view2.findViewById(R.id.instabtn)).setVisibility(0);
                ImageButton instaButton = (ImageButton) view2.findViewById(R.id.instabtn);
                // The instagram tap goes to TaylorSelectListener's counter-first constructor, its
                // mode 1. The insta flag holder is passed before the twtr holder, matching the
                // order that class null-checks them in.
                TaylorSelectListener instaListener = new TaylorSelectListener(tapCounter, socialFragment, booleanHolder2, booleanHolder, view2);
                instaButton.setOnClickListener(instaListener);
                ((LinearLayout) view2.findViewById(R.id.sociallayout)).setWeightSum(2.0f);
                ((ImageButton) view2.findViewById(R.id.ytbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.tumblrbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.websitebtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setVisibility(8);
                // ZAC_VALUE 1 clicks twtrbtn, 2 clicks instabtn, and anything else returns.
                // TaylorSelectListener's mode 1 writes ZAC_VALUE 2 on every insta tap, so after
                // such a tap the next zac selection replays instabtn.
                int selected = socialFragment.getSharedPrefs().getInt("ZAC_VALUE", 1);
                int buttonId;
                if (selected != 1) {
                    if (selected != 2) {
                        return;
                    }
                    buttonId = R.id.instabtn;
                } else {
                    buttonId = R.id.twtrbtn;
                }
                ((ImageButton) view2.findViewById(buttonId)).performClick();
                return;
            }
        }
    }
}
