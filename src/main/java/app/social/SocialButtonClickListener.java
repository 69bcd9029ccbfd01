/*
 * Handles a tap on one of the social-link image buttons, picked by buttonIndex, and routes it to
 * the host fragment's SelectionListener. Each tap increments a counter shared through a
 * Ref.IntRef. On the first tap the case reads its stored boolean into toggleValue, calls the
 * listener one way and posts a TapCountResetTask 250 ms later. A tap that finds the counter
 * already at 1 zeroes it, calls the listener the other way where the case has two ways, and stores
 * a boolean. Every case also writes an int preference and sets the alpha of button views in
 * rootView so the tapped button ends at 1.0 and the others it touches end at 0.6.
 */
package app.social;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.preference.PreferenceManager;

import com.velvovio.pmore.R;

import kotlin.jvm.internal.Ref;
import app.ui.SelectionListener;

/**
 * OnClickListener for the social buttons.
 * The first tap opens the link the way stored in the preferences; a second tap
 * before the tap counter is reset opens it the other way and stores that choice.
 */
public final class SocialButtonClickListener implements View.OnClickListener {

    /**
     * Picks the switch case in onClick. Values 0 to 9 have their own cases and any other value
     * falls to default. It is final, so one listener always runs the same case.
     */
    public final int buttonIndex;
    /**
     * Source of the app context used for every preference write, of the SharedPreferences read on
     * a first tap, and of the communicator field that receives every open call.
     */
    public final SocialFragment host;
    /**
     * Kept in a Ref.IntRef so the same int can be shared with whoever built this listener and with
     * each TapCountResetTask. onClick only acts on the values 1 and 2 after incrementing it.
     */
    public final Ref.IntRef tapCount;
    /**
     * Written from preferences only on a first tap and read on the second tap without reading
     * preferences again. The second tap therefore does the opposite of what the first tap did,
     * even if the apply() write of an earlier tap has not reached disk.
     */
    public final Ref.BooleanRef toggleValue;
    /**
     * Every findViewById result is cast to ImageButton and has setAlpha called on it. An id
     * missing from this tree gives null and a NullPointerException, and a view of another type
     * gives a ClassCastException.
     */
    public final View rootView;

    /**
     * Takes the case index explicitly. Its parameter order starts with tapCount, unlike the other
     * constructor, so the two overloads are told apart by type order.
     */
    public SocialButtonClickListener(Ref.IntRef tapCount, SocialFragment host, Ref.BooleanRef toggleValue, View rootView, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.tapCount = tapCount;
        this.host = host;
        this.toggleValue = toggleValue;
        this.rootView = rootView;
    }

    /**
     * Leaves out the index and fixes it at 9, so a listener built this way always runs case 9.
     */
    public SocialButtonClickListener(SocialFragment host, Ref.IntRef tapCount, Ref.BooleanRef toggleValue, View rootView) {
        buttonIndex = 9;
        this.host = host;
        this.tapCount = tapCount;
        this.toggleValue = toggleValue;
        this.rootView = rootView;
    }

