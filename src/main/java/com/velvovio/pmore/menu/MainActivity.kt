/*
 * Hosts one content area and a navigation drawer, restyles both from the THEME preference, and
 * swaps fragments into activity_main_content_id. onCreate works in a fixed order: it applies the
 * saved theme and the matching style before the layout is inflated, sets the push state from
 * NOTIFICATION and styles the backgrounds. It then wires the drawer list and its toggle, commits a
 * start fragment chosen from the shortcut extras, and may launch NewsDetails. Drawer taps replace
 * the main fragment by row position, while the SelectionListener callbacks replace the nested
 * social_container. The lateinit views set in onCreate are shared with onBackPressed, onResume and
 * the title helpers, so none of those may run before onCreate.
 */
package com.velvovio.pmore.menu

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.ThemeManager
import app.ui.SelectionListener
import app.ui.OnItemClickListener
import app.ui.RecyclerTapListener
import ui.NavigationSource
import app.click.ClickHandler
import app.click.DrawerRunnable
import app.click.InsetsListener
import app.click.NavigationAdapter
import app.music.MusicFragment
import app.news.TweetsFragment
import app.social.SocialFragment
import app.photos.PhotosFragment
import app.awards.AwardsTabsFragment
import app.shows.ShowsFragment
import app.store.StoreFragment
import app.about.SettingsFragment
import app.twitter.TwitterFragment
import app.website.WebsiteFragment
import youtube.YoutubeCategoryFragment

import com.velvovio.pmore.R
import com.velvovio.pmore.news.NewsDetails
import com.onesignal.OneSignal

class MainActivity : AppCompatActivity(), SelectionListener {

    /**
     * The lateinit properties are assigned in onCreate. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationRv: RecyclerView
    /**
     * Declared as Adapter<*> so that onResume can swap in a fresh NavigationAdapter without naming
     * its item type.
     */
    lateinit var navigationAdapter: RecyclerView.Adapter<*>
    lateinit var navigationLayoutManager: RecyclerView.LayoutManager
    lateinit var navigationHeaderImg: ImageView
    lateinit var navigationLayout: LinearLayout
    lateinit var drawerLayout: DrawerLayout
    lateinit var sharedPreferences: SharedPreferences
    lateinit var titleToolbar: TextView
    /**
     * Stays null when the stored theme matches no branch below, and the title then keeps its
     * default typeface.
     */
    var titleTypeface: Typeface? = null
    /**
     * Set on the first back press that reaches the exit step. While it is true, the next such
     * press lets the activity finish.
     */
    var backPressedOnce: Boolean = false

