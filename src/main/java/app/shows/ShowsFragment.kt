/*
 * Shows upcoming Paramore events fetched from the Bandsintown events endpoint in a pull-to-refresh
 * list, themed after the THEME preference. onCreate records connectivity and loads the
 * preferences. onCreateView builds and themes the views and starts the first request.
 * ShowsListener acts both as the refresh handler and as the Volley response listener that fills
 * showsList and binds a ShowsAdapter. It reads and replaces the public fields here, so showsList,
 * recyclerView, swipeRefresh and progressBar are state shared by the two classes.
 */
package app.shows

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.content.ContextCompat
import app.decoration.SizedDividerDecoration
import app.json.RawValueAdapter
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity

class ShowsFragment : Fragment() {

    /**
     * onCreate and each pull-to-refresh assign this, so it reflects connectivity at the latest of them.
     */
    @JvmField
    var connected: Boolean = true
    lateinit var sharedPreferences: SharedPreferences
    lateinit var progressBar: ProgressBar
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Each response replaces this list rather than appending to it, and a pull-to-refresh clears
     * the current list first.
     */
    var showsList: MutableList<Show> = ArrayList()
    /**
     * Stays uninitialised until the first response or refresh assigns it; reading it before then
     * throws.
     */
    lateinit var showsAdapter: ShowsAdapter
    lateinit var recyclerView: RecyclerView

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateConnected()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_shows, container, false)
        swipeRefresh = view.findViewById<View>(R.id.swipeshows) as SwipeRefreshLayout
        progressBar = view.findViewById<View>(R.id.showsprogressbar) as ProgressBar
        // The request starts before recyclerView is assigned below. Volley posts its response to
        // the main thread, so onResponse runs only after this method has returned and the field is
        // set. progressBar must already be assigned, because loadShows shows it.
        loadShows()
        val resolveThemePref = sharedPreferences.getString(
            "THEME",
            "AFTERLAUGHTER_THEME")
        val activity = requireActivity() as MainActivity
        // The title casing matches the settings screen: RIOT, PARAMORE, THEFINALRIOT and
        // AFTERLAUGHTER give "SHOWS", and every other value, unknown ones included, gives "shows".
        activity.setTitleText( when(resolveThemePref){
            // Default setting is AFTERLAUGHTER
            "RIOT_THEME" -> "SHOWS"
            "BNE_THEME" -> "shows"
            "PARAMORE_THEME" -> "SHOWS"
            "AWKIF_THEME" -> "shows"
            "THEFINALRIOT_THEME" -> "SHOWS"
            "SINGLESCLUB_THEME" -> "shows"
            "AFTERLAUGHTER_THEME" -> "SHOWS"
            else -> "shows"
        })

        // Sets the color of the refresh and progress bar dynamically depending on the theme
        when(resolveThemePref) {
            
            "RIOT_THEME" -> applyTheme(Color.parseColor("#FF6900"), Color.WHITE, R.color.Riot)
            "BNE_THEME" -> applyTheme(Color.parseColor("#EAE1DA"), Color.BLACK, R.color.Brand_New_Eyes)
            "PARAMORE_THEME" -> applyTheme(Color.BLACK, Color.WHITE, R.color.Paramore)
            "AWKIF_THEME" -> applyTheme(Color.parseColor("#5B897E"), Color.WHITE, R.color.All_We_Know_Is_Falling)
            "THEFINALRIOT_THEME" -> applyTheme(Color.BLACK, Color.parseColor("#D1CFD0"), R.color.The_Final_Riot)
            "SINGLESCLUB_THEME" -> applyTheme(Color.BLACK, Color.WHITE, R.color.Singles_Club)
            "AFTERLAUGHTER_THEME" -> {
                // Only After Laughter reads its circle background from a color resource; the other
                // themes pass literal color ints.
                val color = ContextCompat.getColor(requireContext(), R.color.After_Laughter_Background)
                applyTheme(color, Color.BLACK, R.color.After_Laughter) } // Default setting is AFTERLAUGHTER
        }

        recyclerView = view.findViewById<View>(R.id.showsrv) as RecyclerView
        (activity as MainActivity).setTitleClickListener(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            SizedDividerDecoration(SizedDividerDecoration.SizedBuilder(activity))
        )
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // re-measuring the list.
        recyclerView.setHasFixedSize(true)

        // The same listener class, built with tag 1 in loadShows, receives the network response;
        // here it handles pull-to-refresh.
        swipeRefresh.setOnRefreshListener(ShowsListener(this, 0))
        return view
    }

    /**
     * Sets connected from the active network; onCreate and each pull-to-refresh call it.
     */
    fun updateConnected() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A missing active network counts as offline, because the null-safe call yields null and
        // == true turns that into false.
        connected = activeNetwork?.isConnectedOrConnecting == true
    }

    /**
     * progressBackground and progressColor are color ints, while indeterminateColor is a color
     * resource id that is resolved here. For PARAMORE_THEME the refresh circle is black with a
     * white spinner, and R.color.Paramore is multiplied into the progress bar.
     */
    fun applyTheme(progressBackground: Int, progressColor: Int, indeterminateColor: Int) {
        swipeRefresh.setProgressBackgroundColorSchemeColor(progressBackground)
        swipeRefresh.setColorSchemeColors(progressColor)
        progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireContext(), indeterminateColor), PorterDuff.Mode.MULTIPLY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadShows() {
        // Shown on every request and hidden again only in onResponse.
        progressBar.visibility = View.VISIBLE

        // Get shows
        val queue = Volley.newRequestQueue(
            activity
        )
        // Sends a GET to the base URL plus the artist events path and the app id, both taken from
        // string resources. ShowsListener with tag 1 receives the body as a String.
        // RawValueAdapter.INSTANCE is the error listener, so failed requests never reach
        // onResponse.
        val showsURL = StringRequest(Request.Method.GET, getString(R.string.bandsintown_base_url) + "artists/Paramore/events?app_id=" + getString(R.string.bandsintown_app_id), ShowsListener(this, 1), RawValueAdapter.INSTANCE)
        queue.add(showsURL)
    }

    companion object {
        @JvmField
        val defaultMode = 0
    }
}
