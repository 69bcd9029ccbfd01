/*
 * Builds the awards screen: it inflates the layout, sets the host activity's title, and fills a
 * vertical RecyclerView with rows parsed from a bundled JSON resource. The rows are parsed anew on
 * every onCreateView, on the thread that creates the view, and passed to the adapter as Gson
 * returns them.
 */
package app.awards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ThemeManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import java.io.InputStreamReader

/**
 * Awards screen: the rows shipped in res/raw/shows_awards.json, listed through AwardsAdapter. Each
 * row is a list of strings in the form AwardsAdapter reads: a year, a category, or an award card
 * (title, nominee, award, result, image URL, where an empty URL means no image).
 */
class AwardsTabsFragment : Fragment() {

    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.shows_awards_fragment, container, false)
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        val activity = requireActivity() as MainActivity
        // Upper case for light status bar themes and lower case otherwise, as the other titles.
        activity.setTitleText(if (ThemeManager.isLightStatusBar) "AWARDS" else "awards")

        recyclerView = view.findViewById(R.id.shows_awards_rv)
        activity.setTitleClickListener(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = AwardsAdapter(readAwards())
        return view
    }

    /**
     * Reads the award rows from the raw resource.
     */
    fun readAwards(): java.util.ArrayList<java.util.ArrayList<String>> {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson
        // builds lists of string lists instead of guessing the element types.
        val type = object : TypeToken<java.util.ArrayList<java.util.ArrayList<String>>>() {}.type
        // use closes the reader, and through it the resource stream, even when parsing throws.
        return InputStreamReader(resources.openRawResource(R.raw.shows_awards), "UTF-8").use { reader ->
            Gson().fromJson(reader, type)
        }
    }
}
