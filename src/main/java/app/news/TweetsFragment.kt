/*
 * Builds the news screen: it sets a theme-based title, embeds a slider fragment above a web view
 * that renders a Twitter list timeline, and may show an Amplify rating prompt tinted to the theme.
 * The THEME string read from default shared preferences drives the title, the prompt colors, the
 * timeline light/dark mode, the web view background and the menu icon tint. onCreateView must run
 * before onCreateOptionsMenu, because the menu reads sharedPreferences, which only onCreateView
 * assigns. configurePromptColors depends on promptView and basePromptViewConfig already being set,
 * so onCreateView assigns both before calling it.
 */
package app.news

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff.Mode.SRC_ATOP
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.github.stkent.amplify.prompt.BasePromptViewConfig
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView
import com.github.stkent.amplify.prompt.DefaultLayoutPromptViewConfig
import com.github.stkent.amplify.tracking.Amplify
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import com.velvovio.pmore.news.News
import com.velvovio.pmore.store.ObservableWebView
import app.click.ClickHandler

class TweetsFragment : Fragment() {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var promptView: DefaultLayoutPromptView
    lateinit var basePromptViewConfig: BasePromptViewConfig
    /**
     * Only configurePromptColors assigns this, so it stays unset when the theme matches no prompt
     * branch.
     */
    lateinit var defaultLayoutPromptViewConfig: DefaultLayoutPromptViewConfig

