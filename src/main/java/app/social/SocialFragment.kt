/*
 * Builds a social-media screen with four name buttons: it styles them for the saved theme, gives
 * each a click listener, and then clicks one button in code so one artist's view opens at once.
 * onCreate must run before onCreateView, because it fills the context, preferences and
 * communicator fields that onCreateView and the listeners read. The per-link preference flags are
 * read once per inflation into mutable boxes and handed to the listeners. The listeners reach back
 * into the fragment through getAppContext and getSharedPrefs.
 */
package app.social

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.ui.SelectionListener
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_social.view.*

class SocialFragment : Fragment() {

    // Set in onCreate. Reading communicator, sharedPreferences or mContext before onCreate has run
    // throws UninitializedPropertyAccessException, because they are lateinit.
    lateinit var communicator: SelectionListener
    lateinit var sharedPreferences: SharedPreferences
    // Holds the last font loaded by the theme switch in onCreateView. It stays null when the saved
    // theme matches no branch.
    private var typeface: Typeface? = null
    lateinit var mContext: Context

    // The Java click listeners read the context and the preferences through these two.
    fun getAppContext(): Context = mContext

    // Like getAppContext, this is only usable after onCreate has assigned the field; an earlier
    // call throws.
    fun getSharedPrefs(): SharedPreferences = sharedPreferences

    // onCreateView needs these three fields, and the fragment lifecycle runs onCreate before it,
    // so the order holds without extra checks.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colours and fonts in onCreateView are resolved through this base context of the host
        // activity, and the default preferences are read through it.
        mContext = this.requireActivity().baseContext
        // These casts throw ClassCastException if the host activity does not implement
        // SelectionListener. The same applies below where it is cast to MainActivity.
        communicator = activity as SelectionListener
        // This is the app-wide default preferences file, so the theme, name value and link flags
        // read below are shared with the rest of the app.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    }


    // Works in three steps: it reads the saved state, applies theme styling, and wires the
    // listeners. Only after that does it trigger a click, so the programmatic click reaches a
    // listener that already exists.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The button and layout fields used below come from this inflated view through synthetic
        // accessors. They are read before the view is attached to any parent.
        val view: View = inflater.inflate(R.layout.fragment_social, container, false)

        //Get the name value to later check which artist to show
        val nameValue = sharedPreferences.getInt("NAME_VALUE", NO_ARG + 1)

        //Get values from sharedpreferences
        val hayleyFbFrag = Ref.BooleanRef()
        // Each flag is wrapped in a Ref.BooleanRef, a mutable box, rather than passed as a plain
        // Boolean. This lets a listener that holds the box change the flag in place. A missing key
        // reads as false.
        hayleyFbFrag.element = sharedPreferences.getBoolean("HayleyFbValue", false)
        val hayleyInstaFrag = Ref.BooleanRef()
        hayleyInstaFrag.element = sharedPreferences.getBoolean("HayleyInstaValue", false)
        val taylorFbFrag = Ref.BooleanRef()
        taylorFbFrag.element = sharedPreferences.getBoolean("TaylorFbValue", false)
        val taylorTwtrFrag = Ref.BooleanRef()
        taylorTwtrFrag.element = sharedPreferences.getBoolean("TaylorTwtrValue", false)
        val taylorInstaFrag = Ref.BooleanRef()
        taylorInstaFrag.element = sharedPreferences.getBoolean("TaylorInstaValue", false)
        val zacTwtrFrag = Ref.BooleanRef()
        zacTwtrFrag.element = sharedPreferences.getBoolean("ZacTwtrValue", false)
        val zacInstaFrag = Ref.BooleanRef()
        zacInstaFrag.element = sharedPreferences.getBoolean("ZacInstaValue", false)
        val paramoreFbFrag = Ref.BooleanRef()
        paramoreFbFrag.element = sharedPreferences.getBoolean("ParamoreFbValue", false)
        val paramoreTwtrFrag = Ref.BooleanRef()
        paramoreTwtrFrag.element = sharedPreferences.getBoolean("ParamoreTwtrValue", false)
        val paramoreInstaFrag = Ref.BooleanRef()
        paramoreInstaFrag.element = sharedPreferences.getBoolean("ParamoreInstaValue", false)
        val paramoreYTFrag = Ref.BooleanRef()
        paramoreYTFrag.element = sharedPreferences.getBoolean("ParamoreYTValue", false)
        val paramoreTumblrFrag = Ref.BooleanRef()
        paramoreTumblrFrag.element = sharedPreferences.getBoolean("ParamoreTumblrValue", false)
        // If the key is absent, the default makes the fragment behave as AFTERLAUGHTER_THEME. A
        // stored value that no branch below knows leaves the buttons with their layout styling.
        val themeFrag = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")

