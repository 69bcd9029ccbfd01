package kotlinx.android.synthetic.main.activity_news

import android.app.Activity
import android.widget.TextView

import com.velvovio.pmore.R

// Views of layout activity_news as the Kotlin Android Extensions plugin would expose them; each
// property looks its view up by the same id.

val Activity.oldnewstitle: TextView
    get() = findViewById(R.id.oldnewstitle)