    class TweetsWebViewClient : WebViewClient() {
        /**
         * Returning true cancels the in-view navigation after handing http/https URLs to an
         * external ACTION_VIEW activity; other schemes return false and the WebView loads them
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when {
                url.startsWith("http://") || url.startsWith("https://") -> {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.view_tweets, container, false)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val theme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        val title: String
        // Every listed theme maps to "NEWS" and anything else, including a null preference, falls
        // to else; for example "BNE_THEME" yields lowercase "news".
        title = when (theme) {
            "RIOT_THEME" -> "NEWS"
            "PARAMORE_THEME" -> "NEWS"
            "THEFINALRIOT_THEME" -> "NEWS"
            "AFTERLAUGHTER_THEME" -> "NEWS"
            else -> "news"
        }

        // Show title in the `toolbar`
        (activity as MainActivity).setTitleText(title)

        (activity as MainActivity).titleToolbar.setOnClickListener(ClickHandler(view.findViewById<ScrollView>(R.id.news_tweets_scrollview)))
        setHasOptionsMenu(true)

        // Each view creation replaces whatever fragment is in news_top_frag with a fresh slider.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.news_top_frag, NewsSliderFragment())
        fragmentTransaction.commit()


        // The prompt is built only on a first creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            promptView = view.findViewById(R.id.prompt_view)
            // Positional strings for the three prompt stages (the opening question, the rate
            // follow-up, the feedback follow-up) and the closing thanks; the nulls are fields left
            // unset.
            basePromptViewConfig = BasePromptViewConfig(
                "Do you love P-MORE?",
                null,
                "I love it!",
                "Nah",
                "Awesome! Would you like to rate it?",
                "It helps a lot :)",
                "Sure!",
                "Not right now",
                ":( Would you like to send feedback?",
                null,
                "Sure!",
                "Not right now",
                "Thank you! You rock!!!!",
                null,
                null
            )

            // Change the dialog style based on the theme
            when (theme) {
                "RIOT_THEME" -> {
                    // Themes not listed here skip configurePromptColors, so no prompt is offered
                    // for them.
                    configurePromptColors(R.color.Riot_Toolbar, R.color.Riot_Toolbar_TextColor)
                }
                "BNE_THEME" -> {
                    configurePromptColors(R.color.Brand_New_Eyes_Toolbar, R.color.Brand_New_Eyes_Toolbar_TextColor)
                }
                "PARAMORE_THEME" -> {
                    configurePromptColors(R.color.Paramore_Toolbar, R.color.Paramore_Toolbar_TextColor)
                }
                "AWKIF_THEME" -> {
                    configurePromptColors(R.color.All_We_Know_Is_Falling_Toolbar, R.color.All_We_Know_Is_Falling_Toolbar_TextColor)
                }
                "THEFINALRIOT_THEME" -> {
                    configurePromptColors(R.color.The_Final_Riot_Toolbar, R.color.The_Final_Riot_Toolbar_TextColor)
                }
                "SINGLESCLUB_THEME" -> {
                    configurePromptColors(R.color.Singles_Club_Toolbar, R.color.Singles_Club_Toolbar_TextColor)
                }
                "AFTERLAUGHTER_THEME" -> {
                    configurePromptColors(R.color.After_Laughter_Toolbar, R.color.After_Laughter_Toolbar_TextColor)
                }
            }
        }

        // Clearing the container background lets the themed window background show through.
        view.findViewById<LinearLayout>(R.id.news_tweets_content_id).setBackgroundColor(Color.TRANSPARENT)

        view.findViewById<ObservableWebView>(R.id.twitter_list_webview).webChromeClient = WebChromeClient()

        // Disable openning link in the same webview
        view.findViewById<ObservableWebView>(R.id.twitter_list_webview).webViewClient = TweetsWebViewClient()

        // Example: "BNE_THEME" gives the "light" timeline, while "PARAMORE_THEME" or any unlisted
        // theme gives "dark".
        val isThemeLight = theme == "RIOT_THEME" || theme == "BNE_THEME" || theme == "AFTERLAUGHTER_THEME"
        val twitterTheme = if (isThemeLight) "light" else "dark"

        // Load Tweets List
        view.findViewById<ObservableWebView>(R.id.twitter_list_webview).setBackgroundColor(
            if (theme == "RIOT_THEME") Color.WHITE else Color.TRANSPARENT
        )
        // The page is an anchor plus the widgets script, which turns the anchor into the embedded
        // list timeline. The data-theme attribute carries the light/dark choice, and data-chrome
        // hides the widget's header, footer, borders and scrollbar. The base URL sets the origin
        // that relative URLs in this page resolve against.
        view.findViewById<ObservableWebView>(R.id.twitter_list_webview).loadDataWithBaseURL(
            "https://twitter.com", "<a class=\"twitter-timeline\" data-theme=\"${twitterTheme}\" " +
                    "data-chrome=\"transparent nofooter noborders noheader noscrollbar\"\n" +
                    " data-lang=\"en\" data-dnt=\"true\" " +
                    "href=\"https://twitter.com/example_user/lists/paramore-fanbases\"></a> " +
                    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script> ", "text/html", "utf-8", ""
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both arguments are color resource IDs, resolved through requireContext(), so this must run
     * while the fragment is attached.
     */
    fun configurePromptColors(backgroundColor: Int, textColor: Int) {
        // Thirteen positional values: the background color goes in the second, sixth and ninth
        // slots, the text color in the other color slots, and the last three are null.
        defaultLayoutPromptViewConfig = DefaultLayoutPromptViewConfig(
            getColor(
                requireContext(),
                textColor
            ),
            getColor(
                requireContext(),
                backgroundColor
            ),
            getColor(
                requireContext(),
                textColor
            ),
            getColor(
                requireContext(),
                textColor
            ),
            getColor(
                requireContext(),
                textColor
            ),
            getColor(
                requireContext(),
                backgroundColor
            ),
            getColor(
                requireContext(),
                textColor
            ),
            getColor(requireContext(), textColor), getColor(requireContext(), backgroundColor), getColor(requireContext(), textColor),
            null, null, null
        )

        // The base texts are applied before the colors, which matches the order in which the two
        // configs were assigned.
        promptView.apply {
            applyBaseConfig(basePromptViewConfig)
            applyConfig(defaultLayoutPromptViewConfig)
        }

        // The shared Amplify instance decides whether the prompt is actually displayed now.
        Amplify.getSharedInstance().promptIfReady(promptView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    // Inflate the menu with our menu layout
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.newstweets_menu, menu)

        val theme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        // This assumes the inflated menu has at least one item; a missing icon is tolerated
        // through the safe calls.
        val toolbar = menu.getItem(0).icon
        // Mutating first gives this icon its own drawable state, so the color filter does not tint
        // other users of the same resource.
        toolbar?.mutate()
        // The icon is tinted with the theme's toolbar text color; an unlisted or null theme leaves
        // it untinted.
        when (theme) {
            "RIOT_THEME" -> toolbar?.setColorFilter(getColor(requireContext(), R.color.Riot_Toolbar_TextColor), SRC_ATOP)
            "BNE_THEME" -> toolbar?.setColorFilter(getColor(
                requireContext(), R.color.Brand_New_Eyes_Toolbar_TextColor), SRC_ATOP)
            "PARAMORE_THEME" -> toolbar?.setColorFilter(getColor(
                requireContext(), R.color.Paramore_Toolbar_TextColor), SRC_ATOP)
            "AWKIF_THEME" -> toolbar?.setColorFilter(getColor(
                requireContext(), R.color.All_We_Know_Is_Falling_Toolbar_TextColor), SRC_ATOP)
            "THEFINALRIOT_THEME" -> toolbar?.setColorFilter(getColor(
                requireContext(), R.color.The_Final_Riot_Toolbar_TextColor), SRC_ATOP)
            "SINGLESCLUB_THEME" -> toolbar?.setColorFilter(getColor(
                requireContext(), R.color.Singles_Club_Toolbar_TextColor), SRC_ATOP)
            "AFTERLAUGHTER_THEME" -> toolbar?.setColorFilter(getColor(
                requireContext(), R.color.After_Laughter_Toolbar_TextColor), SRC_ATOP)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Any allnews selection starts the News activity; every other item falls through
            // untouched.
            R.id.allnews -> {
                startActivity(Intent(activity, News::class.java))
            }
        }
        // This returns false even after launching News, so other handlers may also receive the
        // selection.
        return false
    }
}
