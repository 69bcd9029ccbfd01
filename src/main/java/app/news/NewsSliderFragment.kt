/*
 * Shows a slider of up to three news items fetched from the Parse class "News" and opens a detail
 * screen when one is tapped. onCreate captures a context, and onCreateView builds the query and
 * hands its results to QueryResultHandler, which gets this fragment. Each slide is a
 * TextSliderView, which inflates its own layout, pins the caption to the top and styles it from
 * the stored theme. onStop halts auto-cycling and cancels the query, so onCreateView must have run
 * first or the lateinit fields throw.
 */
package app.news

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.glide.slider.library.SliderLayout
import com.velvovio.pmore.R
import com.velvovio.pmore.news.NewsDetails
import com.parse.ParseObject
import com.parse.ParseQuery
import ipc.DateFormatter
import androidx.core.content.res.ResourcesCompat
import com.glide.slider.library.SliderView
import java.util.Date

/**
 * The fragment is its own slider click listener, so every slide tap reaches onSliderClick.
 */
class NewsSliderFragment : Fragment(), SliderView.OnSliderClickListener {

    lateinit var mcontext: Context
    /**
     * Gives Java callers the getter name getNewsSlider instead of the default getNewsslider.
     */
    @get:JvmName("getNewsSlider") lateinit var newsslider: SliderLayout
    lateinit var query: ParseQuery<ParseObject>

    /**
     * The four lists are plain public Java fields; this class only declares them and never reads
     * or fills them itself.
     */
    @JvmField val imageUrls = ArrayList<String>()
    @JvmField val titles = ArrayList<String>()
    @JvmField val dates = ArrayList<Date>()
    @JvmField val texts = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // To use "mcontext" in this Fragment
        mcontext = requireActivity().baseContext

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_news_slider, container, false)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        newsslider = view.findViewById(R.id.newsslider)
        newsslider.setBackgroundColor(Color.TRANSPARENT)

        // Only records with Visible set to true are fetched, newest Date first and at most three,
        // so the slider shows the three latest visible items.
        query = ParseQuery("News")
        // The query tries the network first and falls back to cached results only when the network
        // request fails.
        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE)
        query.whereEqualTo("Visible", true)
        query.setLimit(3)
        query.orderByDescending("Date")

        try {
            // The fetch is asynchronous, so the view is returned before any slides exist.
            query.findInBackground(QueryResultHandler(this))
        } catch (e: Throwable) {
            e.stackTrace
        }


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Both calls need the lateinit fields set in onCreateView, so onStop must not run before a
        // view was created.
        newsslider.stopAutoCycle()
        query.cancel()
    }

    inner class TextSliderView(context: Context?) : SliderView(context) {
        private lateinit var preferences: SharedPreferences
        override fun createView(): View {

            // The layout is inflated with no parent, so its root gets no parent layout params from
            // the inflater.
            val view = LayoutInflater.from(this@NewsSliderFragment.mcontext)
                    .inflate(R.layout.render_type_text, null)
            val target = view.findViewById<View>(R.id.glide_slider_image) as ImageView
            val description = view.findViewById<View>(R.id.glide_slider_description) as TextView
            val descriptionLayout = view.findViewById<View>(R.id.glide_slider_description_layout) as LinearLayout

            // The description block's RelativeLayout params are changed to align it to the
            // parent's top; passing 0 removes any bottom alignment rule.
            val params = descriptionLayout.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            // The same params object is also set on the inflated root view.
            view.layoutParams = params

            preferences = PreferenceManager.getDefaultSharedPreferences(this@NewsSliderFragment.mcontext)
            // When no theme is stored, the afterlaughter branch applies. A stored value that
            // matches no branch skips the text, the font and the image binding together.
            when (preferences.getString("THEME", "AFTERLAUGHTER_THEME")) {
                "AFTERLAUGHTER_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.al)
                    description.text = descriptionText
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
                "PARAMORE_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.pmoremedium)
                    description.text = descriptionText
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
                "BNE_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.bne)
                    description.text = descriptionText
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
                "RIOT_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.riot)
                    description.text = descriptionText
                    // The riot theme uses the smallest caption at 8sp, against 18sp to 25sp in the
                    // other branches.
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
                "AWKIF_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.awkif)
                    description.text = descriptionText
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
                "SINGLESCLUB_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.timesnewroman)
                    description.text = descriptionText
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
                "THEFINALRIOT_THEME" -> {
                    val typeface = ResourcesCompat.getFont(this@NewsSliderFragment.mcontext, R.font.thefinalriot)
                    description.text = descriptionText
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    description.typeface = typeface
                    bindAndShow(view, target as AppCompatImageView)
                }
            }
            // An empty description hides the whole caption block instead of showing an empty
            // strip.
            if (descriptionText == "") {
                descriptionLayout.visibility = View.GONE
            } else {
                descriptionLayout.visibility = View.VISIBLE
            }

            return view
        }

    }

    /**
     * Reads the slide's bundle and passes its values to NewsDetails as string extras.
     */
    override fun onSliderClick(slider: SliderView) {
        val intent = Intent(this@NewsSliderFragment.activity, NewsDetails::class.java)
        intent.putExtra("newsdeeplink", "")
        // String.valueOf turns a missing bundle entry into the text "null" instead of failing.
        intent.putExtra("newsdetailimg", java.lang.String.valueOf(slider.bundle.get("newsimg")))
        intent.putExtra("newsdetailtoolbartitle", java.lang.String.valueOf(slider.bundle.get("newstitle")))
        val dateFormatter = DateFormatter(2)
        // The newsdate entry must hold a Date; if it is missing, the cast of null throws, and the
        // detail screen never starts.
        intent.putExtra("newsdetaildate", dateFormatter.formatDate(mcontext, slider.bundle.get("newsdate") as Date))
        intent.putExtra("newsdetailtext", java.lang.String.valueOf(slider.bundle.get("newstext")))
        startActivity(intent)
    }


}