    companion object {
        /**
         * Returned by Settings.Secure.getInt when the navigation_mode setting is absent, so that
         * case never takes the gesture branch.
         */
        const val EMPTY_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved theme is applied before setContentView, so views inflated from the layout pick
        // it up.
        ThemeManager.instance.applySavedTheme(this)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // With no stored value the theme is AFTERLAUGHTER_THEME. An unrecognised string matches no
        // branch in any of the three when blocks, which leaves the layout's own style, background
        // and title untouched.
        val selectedTheme: String? = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        // Push notifications default to on when the NOTIFICATION preference has never been
        // written.
        val chosenNotificationStatus: Boolean = sharedPreferences.getBoolean("NOTIFICATION", true)

        // setTheme has to come before setContentView, because the inflated views and the drawer
        // arrow take their style from the theme in force at inflation.
        when (selectedTheme) {
            "PARAMORE_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_ParamoreDrawerArrow)
            }
            "THEFINALRIOT_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_TFRDrawerArrow)
            }
            "SINGLESCLUB_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_SinglesClubDrawerArrow)
            }
            "RIOT_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_RiotDrawerArrow)
            }
            "AWKIF_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_AWKIFDrawerArrow)
            }
            "BNE_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_BNEDrawerArrow)
            }
            "AFTERLAUGHTER_THEME" -> {
                setTheme(R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow)
            }
        }

        setContentView(R.layout.activity_main)

        val chosenSocialShortcut: Boolean = intent.getBooleanExtra("SOCIAL_SC", false)
        val chosenPhotosShortcut: Boolean = intent.getBooleanExtra("PHOTOS_SC", false)
        val chosenShowsShortcut: Boolean = intent.getBooleanExtra("SHOWS_SC", false)

        // disablePush takes the opposite of the stored choice. For example, NOTIFICATION true
        // gives disablePush(false), which keeps push enabled.
        if (baseContext != null) {
            if (chosenNotificationStatus) {
                OneSignal.disablePush(false)

                Log.d("NOTIFICATION_STATUS", "" + true)
            } else {
                OneSignal.disablePush(true)

                Log.d("NOTIFICATION_STATUS", "" + false)
            }
        }

        // The same container is the target of every fragment replace in this class except the
        // SelectionListener callbacks.
        val mainContentLayout = findViewById<RelativeLayout>(R.id.activity_main_content_id)

        when (selectedTheme) {
            "PARAMORE_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.paramore)
                mainContentLayout.setBackgroundColor(Color.BLACK)
            }
            "THEFINALRIOT_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.thefinalriot)
                mainContentLayout.setBackgroundColor(Color.BLACK)
            }
            "SINGLESCLUB_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.timesnewroman)
                mainContentLayout.setBackgroundColor(Color.BLACK)
            }
            "RIOT_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.riot)
                mainContentLayout.setBackgroundColor(Color.parseColor("#f9f9f9"))
            }
            "AWKIF_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.awkif)
                mainContentLayout.setBackgroundResource(R.drawable.awkif_theme_pattern)
                // The safe cast leaves the background as it is if the resource is not a bitmap.
                // mutate gives this view its own drawable state, so the REPEAT tiling does not
                // change other users of the same resource.
                val mainContentLayoutBD = mainContentLayout.background as? BitmapDrawable
                mainContentLayoutBD?.mutate()
                mainContentLayoutBD?.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
            "BNE_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.helveticaneuelight)
                mainContentLayout.setBackgroundResource(R.drawable.cross_stripe)
                val mainContentLayoutBD = mainContentLayout.background as? BitmapDrawable
                mainContentLayoutBD?.mutate()
                mainContentLayoutBD?.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
            "AFTERLAUGHTER_THEME" -> {
                titleTypeface = ResourcesCompat.getFont(this, R.font.al)
                mainContentLayout.setBackgroundResource(R.drawable.afla_theme_pattern)
                // Here the cast is unchecked. A new BitmapDrawable is built over the same bitmap,
                // takes the tile modes the resource already had, and becomes the background in
                // place of the resource drawable.
                val mainContentLayoutBD =
                    mainContentLayout.background as BitmapDrawable
                val mainContentLayoutTBD = object : BitmapDrawable(
                    baseContext.resources,
                    mainContentLayoutBD.bitmap
                ) {}
                mainContentLayoutTBD.setTileModeXY(
                    mainContentLayoutBD.tileModeX,
                    mainContentLayoutBD.tileModeY
                )
                ViewCompat.setBackground(mainContentLayout, mainContentLayoutTBD)
            }
        }

        // Marquee scrolling needs single-line text and a selected view, so the three settings
        // below work together to scroll long titles.
        titleToolbar = findViewById(R.id.activity_main_toolbar_title)
        titleToolbar.typeface = titleTypeface
        titleToolbar.ellipsize = TextUtils.TruncateAt.MARQUEE
        titleToolbar.setSingleLine(true)
        titleToolbar.isSelected = true

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The support action bar's own title is cleared, so only the custom toolbar TextView shows
        // a title.
        title = null

        navigationLayout = findViewById(R.id.navigation_layout)
        navigationHeaderImg = findViewById(R.id.navigation_header_img)
        navigationRv = findViewById(R.id.navigation_rv)
        navigationLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        navigationRv.layoutManager = navigationLayoutManager
        drawerLayout = findViewById(R.id.drawer_layout)
        // setHasFixedSize tells the RecyclerView that content changes do not resize it, which
        // saves relayouts of the drawer list.
        navigationRv.setHasFixedSize(true)

        // position is the tapped row's index in the drawer list. Rows 0 to 7 each replace the main
        // fragment with a new instance, and no transaction is added to the back stack, so Back
        // never returns to the previous screen. Any other row replaces nothing.
        val onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (position) {
                    0 -> {
                        var newsFragment: TweetsFragment = TweetsFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, newsFragment)
                            .commit()
                    }
                    1 -> {
                        var socialFragment: SocialFragment = SocialFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, socialFragment)
                            .commit()
                    }
                    2 -> {
                        var photosFragment: PhotosFragment = PhotosFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, photosFragment)
                            .commit()
                    }
                    3 -> {
                        var musicFragment: MusicFragment = MusicFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, musicFragment)
                            .commit()
                    }
                    4 -> {
                        var awardsTabsFragment: AwardsTabsFragment =
                            AwardsTabsFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, awardsTabsFragment)
                            .commit()
                    }
                    5 -> {
                        var showsFragment: ShowsFragment = ShowsFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, showsFragment)
                            .commit()
                    }
                    6 -> {
                        var storeFragment: StoreFragment = StoreFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, storeFragment)
                            .commit()
                    }
                    7 -> {
                        var settingsFragment: SettingsFragment = SettingsFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.activity_main_content_id, settingsFragment)
                            .commit()
                    }
                }

                // This runs for every tap, including rows with no fragment. DrawerRunnable with
                // argument 1 is posted 200 ms later on the main thread's looper.
                val handler = Handler()
                handler.postDelayed(DrawerRunnable(this@MainActivity, 1), 200)
            }
        }

        navigationRv.addOnItemTouchListener(RecyclerTapListener(this, onItemClickListener))

        // The adapter is built from NavigationSource.items here and built again in every onResume.
        navigationAdapter = NavigationAdapter(NavigationSource.items)
        navigationRv.setAdapter(navigationAdapter)

        // Both overrides hide the soft keyboard. When nothing has focus, currentFocus!! throws,
        // the catch block swallows it, and e.stackTrace only reads the trace without logging it.
        val toggle: ActionBarDrawerToggle = object :
            ActionBarDrawerToggle(
                this@MainActivity,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close
            ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)

                try {
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this@MainActivity.currentFocus!!.windowToken, 0)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)

                try {
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        }

        // syncState runs after the listener is attached, so the toolbar's drawer icon matches the
        // drawer's current open or closed state.
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // A null theme skips all styling here. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added in each
        // branch because the window applies statusBarColor only while that flag is set.
        selectedTheme?.also {
            when (selectedTheme) {
                "THEFINALRIOT_THEME" -> {
                    titleToolbar.setTextColor(Color.parseColor("#D1CFD0"))
                    navigationHeaderImg.setImageResource(R.drawable.tfr_theme_navigation_header)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.BLACK
                    toolbar.setBackgroundColor(Color.BLACK)
                    navigationLayout.setBackgroundColor(Color.BLACK)
                }
                "PARAMORE_THEME" -> {
                    titleToolbar.setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.Paramore_Toolbar_TextColor
                        )
                    )
                    navigationHeaderImg.setImageResource(R.drawable.paramore_theme_illustration)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(
                        baseContext,
                        R.color.Paramore_StatusBar
                    )
                    toolbar.setBackgroundColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.Paramore_Background
                        )
                    )
                    navigationLayout.setBackgroundColor(Color.BLACK)
                }
                "SINGLESCLUB_THEME" -> {
                    titleToolbar.setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.Singles_Club_Toolbar_TextColor
                        )
                    )
                    navigationHeaderImg.setImageResource(R.drawable.singles_club_theme_illustration)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(
                        baseContext,
                        R.color.Singles_Club_StatusBar
                    )
                    toolbar.setBackgroundColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.Singles_Club_Toolbar
                        )
                    )
                    navigationLayout.setBackgroundColor(Color.BLACK)
                }
                "RIOT_THEME" -> {
                    titleToolbar.setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.Riot_Toolbar_TextColor
                        )
                    )
                    // Only RIOT_THEME (16sp) and AFTERLAUGHTER_THEME (28sp) change the title size.
                    // All other themes keep the size set in the layout.
                    titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    navigationHeaderImg.setImageResource(R.drawable.riot_theme_illustration)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(
                        baseContext,
                        R.color.Riot_StatusBar
                    )
                    // setBackgroundResource with a colour resource fills the toolbar with that
                    // colour, just as the getColor calls do in the other branches.
                    toolbar.setBackgroundResource(R.color.Riot_Toolbar)
                    navigationLayout.setBackgroundResource(R.drawable.riot_theme_pattern)
                    // As with the content background, mutate keeps the REPEAT tile mode off the
                    // shared resource state.
                    val navigationLayoutBD = navigationLayout.background as? BitmapDrawable
                    navigationLayoutBD?.mutate()
                    navigationLayoutBD?.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
                "AWKIF_THEME" -> {
                    titleToolbar.setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.All_We_Know_Is_Falling_Toolbar_TextColor
                        )
                    )
                    navigationHeaderImg.setImageResource(R.drawable.awkif_theme_logged_out)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(
                        baseContext,
                        R.color.All_We_Know_Is_Falling_StatusBar
                    )
                    toolbar.setBackgroundResource(R.color.All_We_Know_Is_Falling_Toolbar)
                    navigationLayout.setBackgroundResource(R.drawable.awkif_theme_pattern)
                    val navigationLayoutBD =
                        navigationLayout.background as? BitmapDrawable
                    navigationLayoutBD?.mutate()
                    navigationLayoutBD?.setTileModeXY(
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                }
                "BNE_THEME" -> {
                    titleToolbar.setTextColor(Color.BLACK)
                    navigationHeaderImg.setImageResource(R.drawable.bne_theme_navigation_header)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // BNE_THEME uses a literal status bar colour rather than a colour resource.
                    window.statusBarColor = Color.parseColor("#d5c4af")
                    toolbar.setBackgroundColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.Brand_New_Eyes_Toolbar
                        )
                    )
                    navigationLayout.setBackgroundResource(R.drawable.cross_stripe)
                    val navigationLayoutBD: BitmapDrawable? =
                        navigationLayout.background as? BitmapDrawable
                    navigationLayoutBD?.mutate()
                    navigationLayoutBD?.setTileModeXY(
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                }
                "AFTERLAUGHTER_THEME" -> {
                    titleToolbar.setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.After_Laughter_Toolbar_TextColor
                        )
                    )
                    titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
                    navigationHeaderImg.setImageResource(R.drawable.afla_theme_navigation_header)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(
                        baseContext,
                        R.color.After_Laughter_StatusBar
                    )
                    toolbar.setBackgroundResource(R.color.After_Laughter_Toolbar)
                    navigationLayout.setBackgroundResource(R.drawable.afla_theme_pattern)
                    // The navigation drawer gets the same treatment as the content background
                    // under AFTERLAUGHTER_THEME: an unchecked cast, a new drawable over the same
                    // bitmap, and the original tile modes copied across.
                    val navigationLayoutBD =
                        navigationLayout.background as BitmapDrawable
                    val navigationLayoutTBD = object : BitmapDrawable(
                        baseContext.resources,
                        navigationLayoutBD.bitmap
                    ) {}
                    navigationLayoutTBD.setTileModeXY(
                        navigationLayoutBD.tileModeX,
                        navigationLayoutBD.tileModeY
                    )
                    navigationLayout.background = navigationLayoutTBD
                }
            }
        }

        // The shortcut flags read at the start of onCreate decide which fragment the first start
        // shows.
        val fm = supportFragmentManager

        // A recreated activity gets its screen back from the saved state, so only a first start
        // commits one. When several shortcut extras are set, each commits its own replace in
        // order, so the last one wins: shows over photos over social.
        if (savedInstanceState == null) {
            if (chosenSocialShortcut || chosenShowsShortcut || chosenPhotosShortcut) {
                if (chosenSocialShortcut) {
                    fm.beginTransaction()
                        .replace(R.id.activity_main_content_id, SocialFragment())
                        .commit()
                }
                if (chosenPhotosShortcut) {
                    fm.beginTransaction()
                        .replace(R.id.activity_main_content_id, PhotosFragment())
                        .commit()
                }
                if (chosenShowsShortcut) {
                    fm.beginTransaction()
                        .replace(R.id.activity_main_content_id, ShowsFragment())
                        .commit()
                }
            } else {
                // With no shortcut extra that has a screen (CHAT_SC has none), TweetsFragment is
                // the start screen.
                fm.beginTransaction()
                    .replace(R.id.activity_main_content_id, TweetsFragment())
                    .commit()
            }
        }

        // getString falls back to null, so an intent without newsdetailtoMainActivity starts no
        // detail screen.
        val bundleExtras: Bundle? = intent.extras
        var getNewsDetailFromIntent: String? = null
        if (bundleExtras != null) {
            getNewsDetailFromIntent = bundleExtras.getString("newsdetailtoMainActivity", null)
        }

        // NewsDetails starts on top of this activity, so leaving it returns here with the start
        // fragment already committed. A recreated activity does not start it again.
        if (getNewsDetailFromIntent != null && savedInstanceState == null) {
            // The deep-link value is forwarded under a different key, newsdeeplink.
            val newsDetailsActivity = Intent(baseContext, NewsDetails::class.java)
            newsDetailsActivity.putExtra("newsdeeplink", getNewsDetailFromIntent)
            startActivity(newsDetailsActivity)
        }

        // Make the navigation bar transparent when gesture navigation is on
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This only runs on API 28 and higher. The value is compared with 2, and a missing
            // setting reads as EMPTY_FLAG.
            if (Settings.Secure.getInt(
                    contentResolver,
                    "navigation_mode",
                    EMPTY_FLAG
                ) == 2
            ) {
                window.navigationBarColor = Color.TRANSPARENT
                if (ThemeManager.isLightNavigationBar) {
                    // Assigning systemUiVisibility replaces all earlier flags. The light branch
                    // also adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and both branches let the layout
                    // extend under the navigation bar.
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                }

                // The content view then gets its insets through InsetsListener, because with the
                // flags above the layout no longer keeps clear of the system bars by itself.
                findViewById<LinearLayout>(R.id.main_activity_content_id).setOnApplyWindowInsetsListener(
                    InsetsListener(this)
                )
            }
        }
    }

    /**
     * Puts the screen name under twtrname and replaces whatever fragment is in social_container,
     * with a fade and no back-stack entry. social_container must exist in the current view
     * hierarchy when the transaction runs, or FragmentManager throws because it finds no view for
     * that id.
     */
    override fun onTwitterSelected(screenName: String) {
        val bundle: Bundle = Bundle()
        bundle.putString("twtrname", screenName)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment: Fragment = TwitterFragment()
        fragment.arguments = bundle
        transaction.replace(R.id.social_container, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    /**
     * Passes the URL and three colour resource ids under fixed keys; the same container rule as
     * onTwitterSelected applies.
     */
    override fun onWebsiteSelected(
        websiteUrl: String,
        barColorResource: Int,
        toolbarColorResource: Int,
        toolbarTintColorResource: Int
    ) {
        val bundle: Bundle = Bundle()
        bundle.putString("websiteurl", websiteUrl)

        bundle.putInt("barcolor", barColorResource)
        bundle.putInt("toolbarcolor", toolbarColorResource)
        bundle.putInt("toolbartintcolor", toolbarTintColorResource)

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment: Fragment = WebsiteFragment()
        fragment.arguments = bundle
        transaction.replace(R.id.social_container, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    /**
     * Passes the category name under ytname. Like the other two callbacks, it fades the new
     * fragment into social_container without adding a back-stack entry.
     */
    override fun onYoutubeChannelSelected(ytCategoryName: String) {
        val bundle: Bundle = Bundle()
        bundle.putString("ytname", ytCategoryName)
        val fm: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        val fragment: Fragment = YoutubeCategoryFragment()
        fragment.arguments = bundle
        transaction.replace(R.id.social_container, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    /**
     * Back is handled in a fixed order: an open drawer is closed first, then one back-stack entry
     * is popped, and only when both are absent does the two-press exit apply.
     */
    override fun onBackPressed() {
        // Finds drawer_layout again, overwriting the reference stored in onCreate.
        drawerLayout = findViewById(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            val count: Int = supportFragmentManager.backStackEntryCount
            if (count > 0) {
                supportFragmentManager.popBackStack()
            } else {
                // The first press that reaches this point only sets the flag and shows a toast. A
                // later press while the flag is still true calls super, which finishes the
                // activity.
                if (backPressedOnce) {
                    super.onBackPressed()
                } else {
                    backPressedOnce = true
                    Toast.makeText(this, "Press again to exit.", Toast.LENGTH_SHORT).show()
                    // DrawerRunnable with argument 0 is posted 2000 ms after the first press.
                    Handler().postDelayed(
                        DrawerRunnable(
                            this,
                            0
                        ), 2000
                    )
                }
            }
        }
    }

    /**
     * A fresh adapter is built from NavigationSource.items on every resume, so the drawer shows
     * that list as it stands when the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        navigationAdapter = NavigationAdapter(NavigationSource.items)
        navigationRv.setAdapter(navigationAdapter)
    }

    /**
     * Writes straight to the toolbar TextView, so it is usable only after onCreate. A null title
     * clears the text.
     */
    fun setTitleText(title: String?) {
        titleToolbar.text = title
    }

    /**
     * A View keeps only one click listener, so each call replaces the ClickHandler from the
     * previous call with one bound to the given list.
     */
    fun setTitleClickListener(nrv: RecyclerView) {
        titleToolbar.setOnClickListener(ClickHandler(nrv))
    }
}
