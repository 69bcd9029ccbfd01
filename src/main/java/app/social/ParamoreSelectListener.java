/*
 * Rebuilds the social-button row for the full-band selection on each click. It records NAME_VALUE
 * 4, highlights paramorebtn, and shows all six social buttons with new listeners and a weight sum
 * of 6. It then performs a click on the button saved under PARAMORE_VALUE. The five social buttons
 * share one new tap counter through listeners built with modes 1 to 5, while the website button
 * gets the theme-based ThemeWebsiteClickListener, which itself stores PARAMORE_VALUE 6.
 */
package app.social;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.velvovio.pmore.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ParamoreSelectListener implements View.OnClickListener {

    public final SocialFragment fragment;
    public final View rootView;
    public final Ref.BooleanRef fbValue;
    public final Ref.BooleanRef twtrValue;
    public final Ref.BooleanRef instaValue;
    public final Ref.BooleanRef ytValue;
    public final Ref.BooleanRef tumblrValue;
    /**
     * Passed to ThemeWebsiteClickListener, whose switch picks the website colors from it; a null
     * or unlisted name opens nothing.
     */
    public final String themeName;

    public ParamoreSelectListener(SocialFragment fragment, View rootView, Ref.BooleanRef fbValue, Ref.BooleanRef twtrValue, Ref.BooleanRef instaValue, Ref.BooleanRef ytValue, Ref.BooleanRef tumblrValue, String themeName) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.fbValue = fbValue;
        this.twtrValue = twtrValue;
        this.instaValue = instaValue;
        this.ytValue = ytValue;
        this.tumblrValue = tumblrValue;
        this.themeName = themeName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SocialFragment socialFragment = this.fragment;
        View view2 = this.rootView;
        Ref.BooleanRef fb = this.fbValue;
        Ref.BooleanRef twtr = this.twtrValue;
        Ref.BooleanRef insta = this.instaValue;
        Ref.BooleanRef yt = this.ytValue;
        Ref.BooleanRef tumblr = this.tumblrValue;
        String theme = this.themeName;
        int noArg = SocialFragment.NO_ARG;
        // Each captured value is null-checked first, so a null throws before any preference or
        // view changes.
        Intrinsics.checkNotNullParameter(socialFragment, "this$0");
        Intrinsics.checkNotNullParameter(fb, "$paramoreFbValue");
        Intrinsics.checkNotNullParameter(twtr, "$paramoreTwtrValue");
        Intrinsics.checkNotNullParameter(insta, "$paramoreInstaValue");
        Intrinsics.checkNotNullParameter(yt, "$paramoreYTValue");
        Intrinsics.checkNotNullParameter(tumblr, "$paramoreTumblrValue");
        // One counter per selection, shared by all five SocialButtonClickListener instances below;
        // a new one on each click drops any count from the previous row.
        Ref.IntRef tapCounter = new Ref.IntRef();
        // 4 identifies this selection in NAME_VALUE. The lines below dim the other artist buttons
        // to 0.6 and make all six social buttons VISIBLE (0), hence the weight sum of 6.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("NAME_VALUE", 4).apply();
        ((Button) view2.findViewById(R.id.hayleybtn)).setAlpha(0.6f);
        ((Button) view2.findViewById(R.id.taylorbtn)).setAlpha(0.6f);
        ((Button) view2.findViewById(R.id.zacbtn)).setAlpha(0.6f);
        ((Button) view2.findViewById(R.id.paramorebtn)).setAlpha(1.0f);
        ((ImageButton) view2.findViewById(R.id.fbbtn)).setVisibility(0);
        ((ImageButton) view2.findViewById(R.id.fbbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, fb, view2, 1));
        ((ImageButton) view2.findViewById(R.id.twtrbtn)).setVisibility(0);
        ((ImageButton) view2.findViewById(R.id.twtrbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, twtr, view2, 2));
        ((ImageButton) view2.findViewById(R.id.instabtn)).setVisibility(0);
        ((ImageButton) view2.findViewById(R.id.instabtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, insta, view2, 3));
        ((ImageButton) view2.findViewById(R.id.ytbtn)).setVisibility(0);
        ((ImageButton) view2.findViewById(R.id.ytbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, yt, view2, 4));
        ((ImageButton) view2.findViewById(R.id.tumblrbtn)).setVisibility(0);
        ((ImageButton) view2.findViewById(R.id.tumblrbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, tumblr, view2, 5));
        ((ImageButton) view2.findViewById(R.id.websitebtn)).setVisibility(0);
        ((ImageButton) view2.findViewById(R.id.websitebtn)).setOnClickListener(new ThemeWebsiteClickListener(socialFragment, theme, view2));
        ((LinearLayout) view2.findViewById(R.id.sociallayout)).setWeightSum(6.0f);
        View selectedButton;
        // The stored pick defaults to 1, and cases 1 to 6 map to fb, twtr, insta, yt, tumblr and
        // website in that order. Example: 6, which the website listener writes, clicks websitebtn
        // and reruns that listener for the current theme. Any other value returns without a click.
        switch (socialFragment.getSharedPrefs().getInt("PARAMORE_VALUE", 1)) {
            case 1:
                selectedButton = view2.findViewById(R.id.fbbtn);
                break;
            case 2:
                selectedButton = view2.findViewById(R.id.twtrbtn);
                break;
            case 3:
                selectedButton = view2.findViewById(R.id.instabtn);
                break;
            case 4:
                selectedButton = view2.findViewById(R.id.ytbtn);
                break;
            case 5:
                selectedButton = view2.findViewById(R.id.tumblrbtn);
                break;
            case 6:
                selectedButton = view2.findViewById(R.id.websitebtn);
                break;
            default:
                return;
        }
        ((ImageButton) selectedButton).performClick();
    }
}
