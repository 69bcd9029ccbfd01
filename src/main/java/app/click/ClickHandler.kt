/*
 * Routes a click to one of ten actions fixed when the listener is built. Each constructor stores
 * its argument as target and sets kind, and onClick switches on kind and casts target back to that
 * type. The actions scroll a view to its top, open the Producers screen with list extras, close a
 * screen, animate a card, open a show chosen by the clicked row's tag, or pass a fixed channel id
 * to the playlist fragment's listener.
 */
package app.click

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.photos.PhotosFragment
import app.shows.ShowsAdapter
import com.velvovio.pmore.R
import com.velvovio.pmore.music.Album
import com.velvovio.pmore.music.SongActivity
import com.velvovio.pmore.music.producers.Producers
import com.velvovio.pmore.news.News
import com.velvovio.pmore.social.DoubleTapSocial
import youtube.YoutubePlaylistFragment

class ClickHandler : View.OnClickListener {
    /**
     * Kind values: 0 ScrollView, 1 RecyclerView, 2 Album, 3 SongActivity, 4 Producers, 5 News, 6
     * PhotosFragment, 7 ShowsAdapter, 8 DoubleTapSocial, 9 YoutubePlaylistFragment. Each branch
     * casts with as, so a kind paired with the wrong target throws ClassCastException.
     */
    val kind: Int
    /**
     * Held as Any so that one field serves every constructor, and onClick recovers the concrete
     * type from kind.
     */
    val target: Any

    constructor(scrollView:ScrollView)
    {
        this.kind = 0
        this.target = scrollView
    }

    constructor(recyclerView: RecyclerView)
    {
        this.kind = 1
        this.target = recyclerView
    }

    constructor(album: com.velvovio.pmore.music.Album)
    {
        this.kind = 2
        this.target = album
    }

    constructor(songActivity: SongActivity)
    {
        this.kind = 3
        this.target = songActivity
    }

    constructor(producers: Producers)
    {
        this.kind = 4
        this.target = producers
    }

    constructor(news: News)
    {
        this.kind = 5
        this.target = news
    }

    constructor(doubleTapSocial: DoubleTapSocial)
    {
        this.kind = 8
        this.target = doubleTapSocial
    }
    constructor(photosFragment: PhotosFragment)
    {
        this.kind = 6
        this.target = photosFragment
    }

    constructor(playlistFragment: YoutubePlaylistFragment)
    {
        this.kind = 9
        this.target = playlistFragment
    }

    // Set on each shows row; the row's tag is the index of its show.
    constructor(showsAdapter: ShowsAdapter)
    {
        this.kind = 7
        this.target = showsAdapter
    }

    override fun onClick(view: View?) {
        when(kind){
            // smoothScrollTo animates the move to the top, while kind 1 jumps there at once with
            // scrollToPosition(0).
            0 -> {
                val scrollView:ScrollView = this.target as ScrollView
                scrollView.smoothScrollTo(0, 0)
            }
            1 -> {
                val recyclerView:RecyclerView = this.target as RecyclerView
                recyclerView.scrollToPosition(0)
            }
            // The album serves as both the Context for the Intent and the activity that starts
            // Producers. The extras carry its colors, font and producer list under producers_*
            // keys, and kind 3 fills the same keys with a different title and list.
            2 -> {
                val album:Album = this.target as Album
                val intent = Intent(album, Producers::class.java)
                val bundle = Bundle()
                bundle.putString("producers_primary_color", album.primaryColor)
                bundle.putString("producers_secondary_color", album.secondaryColor)
                bundle.putInt("producers_primary_font", album.primaryFont)
                bundle.putString("producers_title", "Producers")
                bundle.putInt("producers_primary_font_size", album.primaryFontSize)
                bundle.putString("producers_text_color", album.textColor)
                bundle.putParcelableArrayList("producers_arraylist", album.producers)
                intent.putExtras(bundle)
                // The no-animation flag, together with overridePendingTransition(0,0) after the
                // start, opens the screen without a transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // Request code 0 is also used by kind 3, so a result handler cannot tell the two
                // launches apart by code.
                album.startActivityForResult(intent, 0)
                album.overridePendingTransition(0,0)
            }
            3 -> {
                val songActivity: SongActivity = this.target as SongActivity
                val intent = Intent(songActivity, Producers::class.java)
                val bundle = Bundle()
                bundle.putString("producers_primary_color", songActivity.primaryColor)
                bundle.putString("producers_secondary_color", songActivity.secondaryColor)
                bundle.putInt("producers_primary_font", songActivity.primaryFont)
                bundle.putString("producers_title", "Songwriters")
                bundle.putInt("producers_primary_font_size", songActivity.primaryFontSize)
                bundle.putString("producers_text_color", songActivity.textColor)
                bundle.putParcelableArrayList("producers_arraylist", songActivity.songwriters)
                Log.d("songwriters",songActivity.songwriters.toString())
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                songActivity.startActivityForResult(intent, 0)
                songActivity.overridePendingTransition(0,0)
            }
            // Runs the screen's own back handling, as the system back button would.
            4 ->
            {
                val producers: Producers = this.target as Producers
                producers.onBackPressed()
            }
            5 ->
            {
                val news:News = this.target as News
                // Looks up the list by id on every click instead of keeping a reference to it.
                news.findViewById<RecyclerView>(R.id.newsrv).scrollToPosition(0)
            }
            6 ->
            {
                val photosFragment:PhotosFragment = this.target as PhotosFragment
                // Slides the card 400 pixels up over one second. A ViewPropertyAnimator starts on
                // its own, so no start() call is needed.
                photosFragment.rootView.findViewById<CardView>(R.id.alertborderbg).animate().translationY(-400F).setDuration(1000)
            }
            7 ->{
                val showsAdapter:ShowsAdapter = this.target as ShowsAdapter
                // The clicked row's tag must be an Int index into shows. For example, tag 2 opens
                // shows[2].
                val intValue = view?.tag as Int
                showsAdapter.shows[intValue].open()
            }
            8 -> {
                val doubleTapSocial:DoubleTapSocial = this.target as DoubleTapSocial
                doubleTapSocial.finish()
            }
            else -> {
                val playlistFragment:YoutubePlaylistFragment = this.target as YoutubePlaylistFragment
                // Passes the fixed channel id to the fragment's comm listener.
                playlistFragment.comm.onYoutubeChannelSelected("UCc7_woMAIVIW2mAr1rPCsFQ")
            }
        }
    }
}
