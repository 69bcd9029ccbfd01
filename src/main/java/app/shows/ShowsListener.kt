/*
 * Handles both a pull-to-refresh on ShowsFragment and the Volley response to its shows request,
 * working directly on the fragment's public fields. A refresh empties the list, rebinds it and
 * starts a new request. The response is then parsed into Show objects, toggles the empty-state
 * message and binds a fresh adapter.
 */
package app.shows

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.GsonBuilder
import com.android.volley.Response
import app.ui.ThemeManager
import com.velvovio.pmore.R

class ShowsListener(private val fragment: ShowsFragment, tag: Int) : SwipeRefreshLayout.OnRefreshListener, Response.Listener<String> {

    override fun onRefresh() {
        // Connectivity is read again, as onCreate reads it, for the response to this refresh.
        fragment.updateConnected()
        // Clearing and rebinding makes the rows disappear at once. The new data arrives later in
        // onResponse, which replaces showsList with another list.
        fragment.showsList.clear()
        fragment.loadShows()
        fragment.showsAdapter = ShowsAdapter(fragment.showsList)
        fragment.recyclerView.setAdapter(fragment.showsAdapter)
        // The swipe spinner stops right away, and the progress bar that loadShows made visible
        // marks the wait instead.
        fragment.swipeRefresh.setRefreshing(false)
    }

    override fun onResponse(response: String?) {
        val gson = GsonBuilder().create()
        val token = ShowListToken()
        // The token's type tells Gson to build a list of Show objects, since the generic element
        // type is not available at runtime.
        fragment.showsList = gson.fromJson<MutableList<Show>>(response, token.type)

        // The empty-state message is shown only when a connection existed at creation or at the
        // last pull-to-refresh. Offline, the list simply stays empty.
        if (fragment.connected) {
            if (fragment.showsList.size == 0) {
                // The empty-state text follows the theme: upper case when ThemeManager reports a
                // light status bar, lower case otherwise.
                if (ThemeManager.isLightStatusBar) fragment.requireView().findViewById<TextView>(R.id.noshowstxt).setText("NO UPCOMING TOUR DATES")
                else fragment.requireView().findViewById<TextView>(R.id.noshowstxt).setText("NO UPCOMING TOUR DATES".lowercase())
                fragment.requireView().findViewById<TextView>(R.id.noshowstxt).setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<TextView>(R.id.noshowstxt).typeface = Typeface.DEFAULT_BOLD
                fragment.requireView().findViewById<TextView>(R.id.noshowstxt).textSize = 18F
                fragment.requireView().findViewById<TextView>(R.id.noshowstxt).setTextColor(ThemeManager.primaryColor)
                fragment.recyclerView.setVisibility(View.GONE)
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<TextView>(R.id.noshowstxt).setVisibility(View.GONE)
            }
        }

        // This runs whether or not a connection was recorded, so even offline the list is rebound
        // and the progress bar is hidden.
        fragment.showsAdapter = ShowsAdapter(fragment.showsList)
        fragment.recyclerView.adapter = fragment.showsAdapter
        fragment.progressBar.visibility = View.GONE
    }}
