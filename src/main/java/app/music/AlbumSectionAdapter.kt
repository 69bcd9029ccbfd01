/*
 * Builds one section of the music list: a header showing the section name, then one content row
 * for each entry of itemsTypes. Each row holds a type label above a horizontal list of albums.
 * itemsTypes and itemsList are parallel, so row i shows itemsTypes[i] with itemsList[i], and the
 * two lists must have the same length. Colors come from ThemeManager at bind time.
 */
package app.music

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AdapterConfig
import app.recycler.SectionAdapter
import app.ui.SpacingItemDecoration
import app.ui.ThemeManager
import com.velvovio.pmore.R

class AlbumSectionAdapter(context: Context, val sectionName: String, val itemsTypes: ArrayList<String>,
val itemsList: ArrayList<ArrayList<AlbumsModel>>) : SectionAdapter(buildConfig()){

    companion object {
        /**
         * Kept in the companion because the config is passed to the superclass constructor, before
         * any instance member exists.
         */
        private fun buildConfig(): AdapterConfig {
            return AdapterConfig.ConfigBuilder().apply {
                itemResourceId = R.layout.row_music
                headerResourceId = R.layout.section_music
            }.build()
        }
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var horizontalRecycler: RecyclerView? = null
        /**
         * Created once per holder and reused, so each bind only swaps in new albums.
         */
        val horizontalAdapter: HorizontalMusicAdapter

        init {

            val context: Context = view.context

            horizontalRecycler = view.findViewById<View>(R.id.horizontal_rv) as RecyclerView
            horizontalRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            horizontalRecycler?.addItemDecoration(SpacingItemDecoration(8, 0))
            horizontalAdapter = HorizontalMusicAdapter(context)

            horizontalRecycler?.adapter = horizontalAdapter
        }
    }

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return SectionViewHolder(view)
    }

    override fun getContentCount(): Int {
        return itemsTypes.size
    }

    override fun createItemViewHolder(view: View): RecyclerView.ViewHolder {
        return AlbumViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlbumViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.vertical_album_type).text = itemsTypes[position]
        viewHolder.itemView.findViewById<TextView>(R.id.vertical_album_type).setTextColor(ThemeManager.primaryColor)
        // notifyDataSetChanged is needed because replacing the list alone does not redraw the
        // nested rows.
        viewHolder.horizontalAdapter.albums = itemsList[position]
        viewHolder.horizontalAdapter.notifyDataSetChanged()
    }

    /**
     * Casts to SectionViewHolder, so only header holders may reach this method. A section name of
     * "0" shows as "-", while "2017" shows as is.
     */
    override fun onHolderRecycled(holder: RecyclerView.ViewHolder?) {
        val itemHolder = holder as SectionViewHolder
        itemHolder.itemView.findViewById<AppCompatTextView>(R.id.music_vertical_year).setBackgroundColor(ThemeManager.navigationColor)
        itemHolder.itemView.findViewById<AppCompatTextView>(R.id.music_vertical_year).setTextColor(ThemeManager.primaryColor)
        itemHolder.itemView.findViewById<AppCompatTextView>(R.id.music_vertical_year).text = if(sectionName == "0") "-" else sectionName
    }
}