    /**
     * The clicked view v is never read. The result depends only on the fields, and the only
     * outputs are listener calls, preference writes, a posted task and alpha changes.
     */
    @Override
    public final void onClick(View v) {
        switch (buttonIndex) {

            case 0: {
                int noArg = SocialFragment.NO_ARG;
                // Incrementing before the count is read means a tap that starts from 0 sees 1 and
                // takes the first-tap branch.
                tapCount.element++;
                // Cases 0 and 6 to 9 and default each write a fixed int to one of three int keys.
                // apply() updates the in-memory value at once and writes to disk in the
                // background, so nothing here waits on storage.
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("ZAC_VALUE", 1).apply();
                // The no-argument Handler binds to the looper of the calling thread. Clicks arrive
                // on the main thread, so the posted task also runs there and never interleaves
                // with onClick's changes to tapCount.
                Handler handler = new Handler();
                // A new task is built on every tap but is posted only from the first-tap branch.
                // On a second tap it is simply dropped.
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 2);
                int count = tapCount.element;
                // Trace: counter 0 becomes 1 and this branch runs. A second tap while the counter
                // is still 1 makes it 2 and the next branch runs. Any other value after the
                // increment runs neither branch, and the tap only writes the int preference and
                // sets the alphas.
                if (count == 1) {
                    // getBoolean falls back to false when the key is absent, so the first tap ever
                    // takes the handle-based onTwitterSelected call.
                    toggleValue.element = host.getSharedPreferences().getBoolean("ZacTwtrValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onTwitterSelected("zacfarro");
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        // The color arguments are resource ids from R.color and android.R.color,
                        // passed as ints and not resolved to color values. The listener decides
                        // what to do with them.
                        selectionListener.onWebsiteSelected("https://www.twitter.com/zacfarro", R.color.Twitter, R.color.Twitter, android.R.color.white);
                    }
                    // This is the only place in the case that schedules the task. It runs 250 ms
                    // after the first tap, whether or not a second tap has arrived.
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    // Zeroing here means a third tap increments from 0 to 1 and counts as a new
                    // first tap, reading the flag that this branch has just stored.
                    tapCount.element = 0;
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.twitter.com/zacfarro", R.color.Twitter, R.color.Twitter, android.R.color.white);
                        // The stored flag is inverted from what the first tap read, so the way
                        // chosen here becomes the first-tap behaviour next time. Example: stored
                        // false; tap 1 calls onTwitterSelected("zacfarro"); tap 2 calls
                        // onWebsiteSelected with the URL and stores true. The next tap 1 then
                        // opens the URL.
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ZacTwtrValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onTwitterSelected("zacfarro");
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ZacTwtrValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(1.0f);
                break;
            }
            // Both taps make the same onWebsiteSelected call with one URL. The boolean read into
            // toggleValue does not change which call is made, and the second tap always stores
            // true.
            case 1: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                // Cases 1 to 5 share this int key and write 1 to 5 to it, so the stored value
                // after any tap tells which of those five cases ran last.
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("PARAMORE_VALUE", 1).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 6);
                int count = tapCount.element;
                if (count == 1) {
                    // The value read here is kept in toggleValue for a second tap, but no branch
                    // in this case tests it.
                    toggleValue.element = host.getSharedPreferences().getBoolean("ParamoreFbValue", false);
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("https://www.facebook.com/paramore", R.color.Facebook, R.color.Facebook, android.R.color.white);
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("https://www.facebook.com/paramore", R.color.Facebook, R.color.Facebook, android.R.color.white);
                    PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreFbValue", true).apply();
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.ytbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.tumblrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.websitebtn)).setAlpha(0.6f);
                break;
            }
            // Follows the pattern of case 0 with another handle and key. Trace with stored true:
            // the first tap calls onWebsiteSelected with the URL, and a second tap calls
            // onTwitterSelected and stores false, so the next first tap uses the handle.
            case 2: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("PARAMORE_VALUE", 2).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 8);
                int count = tapCount.element;
                if (count == 1) {
                    // Stored false on a fresh install, so the handle form comes first.
                    toggleValue.element = host.getSharedPreferences().getBoolean("ParamoreTwtrValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onTwitterSelected("paramore");
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.twitter.com/paramore", R.color.Twitter, R.color.Twitter, android.R.color.white);
                    }
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    // toggleValue still holds what the first tap read, so this test picks the
                    // opposite of the first tap's call.
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.twitter.com/paramore", R.color.Twitter, R.color.Twitter, android.R.color.white);
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreTwtrValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onTwitterSelected("paramore");
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreTwtrValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.ytbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.tumblrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.websitebtn)).setAlpha(0.6f);
                break;
            }
            // In both branches, each side of the if makes the same onWebsiteSelected call. Only
            // the stored boolean differs: a second tap stores the inverse of what the first tap
            // read.
            case 3: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("PARAMORE_VALUE", 3).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 9);
                int count = tapCount.element;
                if (count == 1) {
                    toggleValue.element = host.getSharedPreferences().getBoolean("ParamoreInstaValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/paramore", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        // The task is posted inside each side of the if instead of after it.
                        // Either way, every first tap posts exactly one task.
                        handler.postDelayed(resetTask, 250L);
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/paramore", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        handler.postDelayed(resetTask, 250L);
                    }
                } else if (count == 2) {
                    tapCount.element = 0;
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/paramore", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        // Trace: stored false, so the first tap opens the URL and a second tap
                        // opens it again and stores true. The next pair of taps then stores false.
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreInstaValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/paramore", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreInstaValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.ytbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.tumblrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.websitebtn)).setAlpha(0.6f);
                break;
            }
            // Chooses between passing a channel id string to onYoutubeChannelSelected and opening
            // a channel URL with onWebsiteSelected. Stored false makes the id-based call happen
            // first.
            case 4: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("PARAMORE_VALUE", 4).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 1);
                int count = tapCount.element;
                if (count == 1) {
                    // Read once per first tap. A pair of taps flips the stored flag, so the next
                    // first tap uses the other call.
                    toggleValue.element = host.getSharedPreferences().getBoolean("ParamoreYTValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onYoutubeChannelSelected("UCc7_woMAIVIW2mAr1rPCsFQ");
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.youtube.com/user/paramore", R.color.YouTube, R.color.YouTube, android.R.color.white);
                    }
                    // Posted after either first-tap call, so a second tap has to follow within the
                    // same pending window for the counter to still be 1.
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        // The second tap opens the URL form when the first tap made the
                        // onYoutubeChannelSelected call, and the reverse.
                        selectionListener.onWebsiteSelected("https://www.youtube.com/user/paramore", R.color.YouTube, R.color.YouTube, android.R.color.white);
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreYTValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onYoutubeChannelSelected("UCc7_woMAIVIW2mAr1rPCsFQ");
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreYTValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.ytbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.tumblrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.websitebtn)).setAlpha(0.6f);
                break;
            }
            // Like case 1, both taps make the same onWebsiteSelected call and a second tap stores
            // true regardless of the flag read on the first tap.
            case 5: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("PARAMORE_VALUE", 5).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 0);
                int count = tapCount.element;
                if (count == 1) {
                    toggleValue.element = host.getSharedPreferences().getBoolean("ParamoreTumblrValue", false);
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("http://paramore.tumblr.com/", R.color.Tumblr, R.color.Tumblr, android.R.color.white);
                    // Only the first tap posts the reset task. A second tap zeroes the counter
                    // itself.
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("http://paramore.tumblr.com/", R.color.Tumblr, R.color.Tumblr, android.R.color.white);
                    PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("ParamoreTumblrValue", true).apply();
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.ytbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.tumblrbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.websitebtn)).setAlpha(0.6f);
                break;
            }
            // Begins the three cases, 6 to 8, that share a second int key, writing 1 to 3 to it.
            // They set alpha on three buttons only.
            case 6: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("TAYLOR_VALUE", 1).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 4);
                int count = tapCount.element;
                if (count == 1) {
                    // As in cases 1 and 5, the value read here is not tested again in this case.
                    toggleValue.element = host.getSharedPreferences().getBoolean("TaylorFbValue", false);
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("https://www.facebook.com/paramoretayloryork", R.color.Facebook, R.color.Facebook, android.R.color.white);
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("https://www.facebook.com/paramoretayloryork", R.color.Facebook, R.color.Facebook, android.R.color.white);
                    // Always stores true, so after any double tap the key reads true.
                    PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("TaylorFbValue", true).apply();
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                break;
            }
            // Same handle-or-URL toggle as cases 0 and 2. Stored false calls onTwitterSelected
            // with the handle on the first tap and opens the URL on the second, then stores true.
            case 7: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("TAYLOR_VALUE", 2).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 11);
                int count = tapCount.element;
                if (count == 1) {
                    toggleValue.element = host.getSharedPreferences().getBoolean("TaylorTwtrValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onTwitterSelected("itstayloryall");
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.twitter.com/itstayloryall", R.color.Twitter, R.color.Twitter, android.R.color.white);
                    }
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.twitter.com/itstayloryall", R.color.Twitter, R.color.Twitter, android.R.color.white);
                        // Storing true makes the URL form the first-tap call from the next tap on.
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("TaylorTwtrValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onTwitterSelected("itstayloryall");
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("TaylorTwtrValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                break;
            }
            // Both sides of each branch make the same onWebsiteSelected call. A second tap stores
            // the inverse of the flag read on the first tap.
            case 8: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("TAYLOR_VALUE", 3).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 10);
                int count = tapCount.element;
                if (count == 1) {
                    toggleValue.element = host.getSharedPreferences().getBoolean("TaylorInstaValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/tayloryorkyall", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        handler.postDelayed(resetTask, 250L);
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/tayloryorkyall", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        handler.postDelayed(resetTask, 250L);
                    }
                } else if (count == 2) {
                    // Reset before any listener call, so the counter is back at 0 even if the
                    // listener call throws.
                    tapCount.element = 0;
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/tayloryorkyall", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("TaylorInstaValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/tayloryorkyall", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("TaylorInstaValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(1.0f);
                break;
            }
            // Case 9 and default share a third int key, writing 1 and 2. Here the int is written
            // before the counter is incremented. Nothing in between reads either value, so the
            // order has no effect.
            case 9: {
                int noArg = SocialFragment.NO_ARG;
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("HAYLEY_VALUE", 1).apply();
                tapCount.element++;
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 3);
                int count = tapCount.element;
                if (count == 1) {
                    // The flag read here is not tested in this case. A second tap stores true
                    // either way.
                    toggleValue.element = host.getSharedPreferences().getBoolean("HayleyFbValue", false);
                    SelectionListener selectionListener = host.communicator;
                    selectionListener.onWebsiteSelected("https://www.facebook.com/hayleywilliams", R.color.Facebook, R.color.Facebook, android.R.color.white);
                    // The reset task is posted only after the first-tap call, 250 ms later, on the
                    // main looper.
                    handler.postDelayed(resetTask, 250L);
                } else if (count == 2) {
                    tapCount.element = 0;
                    SelectionListener selectionListener = host.communicator;
                    // The second tap calls onWebsiteSelected with a different URL string from the
                    // first tap.
                    selectionListener.onWebsiteSelected("https://www.facebook.com/yelyahwiliams", R.color.Facebook, R.color.Facebook, android.R.color.white);
                    PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("HayleyFbValue", true).apply();
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(1.0f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(0.6f);
                break;
            }
            // Reached for every index outside 0 to 9. It writes HAYLEY_VALUE 2 and handles the
            // Hayley Instagram button.
            default: {
                int noArg = SocialFragment.NO_ARG;
                tapCount.element++;
                // Writes 2 to the key that case 9 sets to 1, so after a tap the key shows which of
                // the two cases ran last.
                PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putInt("HAYLEY_VALUE", 2).apply();
                Handler handler = new Handler();
                TapCountResetTask resetTask = new TapCountResetTask(tapCount, 12);
                int count = tapCount.element;
                if (count == 1) {
                    // Stored false on first use. Both sides of the if make the same call, so the
                    // flag only decides what a second tap stores.
                    toggleValue.element = host.getSharedPreferences().getBoolean("HayleyInstaValue", false);
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/yelyahwilliams", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        handler.postDelayed(resetTask, 250L);
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/yelyahwilliams", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        handler.postDelayed(resetTask, 250L);
                    }
                } else if (count == 2) {
                    tapCount.element = 0;
                    if (!toggleValue.element) {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/yelyahwilliams", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        // Trace: stored false, so the first tap opens the URL and a second tap
                        // opens it again and stores true. A later pair stores false.
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("HayleyInstaValue", true).apply();
                    } else {
                        SelectionListener selectionListener = host.communicator;
                        selectionListener.onWebsiteSelected("https://www.instagram.com/yelyahwilliams", R.color.Instagram, R.color.Instagram, android.R.color.white);
                        PreferenceManager.getDefaultSharedPreferences(host.getAppContext()).edit().putBoolean("HayleyInstaValue", false).apply();
                    }
                }
                ((ImageButton) rootView.findViewById(R.id.fbbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.twtrbtn)).setAlpha(0.6f);
                ((ImageButton) rootView.findViewById(R.id.instabtn)).setAlpha(1.0f);
                break;
            }
        }
    }
}
