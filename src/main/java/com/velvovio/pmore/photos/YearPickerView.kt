/*
 * Runs a full-screen year picker whose panel slides up from below the screen, letting the user
 * spin a wheel over a fixed list of years. onCreate parks the panel one display-height down,
 * themes the views, seeds the wheel from the saved index in default shared preferences and wires
 * the buttons and backdrop. onWindowFocusChanged slides the panel up, and onBackPressed slides it
 * back down. The wheel listener keeps selectedYear and selectedIndex current for the click
 * listeners, which get this activity.
 */
package com.velvovio.pmore.photos

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.preference.PreferenceManager
import base.BaseActivity
import com.velvovio.pmore.R
import app.photos.YearPickerAnimatorListener
import photos.YearPickerClickListener
import app.ui.ThemeManager
import app.ui.WindowInsetsPaddingListener

class YearPickerView : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var lastIndex = DEFAULT_INDEX
    var defaultYear = "All"
    var selectedYear = "All"
    var selectedIndex = 0
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Twenty entries; position 0 is "All", the rest run from newest year down to the catch-all
     * last entry.
     */
    private val years = arrayListOf("All", "2021", "2020", "2019", "2018", "2017", "2016", "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "<2004")

    /**
     * Super is not called, so back press does not finish the activity by itself; it only starts
     * the 600 ms slide down by the display height, with YearPickerAnimatorListener attached.
     */
    override fun onBackPressed() {
        val viewToTranslate = findViewById<LinearLayout>(R.id.pickerviewbg)
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y
        val objectAnimator = ObjectAnimator.ofFloat(viewToTranslate, "translationY", height.toFloat())
        objectAnimator.duration = 600
        objectAnimator.addListener(YearPickerAnimatorListener(this))
        objectAnimator.start()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.year_picker_view)

        val sdk = Build.VERSION.SDK_INT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        if (sdk >= Build.VERSION_CODES.M) {
            when (ThemeManager.isLightNavigationBar) {
                true -> {
                    // Plain assignment replaces every flag, so the stable-layout flag set just
                    // above is dropped whenever the navigation bar is light.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                false -> {}
            }
            window.statusBarColor = Color.TRANSPARENT
            // Clearing the translucent flag is what lets the transparent statusBarColor take
            // effect.
            this.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        }

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y

        // Setting y stores height minus the panel's layout top as translationY, so animating
        // translationY to 0 later returns it to its laid-out place.
        findViewById<LinearLayout>(R.id.pickerviewbg).y = height.toFloat()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        //region <<Add Theme>>
        findViewById<LinearLayout>(R.id.pickerviewbg).setBackgroundColor(ThemeManager.navigationColor)
        findViewById<RelativeLayout>(R.id.pvbar).setBackgroundColor(ThemeManager.drawerBackgroundColor)
        // An empty listener makes the bar clickable, so taps on it are consumed there instead of
        // reaching views behind it.
        findViewById<RelativeLayout>(R.id.pvbar).setOnClickListener { }

        //endregion

        //region <Year Picker view>

        val yearPickerView = findViewById<WheelView>(R.id.yearpickerview)
        yearPickerView.setOffset(1)
        // The saved index is lowered by one before it reaches the wheel, e.g. a saved 3 selects 2;
        // the missing-key default 0 gives -1.
        yearPickerView.setSelection(sharedPreferences.getInt("photosoptionsyearindex", DEFAULT_INDEX) - 1)
        yearPickerView.setItems(years)
        yearPickerView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            // Only records the choice; nothing is saved until a button listener reads these
            // fields.
            override fun onSelected(selectedIndex: Int, item: String) {
                selectedYear = item
                this@YearPickerView.selectedIndex = selectedIndex
            }
        })

        findViewById<Button>(R.id.pvcancelbtn).setTextColor(ThemeManager.primaryColor)
        findViewById<Button>(R.id.pvcancelbtn)
                .setOnClickListener(YearPickerClickListener(this, 0))
        findViewById<Button>(R.id.pvdonebtn).setTextColor(ThemeManager.primaryColor)
        findViewById<Button>(R.id.pvdonebtn)
                .setOnClickListener(YearPickerClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.pvtransparentbg)
                .setOnClickListener(YearPickerClickListener(this, 2))

        //endregion

        // region <<Edge-To-Edge for newer Android>>
        when {
            sdk >= Build.VERSION_CODES.P -> {
                window.run {
                    // Local helper so the light-bar flag can be multiplied in: true keeps
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false turns it into 0.
                    fun Boolean.toInt() = if (this) 1 else 0
                    val root = findViewById<RelativeLayout>(R.id.pvtransparentbg)
                    val wheelView = findViewById<WheelView>(R.id.yearpickerview)
                    val isLightNavigationBar = ThemeManager.isLightNavigationBar

                    // The branch runs only when the secure setting reads 2; an absent setting
                    // counts as 0 and skips it.
                    val isGestureNavigationMode = Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2
                    if (isGestureNavigationMode) {
                        navigationBarColor = Color.TRANSPARENT
                        decorView.systemUiVisibility = (isLightNavigationBar.toInt() * View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // The insets listener is given both the root and the wheel so it can pad
                        // them for the hidden navigation area.
                        root.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener(root, wheelView))
                    }
                }
            }
            else -> window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        //endregion
    }

    /**
     * Runs on every focus change, gained or lost, and each time animates the panel to translationY
     * 0.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val viewToTranslate = findViewById<LinearLayout>(R.id.pickerviewbg)
        val objectAnimator = ObjectAnimator.ofFloat(viewToTranslate, "translationY", 0f)
        objectAnimator.duration = 600
        objectAnimator.start()
    }

    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // Reassigning attributes is needed for the window to pick up the changed flags.
        win.attributes = winParams
    }

}
