/*
 * Shows a two-column grid of a channel's playlists and opens the tapped playlist's videos.
 * onCreate builds a playlists request from string resources and the "ytname" argument, then queues
 * it with Volley, passing TaskCallback and ThreadInfoAdapter.ALT_INSTANCE as the response and
 * error listeners. onCreateView then inflates the grid and installs the tap listener. A tap reads
 * categories[0].items at the tapped position, so categories must be assigned before the first tap
 * or the lateinit read throws.
 */
package youtube

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import app.data.TaskCallback
import app.json.ThreadInfoAdapter
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import app.ui.SelectionListener

class YoutubeCategoryFragment : Fragment() {

    /**
     * Unchecked cast in onCreate: a host activity that does not implement SelectionListener throws
     * ClassCastException.
     */
    lateinit var communicator: SelectionListener
    lateinit var categoryAdapter: YoutubeCategoryAdapter
    /**
     * This file never assigns it; the tap handler only reads element 0 through defaultValue.
     */
    lateinit var categories: List<YoutubeCategory>
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        communicator = requireActivity() as SelectionListener

        // Asks for up to 50 playlists in one call, with no page token, so any beyond 50 are not
        // fetched. The channel id falls back to the youtube_channel_id resource when the "ytname"
        // key is absent.
        val YOUTUBE_DATA_CATEGORY_API_URL = getString(R.string.youtube_base_url) + "playlists?part=snippet,contentDetails&maxResults=50&channelId=" + requireArguments().getString("ytname", getString(R.string.youtube_channel_id)) + "&key=" + getString(R.string.youtube_api_key)
        // A new queue is created each time onCreate runs.
        val volleyQueue = Volley.newRequestQueue(requireActivity())

        val stringRequestCategory = StringRequest(
            Request.Method.GET,
            YOUTUBE_DATA_CATEGORY_API_URL,
            TaskCallback(this),
            ThreadInfoAdapter.ALT_INSTANCE
        )

        volleyQueue.add(stringRequestCategory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(
                R.layout.youtube_categories,
                container, false
            )
        recyclerView = (rootView.findViewById(R.id.youtubecategrv))
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        recyclerView.addOnItemTouchListener(RecyclerClickListener((requireActivity() as MainActivity),object : OnCategoryClickListener {
            override fun onCategoryClick(view: View, position: Int) {
                // A tap on a playlist lists its videos in the social screen's container.
                val bundle = Bundle()
                // Example: tapping the third cell gives position 2, so the id of
                // categories[0].items[2] becomes the "ytplaylistname" argument that
                // YoutubePlaylistFragment reads.
                bundle.putString("ytplaylistname", categories[defaultValue].items[position].id)
                val fragment = YoutubePlaylistFragment()
                fragment.arguments = bundle
                // No back-stack entry is recorded for this replacement.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.social_container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }
        }))


        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Passes single taps on a grid cell to the listener
    class RecyclerClickListener(context: Context, val listener: OnCategoryClickListener?) :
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
         * Returns false so the RecyclerView still scrolls and its children get every event. The
         * listener runs only for a touch over a child that the detector reports true for, which
         * onSingleTapUp makes happen on the lift that ends a tap.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            val child: View? = view.findChildViewUnder(e.x,e.y)
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onCategoryClick(child, view.getChildAdapterPosition(child))
            }
            return false
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(view: View, position: Int)
    }

    companion object {
        /**
         * Index of the only outer list entry the tap handler reads.
         */
        const val defaultValue = 0
    }
}
