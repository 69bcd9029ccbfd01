/*
 * Builds the about screen from the saved THEME preference. onCreate fetches the default shared
 * preferences. onCreateView then reads THEME, sets the host activity's title in upper or lower
 * case, and tints the three texts, the two contact icons and the licenses button. It also swaps
 * the header image for that theme and attaches AboutClickListener with codes 0, 1 and 2 to the
 * mail, other contact and licenses buttons. The lifecycle runs onCreate before onCreateView, and
 * the lateinit preferences field relies on that order.
 */
package app.about

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity

class AboutFragment : Fragment() {
    /**
     * Emptied in onDestroyView, so views from a destroyed layout are not held while the fragment
     * itself stays on the back stack.
     */
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context is non-null here because onCreate runs after the fragment is attached.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // A missing THEME key yields the default theme string, so a fresh install is styled the
        // same as that theme. getString is typed nullable, which is why the when below sits inside
        // a null check.
        val theme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        val titleBuilder: String

        // Four theme strings get the padded upper-case title; every other value, including an
        // unknown one, gets the lower-case version. The cast throws ClassCastException if the
        // fragment is hosted by any activity other than MainActivity.
        if (theme == "RIOT_THEME" || theme == "PARAMORE_THEME" ||
                theme == "THEFINALRIOT_THEME" ||
                theme == "AFTERLAUGHTER_THEME") {
            titleBuilder = " ABOUT APP "
            (activity as MainActivity).setTitleText(titleBuilder)
        } else {
            titleBuilder = " about app "
            (activity as MainActivity).setTitleText(titleBuilder)
        }

