/*
 * Shows the app's settings screen from R.xml.settings and styles it after the THEME value in the
 * default shared preferences. PreferenceFragmentCompat calls onCreatePreferences from onCreate,
 * before onCreateView, so the preferences and their listeners exist by the time the title and
 * background are set. Each preference that is found gets a SettingsPreferenceListener carrying
 * this fragment and a tag number, and the work for that key happens there rather than in this
 * class. The divider overrides turn the list separators into transparent ones with zero height.
 */
package app.about

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Each preference field stays null until onCreatePreferences runs. It also stays null if
     * R.xml.settings has no preference with the matching key, and the ?. calls there then skip it.
     */
    var aboutapppref: Preference? = null

    /**
     * Assigned in both onCreatePreferences and onCreateView from the same default preferences, so
     * it is set whichever of them runs first.
     */
    lateinit var sharedPreferences: SharedPreferences
    var notificationpref: SwitchPreferenceCompat? = null
    var inappalertspref: SwitchPreferenceCompat? = null
    var dateformatpref: Preference? = null
    var afterlaughterpref: Preference? = null
    var paramorepref: Preference? = null
    var singlesclubpref: Preference? = null
    var brandneweyespref: Preference? = null
    var thefinalriotpref: Preference? = null
    var riotpref: Preference? = null
    var allweknowisfallingpref: Preference? = null
    var sendfeedbackpref: Preference? = null
    var ratetheapppref: Preference? = null
    var privacypolicypref: Preference? = null
    var termsandconditionspref: Preference? = null

    /**
     * Builds the list view through the superclass, then sets the activity title and the list
     * background from THEME. When the key has never been saved, the value falls back to
     * AFTERLAUGHTER_THEME.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView: View? = super.onCreateView(inflater,container,savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val resolveThemePref = sharedPreferences.getString(
            "THEME",
            "AFTERLAUGHTER_THEME")
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        val activity = activity as MainActivity
        // Four themes take an upper-case title and the rest a lower-case one, as do unknown
        // values. For example, "RIOT_THEME" gives "SETTINGS", while "BNE_THEME" or an unrecognised
        // string gives "settings".
        activity.setTitleText( when(resolveThemePref){
            // Default setting is AFTERLAUGHTER
            "RIOT_THEME" -> "SETTINGS"
            "BNE_THEME" -> "settings"
            "PARAMORE_THEME" -> "SETTINGS"
            "AWKIF_THEME" -> "settings"
            "THEFINALRIOT_THEME" -> "SETTINGS"
            "SINGLESCLUB_THEME" -> "settings"
            "AFTERLAUGHTER_THEME" -> "SETTINGS"
            else -> "settings"
        })

        if (resolveThemePref != null) {
            // There is no else branch, so an unrecognised theme string keeps whatever background
            // the superclass view already had.
            when (resolveThemePref) {
                "RIOT_THEME" -> superView!!.setBackgroundResource(android.R.color.white) // Default setting is AFTERLAUGHTER
                "BNE_THEME" -> superView!!.setBackgroundResource(R.color.Brand_New_Eyes_Background)
                "PARAMORE_THEME" -> superView!!.setBackgroundResource(R.color.Paramore_Background)
                "AWKIF_THEME" -> superView!!.setBackgroundResource(R.color.All_We_Know_Is_Falling_Background)
                "THEFINALRIOT_THEME" -> superView!!.setBackgroundResource(R.color.The_Final_Riot_Background)
                "SINGLESCLUB_THEME" -> superView!!.setBackgroundResource(R.color.Singles_Club_Background)
                "AFTERLAUGHTER_THEME" -> superView!!.setBackgroundResource(R.color.After_Laughter_Background)
            }
        }

        return superView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inflates R.xml.settings, installs it as the root screen, then looks up each
     * preference and attaches its listener.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The XML must be added before any findPreference call, because the lookups below search
        // the hierarchy it builds.
        addPreferencesFromResource(R.xml.settings)
        // The cast to a nullable switch lets a missing key yield null instead of throwing. A key
        // bound to a preference of another type still fails the cast.
        notificationpref =
            findPreference("notificationpref") as SwitchPreferenceCompat?

        inappalertspref =
            findPreference("inappalertspref") as SwitchPreferenceCompat?

        dateformatpref = findPreference("dateformatpref")
        afterlaughterpref = findPreference("afterlaughterpref")
        paramorepref = findPreference("paramorepref")
        singlesclubpref = findPreference("singlesclubpref")
        brandneweyespref = findPreference("brandneweyespref")
        thefinalriotpref = findPreference("thefinalriotpref")
        riotpref = findPreference("riotpref")
        allweknowisfallingpref = findPreference("allweknowisfallingpref")
        aboutapppref = findPreference("aboutapppref")
        sendfeedbackpref = findPreference("sendfeedbackpref")
        ratetheapppref = findPreference("ratetheapppref")
        privacypolicypref = findPreference("privacypolicypref")
        termsandconditionspref = findPreference("termsandconditionspref")
        // The two switches and the date format preference get a change listener, all the others a
        // click listener. The tag number is the only thing that differs between listeners.
        notificationpref?.onPreferenceChangeListener = SettingsPreferenceListener(
            this, 0
        )
        // The in-app alerts switch starts from the stored "photosnotif" boolean, which is true
        // when nothing was saved. This is set before the switch's change listener is attached.
        inappalertspref?.setChecked(
            sharedPreferences.getBoolean(
                "photosnotif", true
            )
        )

        inappalertspref?.onPreferenceChangeListener =
            SettingsPreferenceListener(
                this, 6
            )


        dateformatpref?.onPreferenceChangeListener = SettingsPreferenceListener(
            this, 7
        )

        afterlaughterpref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 8
            )

        paramorepref?.onPreferenceClickListener = SettingsPreferenceListener(
            this, 9
        )

        singlesclubpref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 10
            )

        brandneweyespref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 11
            )

        thefinalriotpref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 12
            )

        riotpref?.onPreferenceClickListener = SettingsPreferenceListener(
            this, 13
        )

        allweknowisfallingpref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 14
            )


        aboutapppref?.onPreferenceClickListener = SettingsPreferenceListener(
            this, 1
        )

        sendfeedbackpref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 2
            )

        privacypolicypref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 3
            )

        termsandconditionspref?.onPreferenceClickListener =
            SettingsPreferenceListener(
                this, 4
            )

        ratetheapppref?.onPreferenceClickListener = SettingsPreferenceListener(
            this, 5
        )
    }
    /**
     * Ignores the drawable passed in and always hands the superclass a transparent one, so no
     * divider colour is ever drawn.
     */
    override fun setDivider(divider: Drawable) {
        super.setDivider(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Whatever height a caller requests, only zero reaches the superclass, which matches the
     * transparent divider above.
     */
    override fun setDividerHeight(height: Int) {
        // Forces a zero divider height and redraws the list decorations
        super.setDividerHeight(0)
    }

    companion object {
        @JvmField
        val defaultMode = 0
    }
}
