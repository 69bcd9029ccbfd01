package youtube

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.o_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import app.data.TaskCallback
import app.json.ThreadInfoAdapter
import r2.j_2
import r2.l_2
import app.ui.SelectionListener

class YoutubeCategoryFragment : o_2() {

    lateinit var communicator: SelectionListener
    lateinit var adapter: YoutubeCategoryAdapter
    lateinit var youtubeCategJSONList: List<YoutubeCategory>
    lateinit var recyclerView: RecyclerView

    override fun E(savedInstanceState: Bundle?) {
        super.E(savedInstanceState)

        communicator = i() as SelectionListener

        // This lists the channel's playlists, at most 50 per response. No pageToken is sent, so a
        // channel with more playlists shows only the first 50.
        val YOUTUBE_DATA_CATEGORY_API_URL = "https://www.googleapis.com/youtube/v3/playlists?part=snippet,contentDetails&maxResults=50&channelId=YOUR_CHANNEL_ID&key=YOUR_API_KEY"
        val volleyQueue = l_2.a(i())

        val stringRequestCategory = j_2(
            0,
            YOUTUBE_DATA_CATEGORY_API_URL,
            TaskCallback(this),
            ThreadInfoAdapter.ALT_INSTANCE
        )

        volleyQueue.a(stringRequestCategory)
    }

    override fun G(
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
        // With two columns, adapter position n sits in row n / 2, column n % 2, so position 5 is
        // row 2, column 1.
        recyclerView.layoutManager = GridLayoutManager(i(), 2)
        recyclerView.C.add(RecyclerClickListener((i() as MainActivity),object : OnCategoryClickListener {
            override fun onCategoryClick(view: View, position: Int) {
                youtubeCategJSONList[defaultValue].items
            }
        }))


        return rootView
    }

    override fun I() {
        Q = true
    }

    // Passes single taps on a grid cell to the listener
    class RecyclerClickListener(context: Context, val listener: OnCategoryClickListener?) :
        androidx.recyclerview.widget.RecyclerView.p_2 {
        val gestureDetector: GestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Other callbacks keep the default false, so onTouchEvent returns true only
                    // when a single tap is lifted.
                    return true
                }
            })

        override fun b(view: RecyclerView?, e: MotionEvent) {}
        override fun c(disallowIntercept: Boolean) {}
        override fun a(view: RecyclerView, e: MotionEvent): Boolean {
            val child: View? = view.C(e.x,e.y)
            // When no cell lies under the touch, the event is never passed to gestureDetector, so
            // touches outside every cell are ignored.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener!!.onCategoryClick(child, view.K(child))
            }
            return false
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(view: View, position: Int)
    }

    companion object {
        const val defaultValue = 0
    }
}
