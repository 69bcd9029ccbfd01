/*
 * Serves two click roles, picked by the constructor used. The fragment-first constructor sets mode
 * 0, which rebuilds the social row for the taylorbtn selection: it stores NAME_VALUE 2, shows fb,
 * twtr and insta with SocialButtonClickListener modes 6 to 8 on one new counter, then clicks the
 * button saved under TAYLOR_VALUE. The counter-first constructor sets mode 1, which handles
 * Instagram taps in the zac row. It counts taps on a shared counter with a 250 ms reset to tell a
 * single tap from a double tap, and stores the zac pick and an Instagram flag in default
 * preferences.
 */
package app.social;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.velvovio.pmore.R;

import app.ui.SelectionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TaylorSelectListener implements View.OnClickListener {

    public final SocialFragment fragment;
    public final View rootView;
    public final Ref.BooleanRef fbValue;
    public final Ref.BooleanRef twtrValue;
    /**
     * Holds the insta flag holder in mode 0 and the tap counter in mode 1; onClick casts it by
     * mode, so the constructor and the mode always match.
     */
    public final Object value;
    /**
     * Fixed by the constructor: 0 from the fragment-first one, 1 from the counter-first one.
     * onClick treats any non-zero value as the counter role.
     */
    public final int mode;

    public TaylorSelectListener(SocialFragment fragment, View rootView, Ref.BooleanRef fbValue, Ref.BooleanRef twtrValue, Ref.BooleanRef instaValue) {
        this.mode = 0;
        this.fragment = fragment;
        this.rootView = rootView;
        this.fbValue = fbValue;
        this.twtrValue = twtrValue;
        this.value = instaValue;
    }

    /**
     * In this role fbValue receives the holder checked as $zacInstaValue, and twtrValue the one
     * checked as $zacTwtrValue.
     */
    public TaylorSelectListener(Ref.IntRef tapCounter, SocialFragment fragment, Ref.BooleanRef booleanHolder, Ref.BooleanRef booleanHolder2, View view) {
        this.mode = 1;
        this.value = tapCounter;
        this.fragment = fragment;
        this.fbValue = booleanHolder;
        this.twtrValue = booleanHolder2;
        this.rootView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SocialFragment socialFragment = this.fragment;
        View view2 = this.rootView;
        Ref.BooleanRef booleanHolder = this.fbValue;
        Ref.BooleanRef booleanHolder2 = this.twtrValue;
        switch (this.mode) {
            case 0: {
                Ref.BooleanRef booleanHolder3 = (Ref.BooleanRef) this.value;
                int noArg = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(socialFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanHolder, "$taylorFbValue");
                Intrinsics.checkNotNullParameter(booleanHolder2, "$taylorTwtrValue");
                Intrinsics.checkNotNullParameter(booleanHolder3, "$taylorInstaValue");
                // A new counter per selection, shared by the three social listeners set below.
                Ref.IntRef tapCounter = new Ref.IntRef();
                // NAME_VALUE 2 for this selection. The lines below highlight taylorbtn, show three
                // buttons with a weight sum of 3, and hide yt, tumblr and website (8 is GONE).
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("NAME_VALUE", 2).apply();
                ((Button) view2.findViewById(R.id.hayleybtn)).setAlpha(0.6f);
                ((Button) view2.findViewById(R.id.taylorbtn)).setAlpha(1.0f);
                ((Button) view2.findViewById(R.id.zacbtn)).setAlpha(0.6f);
                ((Button) view2.findViewById(R.id.paramorebtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, booleanHolder, view2, 6));
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, booleanHolder2, view2, 7));
                ((ImageButton) view2.findViewById(R.id.instabtn)).setVisibility(0);
                ((ImageButton) view2.findViewById(R.id.instabtn)).setOnClickListener(new SocialButtonClickListener(tapCounter, socialFragment, booleanHolder3, view2, 8));
                ((LinearLayout) view2.findViewById(R.id.sociallayout)).setWeightSum(3.0f);
                ((ImageButton) view2.findViewById(R.id.ytbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.tumblrbtn)).setVisibility(8);
                ((ImageButton) view2.findViewById(R.id.websitebtn)).setVisibility(8);
                // TAYLOR_VALUE defaults to 1: 1 clicks fbbtn, 2 clicks twtrbtn, 3 clicks instabtn,
                // and any other value returns without a click.
                int selected = socialFragment.getSharedPrefs().getInt("TAYLOR_VALUE", 1);
                View selectedButton;
                if (selected != 1) {
                    if (selected != 2) {
                        if (selected != 3) {
                            return;
                        }
                        selectedButton = view2.findViewById(R.id.instabtn);
                    } else {
                        selectedButton = view2.findViewById(R.id.twtrbtn);
                    }
                } else {
                    selectedButton = view2.findViewById(R.id.fbbtn);
                }
                ((ImageButton) selectedButton).performClick();
                return;
            }
            default: {
                Ref.IntRef zacTapCount = (Ref.IntRef) this.value;
                int noArg = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(zacTapCount, "$zacTapCount");
                Intrinsics.checkNotNullParameter(socialFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanHolder, "$zacInstaValue");
                Intrinsics.checkNotNullParameter(booleanHolder2, "$zacTwtrValue");
                // Counts this tap. ZAC_VALUE 2 is then saved, so the zac row's replay picks
                // instabtn on the next selection.
                zacTapCount.element++;
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("ZAC_VALUE", 2).apply();
                // A Handler bound to the current thread's looper, used to run the reset task
                // later.
                Handler handler = new Handler();
                // Mode 5 of the reset task clears this same counter.
                TapCountResetTask resetTask = new TapCountResetTask(zacTapCount, 5);
                int count = zacTapCount.element;
                // First tap: reload the Instagram flag from preferences, open the Instagram page
                // and schedule the counter reset 250 ms later. Example: taps at 0 ms and 100 ms
                // give counts 1 then 2; a third tap at 300 ms finds the count already reset and is
                // treated as a first tap.
                if (count == 1) {
                    // The count 2 branch reads this loaded value, so it depends on a count 1 tap
                    // having run first, which the shared counter ensures.
                    booleanHolder.element = socialFragment.getSharedPrefs().getBoolean("ZacInstaValue", false);
                    SelectionListener selectionListener;
                    if (!booleanHolder2.element) {
                        selectionListener = socialFragment.communicator;
                        if (selectionListener == null) {
                            // A null communicator throws here through Kotlin's
                            // uninitialized-property error, so the call below never receives null.
                            Intrinsics.throwUninitializedPropertyAccessException("comm");
                            throw null;
                        }
                    } else {
                        selectionListener = socialFragment.communicator;
                        if (selectionListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("comm");
                            throw null;
                        }
                    }
                    selectionListener.onWebsiteSelected("https://www.instagram.com/zacfarro", R.color.Instagram, R.color.Instagram, android.R.color.white);
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    // A second tap before the reset task runs toggles the stored flag
                    zacTapCount.element = 0;
                    // The stored ZacInstaValue is written as the opposite of the value loaded on
                    // the first tap. The holder itself is not updated, so the next first tap
                    // reloads the flag from preferences.
                    SharedPreferences.Editor editor;
                    if (!booleanHolder.element) {
                        SelectionListener selectionListener = socialFragment.communicator;
                        if (selectionListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("comm");
                            throw null;
                        }
                        selectionListener.onWebsiteSelected("https://www.instagram.com/zacfarro", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putBoolean("ZacInstaValue", true);
                    } else {
                        SelectionListener selectionListener = socialFragment.communicator;
                        if (selectionListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("comm");
                            throw null;
                        }
                        selectionListener.onWebsiteSelected("https://www.instagram.com/zacfarro", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putBoolean("ZacInstaValue", false);
                    }
                    editor.apply();
                }
                ((ImageButton) view2.findViewById(R.id.instabtn)).setAlpha(1.0f);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                // Whatever the count, instabtn ends at alpha 1.0 and twtrbtn at 0.6 before
                // returning.
                return;
            }
        }
    }
}
