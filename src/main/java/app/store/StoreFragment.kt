/*
 * Shows the store page in a web view under a toolbar themed by the THEME preference. onCreate
 * loads the default shared preferences, which onCreateView then uses to choose the title, the
 * toolbar and button colors, and the STOREURL page to load. A local "store-selector" broadcast
 * reruns the title and URL lookup but not the colors; the receiver is registered in onCreateView
 * and removed in onDestroyView. loadStoreUrl installs web clients that show the progress bar when
 * a page starts, fill it as loading advances and hide it at 100.
 */
package app.store

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import com.velvovio.pmore.store.ObservableWebView
import com.velvovio.pmore.store.StorePopUpView
import com.velvovio.pmore.store.ScrollChangeListener
import java.util.Locale

class StoreFragment : Fragment() {

    /**
     * Set only in onCreateView, like the other lateinit views, so touching any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var storeWebView: ObservableWebView
    lateinit var storeProgressBar: ProgressBar
    lateinit var storeToolbar: RelativeLayout
    lateinit var backButton: ImageButton
    lateinit var nextButton: ImageButton
    lateinit var refreshButton: ImageButton
    lateinit var cancelButton: ImageButton
    /**
     * The host activity's base context, used to resolve the menu icon tint colors.
     */
    lateinit var mcontext: Context
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mcontext = requireActivity().baseContext
        // Must be set here, before onCreateView and themeReceiver read it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_store, container, false)
        storeWebView = view.findViewById(R.id.storewebview)
        storeProgressBar = view.findViewById(R.id.pb)
        storeToolbar = view.findViewById(R.id.storetoolbar)
        backButton = view.findViewById(R.id.back)
        nextButton = view.findViewById(R.id.next)
        refreshButton = view.findViewById(R.id.refreshbtn)
        cancelButton = view.findViewById(R.id.stoprefreshbtn)

