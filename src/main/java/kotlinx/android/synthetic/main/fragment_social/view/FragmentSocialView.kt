/*
 * Extension properties on View that give typed access to the fragment_social layout's two layouts
 * and four buttons. Every read searches the receiver's view tree again, with no caching.
 */
package kotlinx.android.synthetic.main.fragment_social.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.velvovio.pmore.R

// The views of layout fragment_social, read from a view of that layout: each property looks up
// the view with the same id.

val View.nameslayout: LinearLayout get() = findViewById(R.id.nameslayout)
val View.hayleybtn: Button get() = findViewById(R.id.hayleybtn)
val View.taylorbtn: Button get() = findViewById(R.id.taylorbtn)
val View.zacbtn: Button get() = findViewById(R.id.zacbtn)
val View.paramorebtn: Button get() = findViewById(R.id.paramorebtn)
val View.sociallayout: LinearLayout get() = findViewById(R.id.sociallayout)
