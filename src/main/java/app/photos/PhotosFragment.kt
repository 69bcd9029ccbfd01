/*
 * Shows a three-column grid of accepted photo URLs read from a Parse class, styled by the theme
 * name saved in the default shared preferences. onCreateView styles the refresh spinner, alert
 * card and progress bar, and starts the first page load through fetchPhotos. It also hands the
 * scroll listener and the swipe gesture to PhotosLoadCallback, and opens PhotosViewPager with the
 * full URL and credit lists on a tap. fetchPhotos replaces photosCells and photosCredits with new
 * lists before its query runs, so anything built on the old lists, such as the adapter, has to be
 * created after it. checkForNewPhotos picks one of three Parse lookups from a notification flag
 * and a saved date, and the year filter stored under the passOptions key narrows the grid query.
 */
package app.photos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.OnItemClickListener
import app.ui.RecyclerTapListener
import app.ui.ThemeManager

import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import com.velvovio.pmore.photos.PhotosPopUpView
import com.velvovio.pmore.photos.PhotosViewPager
import com.parse.ParseObject
import com.parse.ParseQuery

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Requires a MainActivity host, because the title text, the title click listener and the tap
 * listener all cast activity to MainActivity.
 */
class PhotosFragment : Fragment() {

    lateinit var rootView : View
    lateinit var className: String
    lateinit var sharedPreferences: SharedPreferences
    @JvmField var photosPage = 0
    /**
     * fetchPhotos assigns a new list here on every call, so a reference taken earlier, such as an
     * adapter's, keeps pointing at the old list.
     */
    lateinit var photosCells : ArrayList<String>
    /**
     * Sent with photosCells to PhotosViewPager on a tap, and replaced together with it by
     * fetchPhotos.
     */
    lateinit var photosCredits : ArrayList<String>
    /**
     * The URL and credit of the row being read, and the URLs of a further page until they are
     * appended to the grid.
     */
    lateinit var photourl : String
    lateinit var photocredits : String
    lateinit var loadMorePhotosCells : ArrayList<String>
    @JvmField var photosUrls : ArrayList<String>? = null
    /**
     * Lives on the fragment rather than the view, so it survives view recreation and limits
     * checkForNewPhotos to the first onCreateView of this instance.
     */
    var photosLoaded = false
    lateinit var photosrv : RecyclerView
    lateinit var adapter: PhotosAdapter
    var photosSortOrder: String? = null
    var photosCategory: String? = null
    lateinit var gridlayout: GridLayoutManager
    lateinit var photosrvprogressbar : ProgressBar
    /**
     * Holds a preference key rather than a value: fetchPhotos reads the year filter stored under
     * it, and the tap handler forwards the key itself.
     */
    lateinit var passOptions: String

