/*
 * Lists the videos of one playlist and plays the tapped video in YTFullScreen. onCreate reads the
 * playlist id from the "ytplaylistname" argument, builds a playlistItems request and queues it
 * with Volley, with TaskCallback and FileEntryAdapter.ALT_INSTANCE as the response and error
 * listeners. onCreateView inflates a vertical list with line dividers, a tap listener and a back
 * button. A tap reads items[0].items at the tapped position, so items must be assigned before the
 * first tap or the lateinit read throws.
 */
package youtube

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.click.ClickHandler
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import com.velvovio.pmore.social.youtube.YTFullScreen
import app.data.TaskCallback
import androidx.core.content.ContextCompat
import app.json.FileEntryAdapter
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import app.ui.SelectionListener

class YoutubePlaylistFragment : Fragment() {

    /**
     * Unchecked cast: a host activity that does not implement SelectionListener throws
     * ClassCastException here.
     */
    lateinit var comm: SelectionListener
    lateinit var adapter: YoutubeAdapter
    lateinit var items: List<YoutubeSection>
    lateinit var recyclerView: RecyclerView
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Starts as an empty string but takes whatever the argument holds, which is null when the key
     * is missing.
     */
    var playlistName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comm = requireActivity() as SelectionListener
        playlistName = requireArguments().getString("ytplaylistname")
        // Asks for up to 50 entries with only the snippet part; entries after the first 50 are not
        // requested.
        val baseurl = getString(R.string.youtube_base_url) + "playlistItems?part=snippet&maxResults=50&playlistId="+playlistName+"&key=" + getString(R.string.youtube_api_key)
        val volleyQueue = Volley.newRequestQueue(requireActivity())

        val stringRequestPlaylist = StringRequest(
            Request.Method.GET,
            baseurl,
            TaskCallback(this),
            FileEntryAdapter.ALT_INSTANCE
        )

        volleyQueue.add(stringRequestPlaylist)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.youtube, container, false)
        recyclerView = (rootView.findViewById(R.id.youtuberv))
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        // Declares that the list's own size does not depend on adapter contents, so content
        // changes need no relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true)
        // Takes the layout manager's orientation, vertical by default, so dividers draw between
        // rows.
        dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            layoutManager.orientation
        )
        // The !! throws NullPointerException if the line_divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable((requireActivity() as MainActivity), R.drawable.line_divider)!!)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.addOnItemTouchListener(RecyclerClickListener((requireActivity() as MainActivity),object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // A tap on a video plays it full screen.
                val intent = Intent(requireActivity(), YTFullScreen::class.java)
                // Example: tapping the first row (position 0) sends the videoId from
                // items[0].items[0].snippet.resourceId. The extra is named videourl, but it
                // carries that id.
                intent.putExtra("videourl", items[defaultValue].items[position].snippet.resourceId.videoId)
                startActivity(intent)
            }
        }))
        // The back button's click is handled by a ClickHandler built with this fragment.
        rootView.findViewById<ImageButton>(R.id.ytbackbtn).setOnClickListener(ClickHandler(this))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Passes single taps on a list row to the listener
    class RecyclerClickListener(context: Context, val listener: OnItemClickListener?) :
        androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
        val gestureDetector: GestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })

        override fun onTouchEvent(view: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        /**
         * Returning false keeps scrolling and child touches working. Only a touch over a child
         * that the detector reports as the lift of a single tap reaches the listener.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            val child: View? = view.findChildViewUnder(e.x,e.y)
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, view.getChildAdapterPosition(child))
            }
            return false
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    companion object {
        /**
         * Index of the only outer entry the tap handler reads.
         */
        const val defaultValue = 0
    }
}
