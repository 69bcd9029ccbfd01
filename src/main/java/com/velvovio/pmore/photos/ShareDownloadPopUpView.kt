/*
 * Shows a small pop-up card that offers to share or download a photo, and downloads the photo
 * through the system DownloadManager. onCreate reads the saved theme from default shared
 * preferences, styles the card, fades it in and attaches a ShareDownloadClickListener to the
 * background, the share row and the download row, each with its own int code. startDownload queues
 * the photo's URL as a request, hands the download id's query to a DownloadProgressRunnable on a
 * new thread, then closes the pop-up. onBackPressed fades the card out and only finishes the
 * activity when that fade ends. When the permission request with code 1 is granted,
 * onRequestPermissionsResult reads the "shareurl" intent extra and starts the download.
 */
package com.velvovio.pmore.photos

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager

import com.velvovio.pmore.R

import app.photos.DownloadProgressRunnable
import app.photos.ShareDownloadClickListener
import app.ui.ThemeManager

import java.io.File

/**
 * Activity that acts as a pop-up over the previous screen: every transition is disabled with
 * overridePendingTransition(0, 0), and its appearance and disappearance are the alpha animations
 * on the border card instead.
 */
class ShareDownloadPopUpView : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate, before the theme lookup reads it; reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    @JvmField var shareText: String = ""
    @JvmField var downloadText: String = ""

    companion object {
        /**
         * Passed as both animation resource ids to overridePendingTransition, where 0 means no
         * animation, and used as the default for the navigation_mode setting read in onCreate.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * The suppression covers the deprecated calls made in this method, such as
     * overridePendingTransition and systemUiVisibility.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {

        // super.onCreate has to run before the window, preferences and content view are touched.
        super.onCreate(savedInstanceState)

        // Turns off the system enter animation so that the 300 ms fade of the border card below is
        // the only visible transition.
        overridePendingTransition(ZERO_VALUE, ZERO_VALUE)
        // Loaded here because the theme switch below reads the "THEME" key from these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.share_download_pop_up_view)
        // Alpha is set to 0 first so the fade starts fully transparent; it then rises to 1 over
        // 300 ms, slowing toward the end because of the DecelerateInterpolator.
        findViewById<CardView>(R.id.sharedownloadbordercolor).alpha = 0f
        findViewById<CardView>(R.id.sharedownloadbordercolor).animate().alpha(1.0f)
            .setDuration(300).setInterpolator(DecelerateInterpolator()).start()
        // Taps on the background area reach the listener with code 0, which sets them apart from
        // the share row (code 1) and the download row (code 2) registered after the theme switch.
        findViewById<RelativeLayout>(R.id.sharedownloadbg).setOnClickListener(ShareDownloadClickListener(this, 0))

        // A missing key falls back to "AFTERLAUGHTER_THEME". A stored value that matches none of
        // the seven branches leaves every view as the layout defines it. Each branch does the same
        // steps: card background from the theme's toolbar color, border card, both labels and the
        // divider from the toolbar text color, one font and text size for both labels, and a tint
        // for both icons.
        when (sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")) {
            "AFTERLAUGHTER_THEME" -> {
                // Every branch keeps its font in a local of this same name; only the font resource
                // differs.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.al)
                // The inner card takes the toolbar color. The border card behind it takes the text
                // color, so the visible edge matches the labels.
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.After_Laughter_Toolbar
                    )
                )
                // This border card is also the view that fades in onCreate and fades out in
                // onBackPressed.
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.After_Laughter_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.After_Laughter_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.After_Laughter_Toolbar_TextColor
                    )
                )
                // The divider between the share and download rows uses the same text color as the
                // labels.
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.After_Laughter_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                // Set in SP units, so the 20 here scales with the user's font size setting.
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                // In this branch the icons are tinted with the theme's base color, not the toolbar
                // text color used for the labels.
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.After_Laughter
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.After_Laughter
                    )
                )
            }
            "PARAMORE_THEME" -> {
                // Same steps as the branch above, with the Paramore colors and the pmoremedium
                // font.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.pmoremedium)
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Paramore_Toolbar
                    )
                )
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Paramore_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Paramore_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Paramore_Toolbar_TextColor
                    )
                )
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Paramore_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Paramore
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Paramore
                    )
                )
            }
            "RIOT_THEME" -> {
                // Same steps again with the Riot colors and font, except for the label size and
                // icon tint noted below.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.riot)
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Riot_Toolbar
                    )
                )
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Riot_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Riot_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Riot_Toolbar_TextColor
                    )
                )
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Riot_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                // This branch alone sets the labels to 8 sp instead of 20 sp.
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    8f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    8f
                )
                // Unlike the other branches, the icons here take the toolbar text color, so icons,
                // labels, divider and border all share one color.
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Riot_Toolbar_TextColor
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Riot_Toolbar_TextColor
                    )
                )
            }
            "THEFINALRIOT_THEME" -> {
                // Same steps as the 20 sp branches, with The Final Riot colors and font.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.thefinalriot)
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.The_Final_Riot_Toolbar
                    )
                )
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.The_Final_Riot_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.The_Final_Riot_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.The_Final_Riot_Toolbar_TextColor
                    )
                )
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.The_Final_Riot_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.The_Final_Riot
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.The_Final_Riot
                    )
                )
            }
            "BNE_THEME" -> {
                // Same steps as the 20 sp branches, with the Brand New Eyes colors and the bne
                // font.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.bne)
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Brand_New_Eyes_Toolbar
                    )
                )
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Brand_New_Eyes_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Brand_New_Eyes_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Brand_New_Eyes_Toolbar_TextColor
                    )
                )
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Brand_New_Eyes_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Brand_New_Eyes
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Brand_New_Eyes
                    )
                )
            }
            "AWKIF_THEME" -> {
                // Same steps as the 20 sp branches, with the All We Know Is Falling colors and the
                // awkif font.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.awkif)
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.All_We_Know_Is_Falling_Toolbar
                    )
                )
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.All_We_Know_Is_Falling_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.All_We_Know_Is_Falling_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.All_We_Know_Is_Falling_Toolbar_TextColor
                    )
                )
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.All_We_Know_Is_Falling_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.All_We_Know_Is_Falling
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.All_We_Know_Is_Falling
                    )
                )
            }
            "SINGLESCLUB_THEME" -> {
                // Same steps as the 20 sp branches, with the Singles Club colors and the
                // timesnewroman font.
                val paramoreTypeFace = ResourcesCompat.getFont(this, R.font.timesnewroman)
                findViewById<CardView>(R.id.sharedownloadpopupview).setCardBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Singles_Club_Toolbar
                    )
                )
                findViewById<CardView>(R.id.sharedownloadbordercolor)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Singles_Club_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Singles_Club_Toolbar_TextColor
                    )
                )
                findViewById<TextView>(R.id.downloadtxt).setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.Singles_Club_Toolbar_TextColor
                    )
                )
                findViewById<FrameLayout>(R.id.sharedownloadline)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.Singles_Club_Toolbar_TextColor
                        )
                    )
                findViewById<TextView>(R.id.sharetxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.downloadtxt).typeface = paramoreTypeFace
                findViewById<TextView>(R.id.sharetxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<TextView>(R.id.downloadtxt).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20f
                )
                findViewById<ImageView>(R.id.shareimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Singles_Club
                    )
                )
                findViewById<ImageView>(R.id.downloadimg).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.Singles_Club
                    )
                )
            }
        }

        // The share row gets code 1. A new listener instance is made for each view, so each one
        // carries only its own code.
        findViewById<LinearLayout>(R.id.sharebtnlayout).setOnClickListener(
            ShareDownloadClickListener(
                this,
                1
            )
        )
        // The download row gets code 2. Its listener receives this activity, so it can reach
        // members here such as startDownload.
        findViewById<LinearLayout>(R.id.downloadbtnlayout).setOnClickListener(
            ShareDownloadClickListener(
                this,
                2
            )
        )

        // Checking the navigation mode (buttons - 0 or gestures - 2)
        if (Settings.Secure.getInt(contentResolver, "navigation_mode", ZERO_VALUE) == 2) {

            // Light or dark status bar icons, with the layout drawn behind the navigation bar
            window.decorView.systemUiVisibility =
                if (ThemeManager.isLightNavigationBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            // Let the window extend beyond the screen bounds
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            // Lay out into the display cutout on the short edges
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

    }

    /**
     * Queues a download of shareURL into the public Pictures directory and then closes the pop-up.
     * The file name is the text after the last "/". For example, "a/b/photo.jpg" gives lastIndexOf
     * 3, so the name is "photo.jpg". A URL with no "/" gives lastIndexOf -1, so the whole string
     * is the name. The same name is used as the notification title.
     */
    fun startDownload(shareURL: String) {
        // Environment.DIRECTORY_PICTURES is a directory name, not a full path, so this File's
        // toString() is just that name. That name is what the request receives as the public
        // directory type.
        val picturesDir = File(Environment.DIRECTORY_PICTURES)
        if (!picturesDir.exists()) {
            // mkdirs returns false without throwing when it cannot create the directory, so the
            // code carries on to queue the request either way.
            picturesDir.mkdirs()
        }
        //Create a DownloadManager.Request with all the information necessary to start the download
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download may use Wi-Fi or mobile data but not roaming. The description is left
        // empty, so the notification shows only the title.
        val request = DownloadManager.Request(Uri.parse(shareURL))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(shareURL.substring(shareURL.lastIndexOf("/") + 1))
            .setDescription("")
            .setDestinationInExternalPublicDir(
                picturesDir.toString(),
                shareURL.substring(shareURL.lastIndexOf("/") + 1)
            )

        // enqueue hands the request to the system service and returns its id straight away. The
        // download itself runs outside this activity.
        val downloadId = downloadManager.enqueue(request)
        // Filtering by the returned id makes the query match only this one download, even when the
        // DownloadManager holds others.
        val query = DownloadManager.Query().setFilterById(downloadId)
        // Start a thread that follows the enqueued download
        Thread(
            DownloadProgressRunnable(
                downloadManager,
                query,
                this,
                shareURL,
                picturesDir
            )
        ).start()

        // Starts the fade-out and finish right after queuing. The runnable still holds this
        // activity, the manager and the query after the pop-up closes.
        onBackPressed()

    }

    /**
     * Replaces the default back handling without calling super, so the activity finishes only when
     * the fade-out animation ends. Both the back key and startDownload close the pop-up through
     * this method.
     */
    override fun onBackPressed() {

        // Animates from 1 to 0 whatever the card's current alpha is, so a press during the opening
        // fade jumps the card to fully opaque first.
        val animator = ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.sharedownloadbordercolor),
            View.ALPHA,
            1f,
            0f
        )
        // 300 ms with a DecelerateInterpolator, the same timing as the fade-in in onCreate.
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            // Nothing needs to happen when the fade starts; only its end matters.
            override fun onAnimationStart(animator: Animator) {}

            // finish runs only after the card has become invisible, so the user never sees it
            // disappear suddenly.
            override fun onAnimationEnd(animator: Animator) {
                finish()
                // Called straight after finish so the system exit animation is replaced by none,
                // as on entry.
                overridePendingTransition(ZERO_VALUE, ZERO_VALUE)
            }

            // A cancelled fade does nothing, so the activity stays open.
            override fun onAnimationCancel(animator: Animator) {}
            // The animator has no repeat set, so this callback has no work.
            override fun onAnimationRepeat(animator: Animator) {}
        })
        // Each call starts a separate animator, and each one calls finish when it ends.
        animator.start()
    }

    /**
     * Only a result for request code 1 leads to a download. Other codes are passed to super and
     * otherwise ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Passing the result to super first keeps the normal handling that AppCompatActivity does
        // for permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults array, which happens when the request is interrupted, fails
        // isNotEmpty and skips the download. Only the first permission in the result is checked.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // The URL comes from the intent that started this activity. A missing "shareurl" extra
            // falls back to an empty string, so startDownload always gets a non-null String.
            val shareURL = intent.getStringExtra("shareurl") ?: ""
            // The download begins only after permission is granted, and startDownload then closes
            // the pop-up through onBackPressed.
            startDownload(shareURL)

        }

    }

}
