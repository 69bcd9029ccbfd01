package youtube

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import app.click.ClickHandler
import com.velvovio.pmore.R
import com.velvovio.pmore.menu.MainActivity
import app.data.TaskCallback
import e0.a_2
import app.json.FileEntryAdapter
import r2.j_2
import r2.l_2
import app.ui.SelectionListener

class YoutubePlaylistFragment : o_2() {

    lateinit var communicator: SelectionListener
    lateinit var adapter: YoutubeAdapter
    lateinit var youtubeJSONList: List<YoutubeSection>
    lateinit var recyclerView: RecyclerView
    private lateinit var dividerItemDecoration: m_2
    var playlistName: String? = ""

    override fun E(savedInstanceState: Bundle?) {
        super.E(savedInstanceState)
        communicator = i() as SelectionListener
        // If playlistName is null, the concatenation below writes the text "null" into the
        // playlistId parameter.
        playlistName = Y().getString("ytplaylistname")
        // maxResults=50 is the largest page the API returns, and no pageToken is sent, so a
        // playlist with more than 50 items yields only its first 50.
        val baseurl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId="+playlistName+"&key=YOUR_API_KEY"
        val volleyQueue = l_2.a(i())

        val stringRequestPlaylist = j_2(
            0,
            baseurl,
            TaskCallback(this),
            FileEntryAdapter.ALT_INSTANCE
        )

        volleyQueue.a(stringRequestPlaylist)
    }

    override fun G(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.youtube, container, false)
        recyclerView = (rootView.findViewById(R.id.youtuberv))
        val layoutManager = LinearLayoutManager(i())
        recyclerView.layoutManager = layoutManager
        // This holds only while adapter changes never alter the list's own size, because
        // RecyclerView then skips re-measuring itself.
        recyclerView.setHasFixedSize(true)
        dividerItemDecoration = m_2(
            recyclerView.context,
            layoutManager.p
        )
        // The !! throws NullPointerException if the divider drawable lookup returns null.
        dividerItemDecoration.a = a_2.b_2.b((i() as MainActivity), R.drawable.line_divider)!!
        recyclerView.g(dividerItemDecoration)
        recyclerView.C.add(RecyclerClickListener((i() as MainActivity),object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                youtubeJSONList[defaultValue].items
            }
        }))
        rootView.findViewById<ImageButton>(R.id.ytbackbtn).setOnClickListener(ClickHandler(this))
        return rootView
    }

    override fun I() {
        Q = true
    }

    // Passes single taps on a list row to the listener
    class RecyclerClickListener(context: Context, val listener: OnItemClickListener?) :
        androidx.recyclerview.widget.RecyclerView.p_2 {
        val gestureDetector: GestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Only this callback returns true, so gestureDetector.onTouchEvent reports
                    // true just for the lift that ends a single tap.
                    return true
                }
            })

        override fun b(view: RecyclerView?, e: MotionEvent) {}
        override fun c(disallowIntercept: Boolean) {}
        override fun a(view: RecyclerView, e: MotionEvent): Boolean {
            val child: View? = view.C(e.x,e.y)
            // The order matters: when no row lies under the touch or listener is null, the event
            // never reaches gestureDetector.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener!!.onItemClick(child, view.K(child))
            }
            return false
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    companion object {
        const val defaultValue = 0
    }
}
