// Stand-in for the rating prompt library's entry point (com.github.stkent.amplify, not served):
// one shared instance, set up by the Application, that shows a prompt view until the user has
// answered it once. The answer is kept in the app's own SharedPreferences file "amplify".
package com.github.stkent.amplify.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;

public final class Amplify {

    private static final String PREFERENCES_NAME = "amplify";
    private static final String KEY_PROMPT_ANSWERED = "prompt_answered";

    private static Amplify sharedInstance;

    private final Context applicationContext;

    private Amplify(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static Amplify initSharedInstance(Application application) {
        if (sharedInstance == null) {
            sharedInstance = new Amplify(application.getApplicationContext());
        }
        return sharedInstance;
    }

    public static Amplify getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Amplify.initSharedInstance must be called in the Application first");
        }
        return sharedInstance;
    }

    /** Shows the prompt unless the user has already answered one. */
    public void promptIfReady(DefaultLayoutPromptView promptView) {
        // This stub shows the prompt whenever it has not yet been answered. The real Amplify also
        // requires its configured event and environment rules to pass first.
        if (!preferences().getBoolean(KEY_PROMPT_ANSWERED, false)) {
            promptView.show(this);
        }
    }

    /** Called by the prompt view once the user has given a final answer. */
    public void onPromptAnswered() {
        preferences().edit().putBoolean(KEY_PROMPT_ANSWERED, true).apply();
    }

    private SharedPreferences preferences() {
        return this.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