        //Change action bar title
        when (themeFrag) {

            "RIOT_THEME" -> {
                (activity as MainActivity).setTitleText("SOCIAL")
            }
            "PARAMORE_THEME" -> {
                (activity as MainActivity).setTitleText("SOCIAL")
            }
            "THEFINALRIOT_THEME" -> {
                (activity as MainActivity).setTitleText("SOCIAL")
            }
            "AFTERLAUGHTER_THEME" -> {
                (activity as MainActivity).setTitleText("SOCIAL")
            }
            else -> {
                (activity as MainActivity).setTitleText("social")
            }

        }

        // These colours are applied before the theme switch, so every theme starts from a black
        // page and transparent buttons. Only the names strip and the button text differ between
        // themes.
        view.sociallayout.setBackgroundColor(Color.BLACK)
        view.hayleybtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        view.taylorbtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        view.zacbtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        view.paramorebtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))

        //Show theme specific names on Social fragment
        when (themeFrag) {

            "RIOT_THEME" -> {

                // In every themed branch the same typeface goes on all four buttons. The text size
                // is given in sp, so it scales with the user's font-size setting.
                view.nameslayout.setBackgroundResource(R.color.Riot_Toolbar)
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.riot)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(ContextCompat.getColor(mContext, R.color.Riot_Toolbar_TextColor))
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(ContextCompat.getColor(mContext, R.color.Riot_Toolbar_TextColor))
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(ContextCompat.getColor(mContext, R.color.Riot_Toolbar_TextColor))
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(ContextCompat.getColor(mContext, R.color.Riot_Toolbar_TextColor))
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            }
            "BNE_THEME" -> {

                // BNE_THEME, like AWKIF_THEME and SINGLESCLUB_THEME, falls into the else branch of
                // the title switch above. So these themes show the title in lower case.
                view.nameslayout.setBackgroundResource(R.color.Brand_New_Eyes_Toolbar)
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.helveticaneuelight)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(Color.BLACK)
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(Color.BLACK)
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(Color.BLACK)
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(Color.BLACK)
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            }
            "PARAMORE_THEME" -> {

                view.nameslayout.setBackgroundColor(Color.BLACK)
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.paramore)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(Color.WHITE)
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(Color.WHITE)
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(Color.WHITE)
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(Color.WHITE)
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
            }
            "AWKIF_THEME" -> {

                view.nameslayout.setBackgroundResource(R.color.All_We_Know_Is_Falling_Toolbar)
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.awkif)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(Color.WHITE)
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(Color.WHITE)
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(Color.WHITE)
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(Color.WHITE)
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
            }
            "THEFINALRIOT_THEME" -> {

                // This branch resolves the colour to an int here. The RIOT and AWKIF branches
                // instead pass a colour resource id to setBackgroundResource.
                view.nameslayout.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.The_Final_Riot_Toolbar
                    )
                )
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.thefinalriot)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.The_Final_Riot_Toolbar_TextColor
                    )
                )
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.The_Final_Riot_Toolbar_TextColor
                    )
                )
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(ContextCompat.getColor(mContext, R.color.The_Final_Riot_Toolbar_TextColor))
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.The_Final_Riot_Toolbar_TextColor
                    )
                )
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
            }
            "SINGLESCLUB_THEME" -> {

                view.nameslayout.setBackgroundColor(Color.BLACK)
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.timesnewroman)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(Color.WHITE)
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(Color.WHITE)
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(Color.WHITE)
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(Color.WHITE)
                // In this theme the Paramore button gets 18sp, while the other three buttons get
                // 20sp.
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            }
            "AFTERLAUGHTER_THEME" -> {

                // Unlike the other branches, this one uses a drawable pattern rather than a flat
                // colour as the names background.
                view.nameslayout.setBackgroundResource(R.drawable.afla_theme_pattern)
                // Repeat the pattern across the layout, on a mutated copy of the drawable
                val mutableBackground = view.nameslayout.background
                // The tiling step runs only when the loaded background is a BitmapDrawable. Any
                // other drawable type is left with its default tile settings. mutate() gives this
                // drawable its own state, so the repeat mode does not carry over to other uses of
                // the same resource.
                if (mutableBackground is BitmapDrawable) {
                    mutableBackground.mutate()
                    mutableBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
                //Font
                typeface = ResourcesCompat.getFont(mContext, R.font.al)
                view.hayleybtn.typeface = typeface
                view.hayleybtn.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.After_Laughter
                    )
                )
                view.hayleybtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.taylorbtn.typeface = typeface
                view.taylorbtn.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.After_Laughter
                    )
                )
                view.taylorbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.zacbtn.typeface = typeface
                view.zacbtn.setTextColor(ContextCompat.getColor(mContext, R.color.After_Laughter))
                view.zacbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                view.paramorebtn.typeface = typeface
                view.paramorebtn.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.After_Laughter
                    )
                )
                view.paramorebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)

            }
        }
        // Hayley and Zac share ArtistSelectListener and pass two flags each. The last argument
        // tells the two apart: NO_ARG, which is 0, here, and NO_ARG + 1, which is 1, for Zac. The
        // listener also gets the inflated view directly, because the view is not yet the
        // fragment's view while onCreateView runs.
        view.hayleybtn.setOnClickListener(
            ArtistSelectListener(
                this,
                view,
                hayleyFbFrag,
                hayleyInstaFrag,
                NO_ARG
            )
        )
        // Taylor's listener takes three flags: Facebook, Twitter and Instagram, in that order.
        view.taylorbtn.setOnClickListener(
            TaylorSelectListener(
                this,
                view,
                taylorFbFrag,
                taylorTwtrFrag,
                taylorInstaFrag
            )
        )
        view.zacbtn.setOnClickListener(
            ArtistSelectListener(
                this,
                view,
                zacTwtrFrag,
                zacInstaFrag,
                NO_ARG + 1
            )
        )
        // This is the only listener that also receives the theme string, possibly null, along with
        // its five flags.
        view.paramorebtn.setOnClickListener(
            ParamoreSelectListener(
                this,
                view,
                paramoreFbFrag,
                paramoreTwtrFrag,
                paramoreInstaFrag,
                paramoreYTFrag,
                paramoreTumblrFrag,
                themeFrag
            )
        )

        //Show the social media of the artist selected by the name value
        when (nameValue) {
            // The name values map to buttons as 1 for Hayley, 2 for Taylor, 3 for Zac and 4 for
            // Paramore. A missing NAME_VALUE defaults to 1, so Hayley is clicked. Any other stored
            // value, including 0, matches no case, and no button is clicked.
            NO_ARG + 1 -> {
                // performClick runs the listener set above straight away, inside onCreateView, so
                // its effects happen before the view is returned.
                view.hayleybtn.performClick()
            }
            NO_ARG + 2 -> {
                view.taylorbtn.performClick()
            }
            NO_ARG + 3 -> {
                view.zacbtn.performClick()
            }
            NO_ARG + 4 -> {
                view.paramorebtn.performClick()
            }
        }

        return view
    }

    // NO_ARG is the base that the name values and the ArtistSelectListener arguments are counted
    // from.
    companion object {
        const val NO_ARG = 0
    }
}
