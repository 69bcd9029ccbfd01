/*
 * Saves one string preference, finishes the fragment's activity, and returns that activity's own
 * launch intent with its flags replaced by the given ones.
 */
package app.about;

import android.content.Intent;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class IntentHelper {

    public static Intent finishAndGetIntent(SettingsFragment settingsFragment, String parameterName, String key, String value, int flags) {
        // The caller-supplied parameterName is only the label reported if the fragment is null.
        Intrinsics.checkNotNullParameter(settingsFragment, parameterName);
        // apply writes to disk in the background but updates the in-memory preferences at once.
        PreferenceManager.getDefaultSharedPreferences(settingsFragment.getContext()).edit().putString(key, value).apply();
        settingsFragment.requireActivity().finish();
        Intent intent = settingsFragment.requireActivity().getIntent();
        intent.setFlags(flags);
        return intent;
    }
}
