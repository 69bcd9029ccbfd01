/*
 * Shows the music screen: a themed title and spinner, and a sectioned list that fills in the
 * background. onCreate must load the preferences before onCreateView reads them. onCreateView then
 * sets up the list and launches a coroutine that builds one AlbumSectionAdapter per year group off
 * the main thread and adds the results to the shared SectionAdapterList. onDestroyView cancels
 * that coroutine and empties viewsById.
 */
package app.music

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.recycler.SectionAdapterList
import app.ui.SelectionListener
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicFragment: Fragment() {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    val viewsById = LinkedHashMap<Int, View>()
    lateinit var sharedPreferences: SharedPreferences
    val adapter = SectionAdapterList()
    lateinit var communicator: SelectionListener
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes any views still in the container before this fragment's view goes into it.
        container?.removeAllViews()
        val currentTheme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        // A missing preference falls back to AFTERLAUGHTER_THEME and gives "MUSIC", while a theme
        // such as BNE_THEME gives "music".
        val string = if(currentTheme in listOf("RIOT_THEME","PARAMORE_THEME","THEFINALRIOT_THEME","AFTERLAUGHTER_THEME")) "MUSIC" else "music"
        (activity as MainActivity).setTitleText(string)
        // The hosting activity must be both a MainActivity and a SelectionListener, or these casts
        // throw.
        communicator = activity as SelectionListener
        val view = inflater.inflate(R.layout.fragment_music, container, false)
        (activity as MainActivity).setTitleClickListener(view.findViewById<RecyclerView>(R.id.mrv))
        val progressBarImage = view.findViewById<ProgressBar>(R.id.music_progress_bar).indeterminateDrawable
        // Unknown theme names get the After_Laughter color, the same as the default theme.
        val colorRes = when (currentTheme) {
            "RIOT_THEME" -> R.color.Riot
            "BNE_THEME" -> R.color.Brand_New_Eyes
            "PARAMORE_THEME" -> R.color.Paramore
            "AWKIF_THEME" -> R.color.All_We_Know_Is_Falling
            "THEFINALRIOT_THEME" -> R.color.The_Final_Riot
            "SINGLESCLUB_THEME" -> R.color.Singles_Club
            "AFTERLAUGHTER_THEME" -> R.color.After_Laughter
            else -> R.color.After_Laughter
        }
        val resolvedColor = ContextCompat.getColor(requireContext(),colorRes)
        // MULTIPLY tints the spinner drawable by multiplying its colors with the theme color.
        val colorFilter = PorterDuffColorFilter(resolvedColor, PorterDuff.Mode.MULTIPLY)
        progressBarImage.colorFilter = colorFilter
        view.findViewById<RecyclerView>(R.id.mrv).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.mrv).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.mrv).adapter = adapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.mrv)
        val progressBar = view.findViewById<ProgressBar>(R.id.music_progress_bar)
        // The coroutine starts on the main thread, so visibility changes and notifyDataSetChanged
        // run on the UI thread. loadAsyncAlbums moves its work to Dispatchers.Default and returns
        // here before the list is refreshed. onDestroyView cancels it.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            progressBar.visibility = View.VISIBLE
            loadAsyncAlbums()
            recyclerView.adapter?.notifyDataSetChanged()
            progressBar.visibility = View.INVISIBLE
        }
        return view
    }

    /**
     * Cancels a load still running for this view, and drops cached views so none outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        viewsById.clear()
    }

    private suspend fun loadAsyncAlbums(){
        // Taken on the main thread while the fragment is attached.
        val context = requireContext()
        val sections = withContext(Dispatchers.Default) {
            // Keeps the spinner up for at least one second. Because delay is cancellable, a cancel
            // from onDestroyView can also stop the load here.
            delay(1000)
            val albums = MusicArray().objectsArray
            val sections = ArrayList<AlbumSectionAdapter>()
            // Each year group becomes one section. Its year, as text, goes to the header, and its
            // types and albums become the parallel rows.
            for(yearGroup in albums){
                val sectionAdapter = AlbumSectionAdapter(context, yearGroup.year.toString(), yearGroup.types, yearGroup.albums)
                sections.add(sectionAdapter)
            }
            sections
        }
        // Added on the main thread, and only once: the adapter outlives the view, so a recreated
        // view keeps the sections it already holds.
        if (adapter.itemCount == 0) sections.forEach { adapter.addSection(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded here because onCreate runs before onCreateView, which reads this lateinit field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
