/*
 * Handles both clicks and value changes for settings preferences, and the actionCode fixed at
 * construction chooses the behaviour. Clicks open the about screen on the back stack, compose a
 * feedback mail, show the privacy or terms text in PrivacyAndTerms, or open the store listing.
 * Other clicks relaunch the app's task under a new THEME value. Changes write the notification,
 * in-app alert and date format choices through settingsFragment.sharedPreferences. Since only the
 * code picks the branch, the code given to an instance must match the listener role it is
 * registered for.
 */
package app.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import app.ui.LegalTexts
import com.velvovio.pmore.PrivacyAndTerms
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import com.onesignal.OneSignal

class SettingsPreferenceListener(
    val settingsFragment: SettingsFragment,
    val actionCode: Int
) :
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Codes 1 to 5 are actions and 8 to 13 pick a theme; every code not matched, such as 7 or
        // 14, falls to the final theme branch.
        when (actionCode) {

            1 -> { // "About App"
                // fragmentManager!! throws if the fragment is detached. AboutFragment's
                // onCreateView later replaces the title set here with its own theme-dependent
                // title.
                val transaction = settingsFragment.fragmentManager!!.beginTransaction()
                (settingsFragment.activity as MainActivity).setTitleText("About App")
                transaction.replace(R.id.activity_main_content_id, AboutFragment())
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // With a null back stack name, pressing back pops this transaction and shows the
                // settings screen again.
                transaction.addToBackStack(null)
                transaction.commit()
            }

            2 -> { //contact me [mail]
                val mailIntent = Intent(Intent.ACTION_SENDTO)
                // The address and subject are percent-encoded so spaces and symbols survive in the
                // mailto URI; ACTION_SENDTO with a mailto scheme limits matching apps to mail
                // clients.
                val uriText: String =
                    "mailto:" +
                            Uri.encode("feedback@mail.example") +
                            "?subject=" +
                            Uri.encode("P-MORE feedback") +
                            "&body=" +
                            Uri.encode("")
                mailIntent.data = Uri.parse(uriText)
                settingsFragment.startActivity(Intent.createChooser(mailIntent, "Send email..."))

            }

            3 -> { //open privacy
                // Privacy and terms share one activity and differ only in the title and text
                // extras stored under the same two keys.
                val privacyIntent = Intent(settingsFragment.context, PrivacyAndTerms::class.java)
                privacyIntent.putExtra("privacytermstitle", "privacy policy")
                privacyIntent.putExtra("privacytermstext", LegalTexts.privacyPolicyText)
                settingsFragment.startActivity(privacyIntent)
            }

            4 -> { //open terms
                val termsIntent = Intent(settingsFragment.context, PrivacyAndTerms::class.java)
                termsIntent.putExtra("privacytermstitle", "terms & conditions")
                termsIntent.putExtra("privacytermstext", LegalTexts.termsText)
                settingsFragment.startActivity(termsIntent)
            }

            5 -> { //rate app
                // context!! throws if the fragment is detached when the preference is clicked.
                val appPackageName = settingsFragment.context!!.packageName
                try {
                    settingsFragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // Reached only when no app on the device handles the market scheme; the web
                    // address carries the same package id.
                    settingsFragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

            8 -> { //AFTERLAUGHTER_THEME
                // NEW_TASK together with CLEAR_TASK makes the started activity begin a fresh task
                // after every activity of the existing task is finished, so each screen is rebuilt
                // under the new theme. The THEME key and value go to
                // IntentHelper.finishAndGetIntent, which returns the intent started here.
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "AFTERLAUGHTER_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }

            9 -> { //PARAMORE_THEME
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "PARAMORE_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }

            10 -> { //SINGLESCLUB_THEME
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "SINGLESCLUB_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }

            11 -> { //BNE_THEME
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "BNE_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }

            12 -> { //THEFINALRIOT_THEME
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "THEFINALRIOT_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }

            13 -> { //RIOT_THEME
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "RIOT_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }

            else -> { //AWKIF_THEME
                val intent = IntentHelper.finishAndGetIntent(settingsFragment, "this$0", "THEME", "AWKIF_THEME", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                settingsFragment.requireActivity().startActivity(intent)
            }
        }

        // Returning true marks the click as handled for every code.
        return true
    }

    /**
     * Change listener of the two switches and the date format list: 0 stores NOTIFICATION and
     * turns push on or off, 6 stores photosnotif, and any other code stores the chosen date
     * format under DATEFORMAT as the name DateFormatter reads. Returning true lets the preference
     * keep the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // One editor serves the branch chosen below; apply updates the in-memory preferences at
        // once and writes to disk in the background.
        val editor = settingsFragment.sharedPreferences.edit()
        when (actionCode) {
            0 -> { // notifications switch
                val notificationsOn = newValue as Boolean
                editor.putBoolean("NOTIFICATION", notificationsOn).apply()
                // disablePush takes the inverse of the switch, so turning notifications on passes
                // false.
                OneSignal.disablePush(!notificationsOn)
            }

            6 -> { // in-app alerts switch, read by the photos banner
                editor.putBoolean("photosnotif", newValue as Boolean).apply()
            }

            else -> { // date format: the list's values "1" to "6" in the order of its entries
                val dateFormatNames = arrayOf("USDOTS", "USSLASHES", "USFULLDATE", "EUDOTS", "EUSLASHES", "EUFULLDATE")
                // For example "4" gives index 3, which is EUDOTS. A non-numeric value throws
                // NumberFormatException, and a number outside 1 to 6 throws
                // ArrayIndexOutOfBoundsException.
                editor.putString("DATEFORMAT", dateFormatNames[(newValue as String).toInt() - 1]).apply()
            }
        }

        return true
    }
}
