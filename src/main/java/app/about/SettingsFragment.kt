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
import app.inflate.PreferenceXmlInflater
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity

/**
 * Settings screen whose title casing and background follow the "THEME" preference. Each preference
 * gets a SettingsPreferenceListener told apart by an integer tag.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    var aboutapppref: Preference? = null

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView: View? = super.onCreateView(inflater,container,savedInstanceState)
        // Assigned here as well, so the theme lookup below does not depend on onCreatePreferences
        // having set the lateinit field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(k())
        // A missing "THEME" key falls back to "AFTERLAUGHTER_THEME", so a first launch gets the
        // upper-case title and the After Laughter background.
        val resolveThemePref = sharedPreferences.getString(
            "THEME",
            "AFTERLAUGHTER_THEME")
        val activity = i() as MainActivity
        // Throws ClassCastException if the host is not MainActivity. Theme strings not listed
        // reach else and get the lower-case title.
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
            // A theme not listed here leaves the background that super.onCreateView produced. The
            // !! throws if super returned no view.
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

    override fun I() {
        super.I()
    }

    /**
     * Inflates R.xml.settings by hand, installs it as the root screen, then looks up each
     * preference and attaches its listener.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(k())
        val preferenceManager = i0
        if (preferenceManager == null) {
            throw RuntimeException("This should be called after super.onCreate.")
        }
        // Inflates the settings XML and installs it as the preference screen
        val styledContext = k()
        val screen = preferenceManager.g
        // This flag is true only while the XML is inflated and the editor applied; it is set back
        // to false below.
        preferenceManager.e = true
        val inflater =
            PreferenceXmlInflater(
                styledContext,
                preferenceManager
            )
        val parser = styledContext.resources.getXml(R.xml.settings)
        // The finally block closes the parser even when inflation or the cast fails. A root
        // element that is not a PreferenceScreen throws ClassCastException here.
        var rootPreferences: PreferenceScreen = try {
            val inflated: Preference = inflater.inflate(parser, screen)
            inflated as PreferenceScreen
        } finally {
            parser.close()
        }
        rootPreferences.s(preferenceManager)
        val editor = preferenceManager.d
        // Applied only when an editor exists.
        editor?.apply()

        preferenceManager.e = false
        val result = i0
        val oldRoot = result.g
        // Reference comparison: installing the same screen again skips the old root's call to v()
        // and the message below.
        if (rootPreferences !== oldRoot) {
            if (oldRoot != null) {
                oldRoot.v()
            }
            result.g = rootPreferences
            k0 = true
            // A message with code 1 is posted only when none is already pending, so repeated
            // installs queue at most one.
            if (l0 && !n0.hasMessages(1)) {
                n0.obtainMessage(1).sendToTarget()
            }
        }
        // A key missing from the XML leaves its field null, and the ?. calls below then skip that
        // preference. A preference of another type throws on the cast.
        notificationpref =
            c("notificationpref") as SwitchPreferenceCompat?

        inappalertspref =
            c("inappalertspref") as SwitchPreferenceCompat?

        dateformatpref = c("dateformatpref")
        afterlaughterpref = c("afterlaughterpref")
        paramorepref = c("paramorepref")
        singlesclubpref = c("singlesclubpref")
        brandneweyespref = c("brandneweyespref")
        thefinalriotpref = c("thefinalriotpref")
        riotpref = c("riotpref")
        allweknowisfallingpref = c("allweknowisfallingpref")
        aboutapppref = c("aboutapppref")
        sendfeedbackpref = c("sendfeedbackpref")
        ratetheapppref = c("ratetheapppref")
        privacypolicypref = c("privacypolicypref")
        termsandconditionspref = c("termsandconditionspref")
        // The two switches and the date format preference set q, all the others set r. The tag
        // number is the only thing that differs between listeners.
        notificationpref?.q = SettingsPreferenceListener(
            this, 0
        )
        // Passes the stored "photosnotif" value, which is true when that key was never written.
        inappalertspref?.H(
            sharedPreferences.getBoolean(
                "photosnotif", true
            )
        )

        inappalertspref?.q =
            SettingsPreferenceListener(
                this, 6
            )


        dateformatpref?.q = SettingsPreferenceListener(
            this, 7
        )

        afterlaughterpref?.r =
            SettingsPreferenceListener(
                this, 8
            )

        paramorepref?.r = SettingsPreferenceListener(
            this, 9
        )

        singlesclubpref?.r =
            SettingsPreferenceListener(
                this, 10
            )

        brandneweyespref?.r =
            SettingsPreferenceListener(
                this, 11
            )

        thefinalriotpref?.r =
            SettingsPreferenceListener(
                this, 12
            )

        riotpref?.r = SettingsPreferenceListener(
            this, 13
        )

        allweknowisfallingpref?.r =
            SettingsPreferenceListener(
                this, 14
            )


        aboutapppref?.r = SettingsPreferenceListener(
            this, 1
        )

        sendfeedbackpref?.r =
            SettingsPreferenceListener(
                this, 2
            )

        privacypolicypref?.r =
            SettingsPreferenceListener(
                this, 3
            )

        termsandconditionspref?.r =
            SettingsPreferenceListener(
                this, 4
            )

        ratetheapppref?.r = SettingsPreferenceListener(
            this, 5
        )
    }
    /**
     * Whatever divider is passed in, a transparent one is installed instead.
     */
    override fun setDivider(divider: Drawable) {
        super.setDivider(ColorDrawable(Color.TRANSPARENT))
    }

    public override fun m0(removedTop: Int) {
        // Forces a zero divider height and redraws the list decorations
        val helper = h0
        helper.b = 0;
        j0.R()
    }

    companion object {
        @JvmField
        val defaultMode = 0
    }
}