        if (theme != null) {
            // No else branch: a theme string not listed here leaves the colors and image defined
            // in the layout untouched, while the buttons are still wired below.
            when (theme) {
                "RIOT_THEME" -> {
                    // ContextCompat.getColor resolves the color resource to an ARGB int, and each
                    // theme applies its color to all six controls.
                    view.findViewById<TextView>(R.id.abouttext).setTextColor(ContextCompat.getColor(requireActivity(), R.color.Riot))
                    view.findViewById<TextView>(R.id.createdby).setTextColor(ContextCompat.getColor(requireActivity(), R.color.Riot))
                    view.findViewById<TextView>(R.id.contactme).setTextColor(ContextCompat.getColor(requireActivity(), R.color.Riot))
                    // setColorFilter with a single color tints the icon in SRC_ATOP mode,
                    // recoloring the drawable while keeping its shape.
                    view
                        .findViewById<ImageButton>(R.id.contactmetwitter)
                        .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.Riot))
                    view
                        .findViewById<ImageButton>(R.id.contactmemail)
                        .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.Riot))
                    view.findViewById<Button>(R.id.licensesbtn).setTextColor(ContextCompat.getColor(requireActivity(), R.color.Riot))
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_riot)
                }
                "PARAMORE_THEME" -> {
                    view.findViewById<TextView>(R.id.abouttext).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.createdby).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.contactme).setTextColor(Color.WHITE)
                    view.findViewById<ImageButton>(R.id.contactmetwitter).setColorFilter(Color.WHITE)
                    view.findViewById<ImageButton>(R.id.contactmemail).setColorFilter(Color.WHITE)
                    view.findViewById<Button>(R.id.licensesbtn).setTextColor(Color.WHITE)
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_paramore)
                }
                "THEFINALRIOT_THEME" -> {
                    view
                        .findViewById<TextView>(R.id.abouttext)
                        .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.The_Final_Riot_Toolbar_TextColor))
                    view
                        .findViewById<TextView>(R.id.createdby)
                        .setTextColor(
                            ContextCompat.getColor(requireActivity(), R.color.The_Final_Riot_Toolbar_TextColor))
                    view
                        .findViewById<TextView>(R.id.contactme)
                        .setTextColor(
                            ContextCompat.getColor(requireActivity(), R.color.The_Final_Riot_Toolbar_TextColor))
                    view
                        .findViewById<ImageButton>(R.id.contactmetwitter)
                        .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.The_Final_Riot_Toolbar_TextColor))
                    view
                        .findViewById<ImageButton>(R.id.contactmemail)
                        .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.The_Final_Riot_Toolbar_TextColor))
                    view
                        .findViewById<Button>(R.id.licensesbtn)
                        .setTextColor(ContextCompat.getColor(requireActivity(), R.color.The_Final_Riot_Toolbar_TextColor))
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_tfr)
                }
                "AWKIF_THEME" -> {
                    view.findViewById<TextView>(R.id.abouttext).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.createdby).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.contactme).setTextColor(Color.WHITE)
                    view.findViewById<ImageButton>(R.id.contactmetwitter).setColorFilter(Color.WHITE)
                    view.findViewById<ImageButton>(R.id.contactmemail).setColorFilter(Color.WHITE)
                    view.findViewById<Button>(R.id.licensesbtn).setTextColor(Color.WHITE)
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_awkif)
                }
                "SINGLESCLUB_THEME" -> {
                    view.findViewById<TextView>(R.id.abouttext).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.createdby).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.contactme).setTextColor(Color.WHITE)
                    // Unlike the other white-text themes, this one tints the two contact icons
                    // black while the texts and the licenses button stay white.
                    view.findViewById<ImageButton>(R.id.contactmetwitter).setColorFilter(Color.BLACK)
                    view.findViewById<ImageButton>(R.id.contactmemail).setColorFilter(Color.BLACK)
                    view.findViewById<Button>(R.id.licensesbtn).setTextColor(Color.WHITE)
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_singles_club)
                }
                "BNE_THEME" -> {
                    // This theme and the default one use black on all six controls and differ only
                    // in the header image.
                    view.findViewById<TextView>(R.id.abouttext).setTextColor(Color.BLACK)
                    view.findViewById<TextView>(R.id.createdby).setTextColor(Color.BLACK)
                    view.findViewById<TextView>(R.id.contactme).setTextColor(Color.BLACK)
                    view.findViewById<ImageButton>(R.id.contactmetwitter).setColorFilter(Color.BLACK)
                    view.findViewById<ImageButton>(R.id.contactmemail).setColorFilter(Color.BLACK)
                    view.findViewById<Button>(R.id.licensesbtn).setTextColor(Color.BLACK)
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_bne)
                }
                "AFTERLAUGHTER_THEME" -> {
                    view.findViewById<TextView>(R.id.abouttext).setTextColor(Color.BLACK)
                    view.findViewById<TextView>(R.id.createdby).setTextColor(Color.BLACK)
                    view.findViewById<TextView>(R.id.contactme).setTextColor(Color.BLACK)
                    view.findViewById<ImageButton>(R.id.contactmetwitter).setColorFilter(Color.BLACK)
                    view.findViewById<ImageButton>(R.id.contactmemail).setColorFilter(Color.BLACK)
                    view.findViewById<Button>(R.id.licensesbtn).setTextColor(Color.BLACK)
                    view.findViewById<ImageView>(R.id.aboutimg).setImageResource(R.drawable.about_afla)
                }
            }
        }


        //mail button
        view
            .findViewById<ImageButton>(R.id.contactmemail)
            .setOnClickListener(AboutClickListener(this, 0))

        //twitter button
        view
            .findViewById<ImageButton>(R.id.contactmetwitter)
            .setOnClickListener(AboutClickListener(this, 1))

        //licenses button
        view.findViewById<Button>(R.id.licensesbtn).setOnClickListener(AboutClickListener(this, 2))

        // All tints and listeners are applied before the view is returned, so a known theme never
        // shows the layout's own colors.
        return view

    }

    /**
     * The fragment instance can outlive its view when kept on the back stack, as
     * SettingsPreferenceListener's about entry does. Per-view state is dropped here and rebuilt in
     * the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }
}
