/*
 * Shows one news item on a themed detail screen. onCreate reads the THEME preference once and uses
 * it twice: first to pick a window theme before the layout is inflated, then to recolour the
 * toolbar, progress bar, text, background and status bar and to choose the typeface. The AWKIF and
 * After Laughter branches wrap their tiled background bitmaps in AwkifPatternDrawable and
 * AfterLaughterPatternDrawable. With no deep link, the content comes from intent extras and Glide
 * loads the image, hiding the progress bar when it finishes or fails. With a deep link, a
 * background Parse query for the matching visible News object hands its result to
 * ParseFetchCallback along with this activity.
 */
package com.velvovio.pmore.news

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.velvovio.pmore.R
import com.parse.ParseObject
import com.parse.ParseQuery

import app.news.PhotoViewClickListener
import app.photos.ParseFetchCallback
import app.ui.ThemeManager
import app.ui.WindowInsetsPaddingListener

import java.util.Date

/**
 * The activity does all its setup in onCreate, in a fixed order: window theme, inflation, view
 * styling, content loading, and then navigation-bar insets.
 */
class NewsDetails : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate and read only there in this file.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Stays null until a theme branch loads a font resource, so for an unrecognised theme value it
     * is never set here.
     */
    @JvmField var typeface: Typeface? =null
    /**
     * These four strings are assigned in onCreate only when there is no deep link; reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var newsTitle: String
    lateinit var newsImage: String
    lateinit var newsDate: String
    lateinit var publishDate: Date
    lateinit var newsText: String
    /**
     * Never null once onCreate has run, because a missing intent extra is stored as an empty
     * string.
     */
    lateinit var deepLink: String

    // Views found by id are cached after the first lookup.
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Found views are cached and reused; a null lookup is not cached, so it is retried on the next
     * call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    companion object {
        @JvmField
        val ZERO_VALUE = 0
    }

    /**
     * The THEME value decides both the style passed to setTheme and the runtime colours, fonts and
     * sizes, so both when blocks must list the same keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Get current theme
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // When no theme has been saved yet, After Laughter is used, so a fresh install takes the
        // last branch of both when blocks.
        val currentTheme: String? = prefs.getString("THEME", "AFTERLAUGHTER_THEME")


        // setTheme has to run before setContentView so the inflated views pick up the chosen
        // style. A null or unknown value matches no branch here or below, leaving the manifest
        // theme and the layout's own colours.
        when (currentTheme) {
            "RIOT_THEME" -> setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_RiotDrawerArrow)
            "BNE_THEME" -> setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_BNEDrawerArrow)
            "PARAMORE_THEME" -> setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_ParamoreDrawerArrow)
            "AWKIF_THEME" -> setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_AWKIFDrawerArrow)
            "THEFINALRIOT_THEME"->setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_TFRDrawerArrow)
            "SINGLESCLUB_THEME" ->setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_SinglesClubDrawerArrow)
            "AFTERLAUGHTER_THEME" ->setTheme(com.velvovio.pmore.R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow)
        }

        // Every findViewById call below depends on this layout having been inflated first.
        setContentView(R.layout.activity_news_details)

        //Setup Toolbar
        setSupportActionBar(findViewById(R.id.news_detail_toolbar) as Toolbar)

        //Get values from bundle / intent
        val newsDetailsContentLayout = findViewById<LinearLayout>(R.id.newsdetail_content_id)
        // A missing extra becomes an empty string, which sends onCreate down the intent-extras
        // path further down.
        deepLink = intent.getStringExtra("newsdeeplink") ?: ""
        // On the intent path, the Glide listener hides the bar again when the image load succeeds
        // or fails.
        findViewById<ProgressBar>(R.id.newsdetailsprogressbar).visibility = View.VISIBLE

        //Setup Theme
        when (currentTheme) {
            "RIOT_THEME" -> {
                // MULTIPLY tints the indeterminate spinner by multiplying its pixels with the
                // given colour.
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.parseColor("#FF6900"), PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundResource(R.color.Riot_Toolbar)
                // Only the Riot and After Laughter branches change text sizes, using 16/10 sp and
                // 28/25 sp for the title and body. The other themes keep the sizes set in the
                // layout.
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.parseColor("#FF6900"))
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.parseColor("#FF6900"))
                findViewById<TextView>(R.id.newsdetailtext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.WHITE)
                newsDetailsContentLayout.setBackgroundColor(Color.parseColor("#f9f9f9"))
                // The font is only stored at this point; it is applied to the title and body text
                // on the intent path.
                typeface = ResourcesCompat.getFont(baseContext, R.font.riot)
                // Window.statusBarColor exists only from Lollipop on, and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint that
                // colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(baseContext, R.color.Riot_StatusBar)
                }
            }
            "BNE_THEME" -> {
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.parseColor("#D1CFD0"), PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundResource(R.color.Brand_New_Eyes_Toolbar)
                // Setting the background first lets the block below fetch the drawable that was
                // inflated from this resource.
                newsDetailsContentLayout.setBackgroundResource(R.drawable.bne_theme_gradient_background)
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.BLACK)
                val newsDetailBackgroundDrawable = newsDetailsContentLayout.background
                // If the resource does not inflate to a BitmapDrawable, tiling is skipped and the
                // background is drawn as inflated.
                if (newsDetailBackgroundDrawable != null && newsDetailBackgroundDrawable is BitmapDrawable) {
                    // mutate() gives this view its own drawable state, so changing the tile mode
                    // does not alter other drawables loaded from the same resource.
                    newsDetailBackgroundDrawable.mutate()
                    newsDetailBackgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
                typeface = ResourcesCompat.getFont(baseContext, R.font.bne)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(baseContext, R.color.Brand_New_Eyes_StatusBar)
                }
            }
            "PARAMORE_THEME" -> {
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundColor((ContextCompat.getColor(baseContext, R.color.Paramore_Toolbar)))
                typeface = ResourcesCompat.getFont(baseContext, R.font.pmoremedium)
                newsDetailsContentLayout.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.Paramore_Background))
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.WHITE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // The Paramore branch uses a fixed status bar colour instead of a colour
                    // resource.
                    window.statusBarColor = Color.BLACK
                }
            }
            "AWKIF_THEME" -> {
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundResource(R.color.All_We_Know_Is_Falling_Toolbar)
                // Here the resource must inflate to a BitmapDrawable, because the cast two lines
                // below throws ClassCastException otherwise.
                newsDetailsContentLayout.setBackgroundResource(R.drawable.awkif_theme_pattern)
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.WHITE)
                val newsDetailContentLayoutBackgroundDrawable = newsDetailsContentLayout.background
                val awkifThemeBitmap = (newsDetailContentLayoutBackgroundDrawable as BitmapDrawable).bitmap
                // The bitmap is rewrapped in a drawable that reports a zero minimum size, so the
                // pattern cannot force the content layout to grow to the bitmap's dimensions.
                val awkifThemePatternDrawable = AwkifPatternDrawable(awkifThemeBitmap)
                // The tile modes are copied from the drawable inflated from the resource, so the
                // replacement tiles the same way as the original.
                awkifThemePatternDrawable.setTileModeXY(newsDetailContentLayoutBackgroundDrawable.tileModeX, newsDetailContentLayoutBackgroundDrawable.tileModeY)
                newsDetailsContentLayout.background = awkifThemePatternDrawable
                typeface = ResourcesCompat.getFont(baseContext, R.font.awkif)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(baseContext, R.color.All_We_Know_Is_Falling_StatusBar)
                }
            }
            "THEFINALRIOT_THEME" -> {
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.parseColor("#D1CFD0"), PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundColor((ContextCompat.getColor(baseContext, R.color.The_Final_Riot_Toolbar)))
                // The Final Riot and Singles Club branches both use a plain black background and
                // differ only in text, toolbar and font choices.
                newsDetailsContentLayout.setBackgroundColor(Color.BLACK)
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.parseColor("#D1CFD0"))
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.parseColor("#D1CFD0"))
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.parseColor("#D1CFD0"))
                typeface = ResourcesCompat.getFont(baseContext, R.font.thefinalriot)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(baseContext, R.color.The_Final_Riot_StatusBar)
                }
            }
            "SINGLESCLUB_THEME" -> {
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundColor(ContextCompat.getColor(baseContext, R.color.Singles_Club_Toolbar))
                newsDetailsContentLayout.setBackgroundColor(Color.BLACK)
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.WHITE)
                typeface = ResourcesCompat.getFont(baseContext, R.font.timesnewroman)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(baseContext, R.color.Singles_Club_StatusBar)
                }
            }
            "AFTERLAUGHTER_THEME" -> {
                findViewById<ProgressBar>(R.id.newsdetailsprogressbar).indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                findViewById<Toolbar>(R.id.news_detail_toolbar).setBackgroundResource(R.color.After_Laughter_Toolbar)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                findViewById<TextView>(R.id.newsdetaildate).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.newsdetailtext).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.newsdetailtext).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                findViewById<TextView>(R.id.newsdetailtoolbartitle).setTextColor(Color.BLACK)
                // The After Laughter branch follows the same steps as AWKIF: inflate the pattern,
                // take its bitmap, and swap in a zero-minimum-size wrapper with the same tile
                // modes.
                newsDetailsContentLayout.setBackgroundResource(R.drawable.afla_theme_pattern)
                val newsDetailContentLayoutBackgroundDrawable = newsDetailsContentLayout.background
                val afterLaughterBitmap = (newsDetailContentLayoutBackgroundDrawable as BitmapDrawable).bitmap
                val afterLaughterPatternDrawable = AfterLaughterPatternDrawable(afterLaughterBitmap)
                afterLaughterPatternDrawable.setTileModeXY(newsDetailContentLayoutBackgroundDrawable.tileModeX, newsDetailContentLayoutBackgroundDrawable.tileModeY)

                // Replacing the background drops the drawable inflated from the resource, and only
                // the wrapper stays attached to the layout.
                newsDetailsContentLayout.background = afterLaughterPatternDrawable
                typeface = ResourcesCompat.getFont(baseContext, R.font.al)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(baseContext, R.color.After_Laughter_StatusBar)
                }
            }
        }

        //Without a deeplink the details come with the intent, otherwise they are fetched from Parse
        if (deepLink == "") {
            // Each missing extra falls back to an empty string, so the TextViews show empty text
            // instead of failing.
            newsImage = intent.getStringExtra("newsdetailimg") ?: ""
            newsDate = intent.getStringExtra("newsdetaildate") ?: ""
            newsText = intent.getStringExtra("newsdetailtext") ?: ""
            newsTitle = intent.getStringExtra("newsdetailtoolbartitle") ?: ""

            val options = RequestOptions()
            // The image is center-cropped, requested at high priority, decoded as ARGB_8888, and
            // its source data is cached on disk.
            options.centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.DATA).format(DecodeFormat.PREFER_ARGB_8888)
            Glide.with(this).load(newsImage).listener(object : RequestListener<Drawable> {
                // Returning false from either callback lets Glide go on to update the ImageView
                // target as usual. The listener only hides the progress bar.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    findViewById<ProgressBar>(R.id.newsdetailsprogressbar).visibility = View.GONE
                    return false
                }

                // Hiding the bar on failure as well keeps the spinner from running forever when
                // the URL is empty or cannot be loaded.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    findViewById<ProgressBar>(R.id.newsdetailsprogressbar).visibility = View.GONE
                    return false
                }
            }).apply(options)
                .into(findViewById<ImageView>(R.id.newsdetailimg))

            findViewById<TextView>(R.id.newsdetailtoolbartitle).setTypeface(typeface)
            // A marquee scrolls only when the TextView is single-line and selected, so all three
            // of these settings are needed for a long title to move.
            findViewById<TextView>(R.id.newsdetailtoolbartitle).ellipsize = TextUtils.TruncateAt.MARQUEE
            findViewById<TextView>(R.id.newsdetailtoolbartitle).isSingleLine = true
            findViewById<TextView>(R.id.newsdetailtoolbartitle).isSelected = true
            // Clearing the activity title keeps the action bar from showing its own title next to
            // the custom toolbar TextView.
            title = null
            findViewById<ImageView>(R.id.newsdetailimg).setOnClickListener(PhotoViewClickListener(this, 0))
            // These three TextViews get their text only on this branch. On the deep-link branch
            // they keep the layout's contents unless the callback fills them.
            findViewById<TextView>(R.id.newsdetaildate).text = newsDate
            findViewById<TextView>(R.id.newsdetailtext).text = newsText
            findViewById<TextView>(R.id.newsdetailtoolbartitle).text = newsTitle
            findViewById<TextView>(R.id.newsdetailtoolbartitle).setTypeface(typeface)
            findViewById<TextView>(R.id.newsdetailtext).setTypeface(typeface)
        } else {
            // The query matches News objects by DeepLink and Visible, reads the network first with
            // the local cache as a fallback, and runs without blocking the main thread.
            val query = ParseQuery.getQuery<ParseObject>("News")
            query.limit = 5
            query.whereEqualTo("DeepLink", deepLink)
            query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE
            query.whereEqualTo("Visible", true)
            // This activity is handed to the callback, so the fetched object can be applied to
            // this screen after onCreate has returned.
            query.getFirstInBackground(ParseFetchCallback(this))
        }

        // The link colour comes from ThemeManager for both content paths, whichever theme branch
        // ran above.
        findViewById<TextView>(R.id.newsdetailtext).setLinkTextColor(ThemeManager.scrimColor)

        //Check to add margin at bottom for navigation buttons
        val apiVersion = Build.VERSION.SDK_INT
        // The navigation-mode check and the insets setup run only on Android P and later. Older
        // versions keep the default navigation bar handling.
        if (apiVersion >= Build.VERSION_CODES.P) {
            val contentView: View = findViewById(R.id.content_activity_news_details_id)
            val appBarLayout = findViewById<AppBarLayout>(R.id.news_details_appbarlayout)
            // This looks up the same view as newsDetailsContentLayout again, using the same id.
            val newsDetailsScrollView = findViewById<LinearLayout>(R.id.newsdetail_content_id)
            val isLightNavigationBar = ThemeManager.isLightNavigationBar
            val isGestureNavigation: Boolean
            // If the navigation_mode setting is missing, it reads as 0, which is not treated as
            // gesture navigation.
            isGestureNavigation = Settings.Secure.getInt(
                contentResolver,
                "navigation_mode",
                0
            ) == 2
            // Only in gesture mode does the content draw behind the navigation bar. For that
            // reason the insets listener is attached only here, passing it the app bar and the
            // content layout.
            if (isGestureNavigation) {
                //Set the navigation bar color to transparent
                window.navigationBarColor = Color.TRANSPARENT

                //Lay out behind the navigation bar, with dark status bar icons on light themes
                window.decorView.systemUiVisibility =
                    if (isLightNavigationBar) (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) else (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

                //Adding "inset" for the bottom navigation bar
                contentView.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener(appBarLayout, newsDetailsScrollView))
            }
        }
    }
}
