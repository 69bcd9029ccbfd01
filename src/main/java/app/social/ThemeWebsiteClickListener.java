/*
 * Click handler with two roles chosen by the constructor. Built with a theme name (mode 0), it
 * serves the website button of the full-band row. It saves PARAMORE_VALUE 6, opens the band site
 * through the fragment's communicator with colors that depend on the theme, and highlights the
 * website button over the five social buttons. Built with a counter (mode 1), it serves the twtr
 * button of the hayley row: it counts the tap, saves HAYLEY_VALUE 2 and highlights twtrbtn over
 * fbbtn and instabtn.
 */
package app.social;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.velvovio.pmore.R;

import app.ui.SelectionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ThemeWebsiteClickListener implements View.OnClickListener {

    public final SocialFragment fragment;
    /**
     * Either the theme String (mode 0) or the shared Ref.IntRef counter (mode 1). Both fields are
     * final and set together, so onClick's cast by mode always matches the stored type.
     */
    public final Object value;
    public final View rootView;
    /**
     * Any value other than 0 takes the counter branch.
     */
    public final int mode;

    public ThemeWebsiteClickListener(Ref.IntRef tapCounter, SocialFragment fragment, View rootView) {
        this.mode = 1;
        this.value = tapCounter;
        this.fragment = fragment;
        this.rootView = rootView;
    }

    public ThemeWebsiteClickListener(SocialFragment fragment, String str, View view) {
        this.mode = 0;
        this.fragment = fragment;
        this.value = str;
        this.rootView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.value;
        View view2 = this.rootView;
        SocialFragment socialFragment = this.fragment;
        switch (this.mode) {
            case 0:
                int i2 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(socialFragment, "this$0");
                // 6 is the website case in ParamoreSelectListener's replay switch, so the next
                // full-band selection clicks this button again.
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("PARAMORE_VALUE", 6).apply();
                String str = (String) obj;
                // A null theme skips the switch, as does any name not listed. In both cases no
                // site opens, but the button highlighting below still runs.
                if (str != null) {
                    SelectionListener selectionListener = null;
                    // Each listed theme opens the same URL and differs only in the three color
                    // resources passed. Example: BNE_THEME passes Brand_New_Eyes,
                    // Brand_New_Eyes_Toolbar and Brand_New_Eyes.
                    switch (str) {
                        case "RIOT_THEME":
                            SelectionListener selectionListener2 = socialFragment.communicator;
                            if (selectionListener2 == null) {
                                // This Kotlin helper throws, so selectionListener is used only
                                // when the communicator is set, and its starting null is never
                                // dereferenced.
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener2;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", android.R.color.white, R.color.Riot, android.R.color.white);
                            break;
                        case "BNE_THEME":
                            SelectionListener selectionListener3 = socialFragment.communicator;
                            if (selectionListener3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener3;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", R.color.Brand_New_Eyes, R.color.Brand_New_Eyes_Toolbar, R.color.Brand_New_Eyes);
                            break;
                        case "PARAMORE_THEME":
                            SelectionListener selectionListener4 = socialFragment.communicator;
                            if (selectionListener4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener4;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", R.color.Paramore, android.R.color.black, R.color.Paramore);
                            break;
                        case "AWKIF_THEME":
                            SelectionListener selectionListener5 = socialFragment.communicator;
                            if (selectionListener5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener5;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", R.color.All_We_Know_Is_Falling, R.color.All_We_Know_Is_Falling_Toolbar, R.color.All_We_Know_Is_Falling);
                            break;
                        case "THEFINALRIOT_THEME":
                            SelectionListener selectionListener6 = socialFragment.communicator;
                            if (selectionListener6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener6;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", R.color.The_Final_Riot, R.color.The_Final_Riot_Toolbar, R.color.The_Final_Riot);
                            break;
                        case "SINGLESCLUB_THEME":
                            SelectionListener selectionListener7 = socialFragment.communicator;
                            if (selectionListener7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener7;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", R.color.Singles_Club, android.R.color.black, R.color.Singles_Club);
                            break;
                        case "AFTERLAUGHTER_THEME":
                            SelectionListener selectionListener8 = socialFragment.communicator;
                            if (selectionListener8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("comm");
                            } else {
                                selectionListener = selectionListener8;
                            }
                            selectionListener.onWebsiteSelected("http://www.paramore.net", R.color.After_Laughter, R.color.After_Laughter_Toolbar, R.color.After_Laughter);
                            break;
                    }
                }
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.instabtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.ytbtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.tumblrbtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.websitebtn)).setAlpha(1.0f);
                // The website button ends at alpha 1.0 and the five social buttons at 0.6,
                // whatever theme was given.
                return;
            default:
                // Counter role: the cast holds because only the counter constructor sets a
                // non-zero mode.
                Ref.IntRef tapCounter = (Ref.IntRef) obj;
                int i3 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter, "$hayleyTapCount");
                Intrinsics.checkNotNullParameter(socialFragment, "this$0");
                // Counts the tap on the counter shared with that row's other listeners, then
                // records 2 as this artist's saved pick.
                tapCounter.element++;
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(socialFragment.getAppContext()).edit().putInt("HAYLEY_VALUE", 2).apply();
                new Handler();
                ((ImageButton) view2.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) view2.findViewById(R.id.twtrbtn)).setAlpha(1.0f);
                ((ImageButton) view2.findViewById(R.id.instabtn)).setAlpha(0.6f);
                // Only fbbtn, twtrbtn and instabtn change alpha here, with twtrbtn set to 1.0.
                return;
        }
    }

}