        //////////////// ---- Colors the progress bar to transparent ---- ////////////////
        val progress: ShapeDrawable = ShapeDrawable().apply {
            paint.apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(requireContext(), android.R.color.transparent)
            }
        }
        //Apply gray stroke color to the progress bar
        val outerProgress = progress.apply {
            paint.apply {
                style = Paint.Style.STROKE
                strokeWidth = 2f
                color = ContextCompat.getColor(requireContext(), R.color.progressBarGray)
            }
        }
        //Apply black fill color to the progress bar
        val progressShape: ShapeDrawable = ShapeDrawable().apply {
            paint.apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(requireContext(), android.R.color.black)
            }
        }
        //Applies the ShapeDrawable to the progress bar
        val clipProgress = ClipDrawable(progressShape, Gravity.START, ClipDrawable.HORIZONTAL)
        // We assembly the layerDrawable and add it to the progress bar
        val progressDrawable = LayerDrawable(arrayOf(clipProgress, outerProgress))
        storeProgressBar.progressDrawable = progressDrawable
        ////////////// ---- End of progress bar ---- //////////////

        val currentTheme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val activity: MainActivity = activity as MainActivity
        // With the key missing, getString returns "PARAMORE STORE". The elvis branch runs only on
        // a null result, and both of its branches yield an empty string.
        val storeTitle : String = sharedPreferences.getString("STORETITLE", "PARAMORE STORE")
            ?: when(currentTheme) {
                "RIOT_THEME", "PARAMORE_THEME", "THEFINALRIOT_THEME", "AFTERLAUGHTER_THEME" -> ""
                else -> "".lowercase(Locale.ROOT)
            }
        activity.setTitleText(storeTitle)

        // A theme not listed here leaves the toolbar and buttons with their layout colors.
        when (currentTheme) {
            "RIOT_THEME" -> {
                storeToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Riot_Toolbar))
                setButtonsColor(R.color.Riot_Toolbar_TextColor)
            }
            "BNE_THEME" -> {
                storeToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Brand_New_Eyes_Toolbar))
                setButtonsColor(R.color.Brand_New_Eyes)
            }
            "PARAMORE_THEME" -> {
                // These three themes use plain black rather than a color resource for the toolbar.
                storeToolbar.setBackgroundColor(Color.BLACK)
                setButtonsColor(R.color.Paramore)
            }
            "AWKIF_THEME" -> {
                storeToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.All_We_Know_Is_Falling_Toolbar))
                setButtonsColor(R.color.All_We_Know_Is_Falling)
            }
            "THEFINALRIOT_THEME" -> {
                storeToolbar.setBackgroundColor(Color.BLACK)
                setButtonsColor(R.color.The_Final_Riot)
            }
            "SINGLESCLUB_THEME" -> {
                storeToolbar.setBackgroundColor(Color.BLACK)
                setButtonsColor(R.color.Singles_Club)
            }
            "AFTERLAUGHTER_THEME" -> {
                storeToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.After_Laughter_Toolbar))
                setButtonsColor(R.color.After_Laughter)
            }
        }

        //////////////// ---- Toolbar click listeners ---- ////////////////
        backButton.setOnClickListener(NavigationClickListener(this, 0))
        nextButton.setOnClickListener(NavigationClickListener(this, 1))
        refreshButton.setOnClickListener(NavigationClickListener(this, 2))
        cancelButton.setOnClickListener(NavigationClickListener(this, 3))
        ////////////// ---- End of toolbar click listeners ---- ////////////////

        storeWebView.overScrollMode = View.OVER_SCROLL_NEVER

        // The listener receives the fragment itself rather than the web view.
        storeWebView.setOnScrollChangeListener(ScrollChangeListener(this))

        val homepageURL = sharedPreferences.getString("STOREURL", "http://smarturl.it/paramore.store")
        // A null stored URL falls back to an empty string, which is still passed to loadUrl.
        loadStoreUrl(homepageURL ?: "")

        // Registers the same field instance that onDestroyView unregisters, so each view creation
        // is paired with one removal.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(themeReceiver, IntentFilter("store-selector"))

        return view
    }

    /**
     * Runs on the main thread for local broadcasts. It repeats onCreateView's title lookup and
     * reloads the current STOREURL, so a changed preference takes effect without recreating the
     * view.
     */
    val themeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context : Context, intent: Intent) {
            // Read only for the elvis fallback below.
            val currentTheme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
            // Resolves the fragment's activity at receive time; the cast throws if the fragment is
            // detached or hosted elsewhere.
            val activity: MainActivity = activity as MainActivity
            val storeTitle : String = sharedPreferences.getString("STORETITLE", "PARAMORE STORE")
                ?: when(currentTheme) {
                    "RIOT_THEME", "PARAMORE_THEME", "THEFINALRIOT_THEME", "AFTERLAUGHTER_THEME" -> ""
                    else -> "".lowercase(Locale.ROOT)
                }
            activity.setTitleText(storeTitle)

            val storeURL =  sharedPreferences.getString("STOREURL", "http://smarturl.it/paramore.store")
            loadStoreUrl(storeURL ?: "")
        }
    }

    override fun onDestroyView() {
        // Unregistering here stops broadcasts from reaching a fragment whose views are gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(themeReceiver)
        super.onDestroyView()
    }

    // Tints the four toolbar buttons with the given color resource
    fun setButtonsColor(colorRes: Int) {
        // SRC_ATOP recolors only the icon's drawn pixels and keeps its transparent areas.
        backButton.setColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_ATOP)
        nextButton.setColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_ATOP)
        refreshButton.setColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_ATOP)
        cancelButton.setColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Tints with the toolbar text-color resources, which for most themes differ from the colors
     * setButtonsColor uses in onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.store_menu, menu)
        val currentTheme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        // Assumes the store menu's first item is the selector; getItem(0) throws if the menu is
        // empty.
        val storeSelectorIcon = menu.getItem(0).icon
        if (storeSelectorIcon != null) {
            // Mutating gives this icon its own state, so the tint does not spread to other users
            // of the same drawable.
            storeSelectorIcon.mutate()
            when (currentTheme) {
                "RIOT_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.Riot_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
                "BNE_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.Brand_New_Eyes_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
                "PARAMORE_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.Paramore_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
                "AWKIF_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.All_We_Know_Is_Falling_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
                "THEFINALRIOT_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.The_Final_Riot_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
                "SINGLESCLUB_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.Singles_Club_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
                "AFTERLAUGHTER_THEME" -> storeSelectorIcon.setColorFilter(ContextCompat.getColor(mcontext, R.color.After_Laughter_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
    // Opens the store selector
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.storeselectorid -> {
                // Starts StorePopUpView as an activity, passing an empty bundle as extras.
                val storeSelectorIntent = Intent(context, StorePopUpView::class.java)
                val storeSelectorBundle = Bundle()
                storeSelectorIntent.putExtras(storeSelectorBundle)
                startActivity(storeSelectorIntent)
            }
        }
        // Returning false lets normal menu processing continue, even after the selector has been
        // started.
        return false
    }

    // The web view the toolbar buttons act on
    fun getWebView(): ObservableWebView = storeWebView

    fun loadStoreUrl(url : String) {
        // Each call replaces both clients with fresh ones before loading.
        storeWebView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                storeProgressBar.visibility = View.VISIBLE
            }

            // Left empty, so hiding the bar depends only on onProgressChanged reaching 100.
            override fun onPageFinished(view: WebView?, url: String?) {

            }
        }

        //////////////// ---- Progress Bar ---- ////////////////
        storeWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                storeProgressBar.progress = progress
                // For example, a value of 40 fills 40 percent of the bar; at 100 the bar is hidden
                // until the next onPageStarted shows it again.
                if (progress == 100) {
                    storeProgressBar.visibility = View.GONE
                }
            }
        }
        //////////////// ---- End of Progress Bar ---- ////////////////

        storeWebView.loadUrl(url)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