    lateinit var scrollListener: EndlessScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned here because onCreateView, onCreateOptionsMenu and both fetch methods read it,
        // and onCreate runs before all of them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        className = "PhotosURL"
        passOptions = "photosoptionsyear"
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_photos, container, false)

        // Falls back to AFTERLAUGHTER_THEME when nothing is saved. A saved name that matches none
        // of the seven cases below leaves the layout's own colours and fonts in place.
        val THEME = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")

        // Bound before fetchPhotos runs further down, because fetchPhotos makes this bar visible
        // straight away.
        photosrvprogressbar = rootView.findViewById(R.id.photosrvprogressbar)
        // View.y is in pixels, so this moves the alert card 400 pixels above the top of its
        // parent.
        rootView.findViewById<CardView>(R.id.alertborderbg).y = -400f
        rootView.findViewById<CardView>(R.id.alertborderbg).setCardBackgroundColor(ThemeManager.primaryColor)
        rootView.findViewById<TextView>(R.id.alerttext).setTextColor(ThemeManager.primaryColor)
        rootView.findViewById<CardView>(R.id.alertexitstyle).setCardBackgroundColor(ThemeManager.primaryColor)

        // Light status bar themes get the title in upper case ("PHOTOS"), the others get it in
        // lower case.
        if (ThemeManager.isLightStatusBar) {
            (activity as MainActivity).setTitleText("Photos".uppercase(Locale.ROOT))
        } else {
            (activity as MainActivity).setTitleText("photos")
        }

        //Change the theme of the pull to refresh, the alert and the progress bar
        when (THEME) {
            "RIOT_THEME" -> {
                // Each theme branch sets the same seven things: the spinner background, the
                // spinner arrow colour, the alert font, the alert text size, the alert icon tint,
                // the alert card colour and the progress bar tint.
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(Color.parseColor("#FF6900"))
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.WHITE)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext, R.font.riot)
                // Riot uses 10sp for the alert text; every other theme uses 30sp.
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Riot_Toolbar));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.Riot_Toolbar_TextColor))
                // MULTIPLY multiplies the spinner's own colours by the theme colour rather than
                // replacing them.
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Riot), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
            "BNE_THEME" -> {
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(Color.parseColor("#EAE1DA"))
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.BLACK)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext, R.font.bne)
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Brand_New_Eyes_Toolbar_TextColor));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.Brand_New_Eyes_Toolbar))
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Brand_New_Eyes), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
            "PARAMORE_THEME" -> {
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(Color.BLACK)
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.WHITE)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext, R.font.pmoremedium)
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Paramore_Toolbar_TextColor));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.Paramore_Toolbar))
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Paramore), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
            "AWKIF_THEME" -> {
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(Color.parseColor("#416049"))
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.WHITE)
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext, R.font.awkif)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.All_We_Know_Is_Falling_Toolbar_TextColor));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.All_We_Know_Is_Falling_Toolbar))
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.All_We_Know_Is_Falling), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
            "THEFINALRIOT_THEME" -> {
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(Color.BLACK)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext, R.font.thefinalriot)
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.The_Final_Riot_Toolbar_TextColor));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.The_Final_Riot_Toolbar))
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.parseColor("#D1CFD0"))
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.The_Final_Riot), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
            "SINGLESCLUB_THEME" -> {
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(Color.BLACK)
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.WHITE)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext, R.font.timesnewroman)
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Singles_Club_Toolbar_TextColor));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.Singles_Club_Toolbar))
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.Singles_Club), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
            "AFTERLAUGHTER_THEME" -> {
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setProgressBackgroundColorSchemeColor(resources.getColor(R.color.After_Laughter_Background))
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setColorSchemeColors(Color.BLACK)
                var typeface: Typeface? = ResourcesCompat.getFont(requireActivity().baseContext,R.font.al)
                rootView.findViewById<ImageView>(R.id.alertimg).setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.After_Laughter_Toolbar_TextColor));
                rootView.findViewById<CardView>(R.id.alertbg).setCardBackgroundColor(ContextCompat.getColor(requireActivity().baseContext, R.color.After_Laughter_Toolbar))
                rootView.findViewById<TextView>(R.id.alerttext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
                rootView.findViewById<TextView>(R.id.alerttext).setTypeface(typeface)
                photosrvprogressbar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireActivity().baseContext, R.color.After_Laughter), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
        }



        //Register the receiver that reloads the photos
        var filter = IntentFilter("custom-event-name")

        // Registered with each view and unregistered in onDestroyView. It touches photosrv, which is
        // only set further down in this method.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver, filter)



        className = "PhotosURL"
        // Only the first view of this fragment instance checks for new photos; the refresh
        // broadcast runs the check again on its own.
        if(!photosLoaded) {
            checkForNewPhotos()
            photosLoaded = true
        }

        // Must run before the adapter is built: fetchPhotos swaps in a new photosCells, and the
        // adapter below takes whichever list is current at that moment.
        fetchPhotos()

        adapter = PhotosAdapter(photosCells)
        photosrv = rootView.findViewById<View>(R.id.photosrv) as RecyclerView
        photosrv.setHasFixedSize(true)
        (activity as MainActivity).setTitleClickListener(photosrv)

        // Endless Recycler View

        gridlayout = GridLayoutManager(activity,3)
        // Three columns, matching the 3 passed to GridLayoutManager above.
        photosrv.layoutManager = gridlayout
        photosrv.adapter = adapter

        // Maps a view type to a span width out of the three columns. For example, type 0 gives 1,
        // so the cell fills a single column; type 1 gives 3, so the cell fills the whole row. Any
        // other type returns -1.
        gridlayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when(when (adapter.getItemViewType(position)) {
                    0 -> {1}
                    1 -> {3}
                    else -> {-1}
                }) {
                    1 -> {
                        return 1
                    }
                    3 -> {
                        return 3
                    }
                    else -> return -1
            }
        }
        }



        scrollListener = EndlessScrollListener(gridlayout)
        // Load the next page when the end of the list is reached.

        scrollListener.listener = PhotosLoadCallback(this, 1)
        // The listener only fires onFinish once it is attached to the RecyclerView.
        photosrv.addOnScrollListener(scrollListener)


        /**
         * OnItemClick Event for the RecyclerView.
         */
        rootView.findViewById<RecyclerView>(R.id.photosrv).addOnItemTouchListener(
            RecyclerTapListener(
                (activity as MainActivity),
                object : OnItemClickListener {
                    // The position is sent unchanged as imageposition. It indexes the same
                    // photosCells the current adapter was built on, because both the adapter and
                    // this handler read the field.
                    override fun onItemClick(view: View?, position: Int) {

                        // Create a new Intent that loads another Activity
                        val intent = Intent(activity, PhotosViewPager::class.java)
                        intent.putStringArrayListExtra("photosarray", photosCells)
                        intent.putStringArrayListExtra("photoscreditsarray", photosCredits)
                        intent.putExtra("imageposition", position)
                        intent.putExtra("className", "PhotosURL")
                        // Sends the preference key, not the selected year, so the viewer gets the
                        // key and does its own lookup.
                        intent.putExtra("passOption", passOptions)
                        startActivity(intent)
                    }


                }))

        // A pull reloads the first page through PhotosLoadCallback.onRefresh.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipephotos).setOnRefreshListener(PhotosLoadCallback(this, 0))

        return rootView
    }

    /**
     * Handles the "custom-event-name" broadcast by rebuilding the grid from the first page and
     * running the new-photo check again.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context : Context, intent : Intent) {
            val message : String? = intent.getStringExtra("message")
            // Empties the lists the current adapter shows. fetchPhotos then assigns fresh lists,
            // and the query result goes to those.
            photosCells.clear()
            photosCredits.clear()
            fetchPhotos()
            // Unlike onCreateView, this runs on every broadcast, whatever photosLoaded says.
            checkForNewPhotos()
            // A new adapter is needed because fetchPhotos has just replaced photosCells, and the
            // old adapter still holds the cleared list.
            adapter = PhotosAdapter(photosCells)
            photosrv.adapter = adapter
        }
    }


    /**
     * Paired with the registration in onCreateView, so a recreated view registers the receiver
     * once and a destroyed view gets no broadcasts.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            refreshReceiver
        )
        super.onDestroyView()

    }

    /**
     * Starts one background Parse request chosen from the photosnotif flag (default true) and the
     * saved photosnotifprevdate. The result goes to ParseFetchCallback, to ServerTimeCallback plus
     * a count, or to ParseFetchCallback with a cache policy.
     */
    fun checkForNewPhotos(){
        when (className) {
            "PhotosURL" -> {
                // getLong returns 12345678910L when the key is absent, so this branch runs when
                // notifications are on and no date was stored, or the stored date equals that same
                // value.
                if (sharedPreferences.getBoolean("photosnotif", true) && sharedPreferences.getLong("photosnotifprevdate", 12345678910L) == 12345678910L) {
                    val query = ParseQuery<ParseObject>(className)
                    query.whereEqualTo("Accept", true)
                    query.orderByDescending("createdAt")
                    // Mode 1 of ParseFetchCallback receives the newest accepted row when no date
                    // has been saved yet.
                    query.getFirstInBackground(ParseFetchCallback(this@PhotosFragment, 1))
                } else if (sharedPreferences.getBoolean("photosnotif", true)) {
                    // Reached only with notifications on and a stored value that differs from
                    // 12345678910L, so the default here is never the one returned.
                    val savedTime = sharedPreferences.getLong(
                        "photosnotifprevdate",
                        12345678910L
                    )
                    val dt = Date(savedTime)
                    // The text uses the device's time zone, for example "2020-01-02 03:04:05
                    // +0100", and serves only the log line below.
                    val sdf =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
                    sdf.timeZone = TimeZone.getDefault()
                    val convertedTime = sdf.format(dt)
                    val query = ParseQuery<ParseObject>(className)
                    query.orderByDescending("createdAt")
                    query.whereEqualTo("Accept", true)
                    Log.d("saved time", convertedTime)
                    // The newest accepted row goes to ServerTimeCallback.INSTANCE. The count below
                    // is a second request made on the same query object after one more constraint
                    // is added.
                    query.getFirstInBackground(ServerTimeCallback.INSTANCE)
                    // createdAt is a date column, so it is compared with the saved instant itself;
                    // the text above is only logged and drops the milliseconds.
                    query.whereGreaterThan("createdAt", dt)
                    // Counts the accepted rows created after the saved instant and passes the
                    // number to PhotosLoadCallback in mode 2; with nothing newer, the count is 0.
                    query.countInBackground(PhotosLoadCallback(this@PhotosFragment, 2))
                } else {
                    // Notifications off: with NETWORK_ELSE_CACHE, a failed network request falls
                    // back to the cached result, which then reaches ParseFetchCallback in mode 0.
                    val query = ParseQuery<ParseObject>(className)
                    query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE)
                    query.whereEqualTo("Accept", true)
                    query.orderByDescending("createdAt")
                    query.getFirstInBackground(ParseFetchCallback(this@PhotosFragment, 0))
                }
            }
            else -> {
                // Any other class name gets the same cached newest-row lookup as the
                // notifications-off case.
                val query = ParseQuery<ParseObject>(className)
                query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE)
                query.whereEqualTo("Accept", true)
                query.orderByDescending("createdAt")
                query.getFirstInBackground(ParseFetchCallback(this@PhotosFragment, 0))
            }        }
    }

    /**
     * Shows the progress bar, swaps in empty URL and credit lists, and starts the first-page
     * query. The query result goes to PhotosFindCallback in mode 0, which runs later on the Parse
     * callback.
     */
    fun fetchPhotos() {

        photosrvprogressbar.visibility = android.view.View.VISIBLE
        // New instances rather than clear(), so the lists an existing adapter holds are left as
        // they are.
        photosCells = java.util.ArrayList()
        photosCredits = java.util.ArrayList()

        // Create a ParseQuery
        val query = ParseQuery<ParseObject>(className)
        // 51 rows fill 17 full rows of the three-column grid.
        query.limit = 51
        query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE
        query.whereEqualTo("Accept", true)
        query.orderByDescending("createdAt")
        // "All", which is also the default when nothing is stored, adds no year constraint.
        if (sharedPreferences.getString(passOptions, "All") != "All") {
            // The literal "<2004" selects every year before 2004 with a less-than constraint.
            if (sharedPreferences.getString(passOptions, "All") == "<2004") {
                query.whereLessThan("Year", 2004)
            } else {
                // Any other stored value must be a whole number, for example "2009" gives Year ==
                // 2009. toInt throws NumberFormatException on other text.
                query.whereEqualTo("Year", sharedPreferences.getString(passOptions, "All")!!.toInt())
            }
        }


        // Get the objects in background
        query.findInBackground(PhotosFindCallback(this, 0))
    }

    /**
     * Tints the first menu item's icon with the current theme's toolbar text colour; an unknown
     * theme leaves it untinted.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.photos_menu, menu)

        val THEME = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        // Assumes photos_menu has at least one item, because getItem(0) throws on an empty menu.
        val wrappedDrawable: Drawable? = menu.getItem(0).icon
        if (wrappedDrawable != null) {
            // mutate gives this icon its own drawable state, so the colour filter does not reach
            // other users of the same drawable resource.
            wrappedDrawable.mutate()
            if (THEME != null) {
                when (THEME) {
                    "RIOT_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.Riot_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    "BNE_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.Brand_New_Eyes_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    "PARAMORE_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.Paramore_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    "AWKIF_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.All_We_Know_Is_Falling_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    "THEFINALRIOT_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.The_Final_Riot_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    "SINGLESCLUB_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.Singles_Club_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                    "AFTERLAUGHTER_THEME" -> wrappedDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.After_Laughter_Toolbar_TextColor), android.graphics.PorterDuff.Mode.SRC_ATOP)
                }
            }

        }
    }

    /**
     * The info item opens PhotosPopUpView with the class name in a bundle. Every branch returns
     * false, which reports the item as not consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.info -> {
                val i = Intent(context, PhotosPopUpView::class.java)
                val bundle = Bundle()
                bundle.putString("className", "PhotosURL")
                i.putExtras(bundle)
                startActivity(i)
                // Returns false after starting the activity, so the host can still process the
                // same selection.
                return false
            }
            else -> return false
        }

    }

    companion object {
        const val ZERO = 0
    }
}
