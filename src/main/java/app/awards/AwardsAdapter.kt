/*
 * Shows a list of award rows in a RecyclerView, where each row is a list of strings that picks one
 * of three looks. If index 0 holds a digit, the row is a round year pill. If index 0 has no digit
 * and the row has one element, it is a category tag. Any other row is a card that reads indices 0
 * to 4 as title, nominee, award, result and image URL. onCreateViewHolder inflates the row layout
 * and stores the context. onBindViewHolder then creates every child view in code and sizes it
 * through dpToPx, which depends on that stored context.
 */
package app.awards

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.ThemeManager

import com.bumptech.glide.Glide
import com.velvovio.pmore.R

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * awardCells is read by position and never changed here, so each inner list is one row and its
 * length and contents decide which branch onBindViewHolder takes.
 */
class AwardsAdapter(private val awardCells: java.util.ArrayList<java.util.ArrayList<String>>) : RecyclerView.Adapter<AwardsAdapter.AwardViewHolder>() {

    /**
     * Assigned in onCreateViewHolder and read by onBindViewHolder and dpToPx; using either before
     * any holder has been created throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * These view fields are overwritten on every bind, so they only point at the views built for
     * the most recently bound row; yearlabel holds both the year pill and the category tag.
     */
    lateinit var yearlabel: TextView
    lateinit var lineuiview: RelativeLayout
    lateinit var awardsbackgroundview: LinearLayout
    lateinit var awardsTitle: TextView
    lateinit var awardsImage: ImageView
    lateinit var awardsDetailsView: LinearLayout
    lateinit var awardsNomineetext: TextView
    lateinit var awardsAwardtext: TextView
    lateinit var awardsResultstxt: TextView

    /**
     * Keeps no view references, so onBindViewHolder finds the awardslayout container by id and
     * adds new child views to it.
     */
    class AwardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // Inflates layout from row_awards
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        // Inflate the layout
        val rowLayout = LayoutInflater.from(parent.context).inflate(R.layout.row_awards, parent, false)

        // Create the view holder
        val viewHolder = AwardViewHolder(rowLayout)

        /**
         * Kept in a field because onBindViewHolder, dpToPx, Glide and the click handler all need a
         * Context but do not receive the parent.
         */
        mContext = parent.context

        return viewHolder
    }


    // onBindViewHolder
    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        // Reused in turn for each view's RelativeLayout params; the casts work because the views
        // are added straight into the RelativeLayout awardslayout, which gives them
        // RelativeLayout.LayoutParams.
        var layoutParams: RelativeLayout.LayoutParams

        // Background line
        lineuiview = RelativeLayout(mContext)
        lineuiview.setBackgroundColor(ThemeManager.backgroundColor)
        // Added without explicit params, so the parent gives it default wrap-content params; only
        // the card branch later sizes this particular line.
        holder.itemView.findViewById<RelativeLayout>(R.id.awardslayout).addView(lineuiview)

        // Component to display specific category
        when {
            // The regex matches any string that contains a digit, so "2019" gives a year pill, and
            // so does a name such as "Best Film 2"; this case is checked first, before the row's
            // length.
            awardCells[position][0].matches(".*\\d+.*".toRegex()) -> {
                // Background line
                lineuiview = RelativeLayout(mContext)
                lineuiview.setBackgroundColor(ThemeManager.backgroundColor)
                holder.itemView.findViewById<RelativeLayout>(R.id.awardslayout).addView(lineuiview)

                // TextView to display the year of the awards
                val shape = GradientDrawable()
                shape.setColor(ThemeManager.surfaceColor)
                shape.cornerRadius = 360f
                yearlabel = TextView(mContext)
                // The two spaces on each side widen the wrap-content pill so the text does not
                // touch the rounded ends.
                yearlabel.text = "  ${awardCells[position][0]}  "
                yearlabel.setTextColor(ThemeManager.textColor)
                yearlabel.textSize = 19f
                yearlabel.gravity = Gravity.CENTER
                yearlabel.typeface = Typeface.DEFAULT
                yearlabel.background = shape
                holder.itemView.findViewById<RelativeLayout>(R.id.awardslayout).addView(yearlabel)
                // The params object is edited in place after addView, and the parent reads it when
                // the row is laid out: the pill is 30dp high and centered, and the fresh line is
                // 1.5dp wide, 44dp tall and centered horizontally behind it.
                layoutParams = yearlabel.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = dpToPx(30f)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                layoutParams = lineuiview.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dpToPx(1.5f)
                layoutParams.height = dpToPx(44f)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            }
            // Reached only when index 0 has no digit and the row has one element; a row with no
            // digit and more elements falls to the card branch.
            !awardCells[position][0].matches(".*\\d+.*".toRegex()) && awardCells[position].size == 1 -> {
                // Background line
                lineuiview = RelativeLayout(mContext)
                lineuiview.setBackgroundColor(ThemeManager.backgroundColor)
                holder.itemView.findViewById<RelativeLayout>(R.id.awardslayout).addView(lineuiview)

                // TextView to display the award category
                val shape = GradientDrawable()
                yearlabel = TextView(mContext)
                yearlabel.text = "  ${awardCells[position][0]}  "
                yearlabel.textSize = 19f
                yearlabel.gravity = Gravity.CENTER
                yearlabel.typeface = Typeface.DEFAULT
                shape.setColor(ThemeManager.selectionColor)
                shape.cornerRadius = 15f
                // The stroke width of 2 is in raw pixels, not dp, so its on-screen thickness
                // depends on the device density.
                shape.setStroke(2, ThemeManager.backgroundColor)
                yearlabel.background = shape
                yearlabel.setTextColor(ThemeManager.secondaryTextColor)
                holder.itemView.findViewById<RelativeLayout>(R.id.awardslayout).addView(yearlabel)
                layoutParams = yearlabel.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = dpToPx(30f)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                layoutParams = lineuiview.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dpToPx(1.5f)
                layoutParams.height = dpToPx(44f)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            }
            else -> {
                // Major awards category

                // Background linear layout to display award, article image and nominee/winner
                awardsbackgroundview = LinearLayout(mContext)
                awardsbackgroundview.orientation = LinearLayout.VERTICAL
                awardsbackgroundview.gravity = Gravity.CENTER
                awardsbackgroundview.setBackgroundResource(R.drawable.tags_rounded_corners)
                // The cast holds only if the tags_rounded_corners resource inflates to a
                // GradientDrawable; any other drawable type throws ClassCastException here.
                val gradientDrawable = awardsbackgroundview.background
                (gradientDrawable as GradientDrawable).setColor(ThemeManager.highlightColor)
                holder.itemView.findViewById<RelativeLayout>(R.id.awardslayout).addView(awardsbackgroundview)

                // TextView for displaying award title on the top
                awardsTitle = TextView(mContext)
                awardsTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                awardsTitle.setTypeface(null, Typeface.BOLD)
                awardsTitle.includeFontPadding = false
                awardsTitle.textSize = 23f
                awardsTitle.setTextColor(ThemeManager.iconColor)
                // Uniform auto-size lets long titles shrink to fit the fixed 28dp-high, full-width
                // title area set further down.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(awardsTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                awardsbackgroundview.addView(awardsTitle)
                // Card rows must have at least five elements, because indices 1 to 4 are read
                // below; a shorter row throws IndexOutOfBoundsException.
                awardsTitle.text = awardCells[position][0]

                // ImageView for displaying the article image
                awardsImage = ImageView(mContext)
                awardsImage.scaleType = ImageView.ScaleType.FIT_CENTER
                awardsbackgroundview.addView(awardsImage)

                // LinearLayout for nominee and winner details
                awardsDetailsView = LinearLayout(mContext)
                awardsDetailsView.orientation = LinearLayout.VERTICAL
                awardsbackgroundview.addView(awardsDetailsView)

                // A style needs to be applied
                val boldStyle = StyleSpan(Typeface.BOLD)

                // TextView for displaying nominee name
                awardsNomineetext = TextView(mContext)
                val spannableNomineeStr = SpannableStringBuilder("Nominee: ${awardCells[position][1]}")
                // Indices 0 to 8 cover "Nominee:", so only the label is bold and the value after
                // the space stays normal.
                spannableNomineeStr.setSpan(boldStyle, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                awardsNomineetext.text = spannableNomineeStr
                awardsNomineetext.textSize = 18f
                awardsNomineetext.includeFontPadding = false
                awardsNomineetext.setPadding(5,0,5,0)
                awardsNomineetext.setTextColor(ThemeManager.iconColor)
                awardsDetailsView.addView(awardsNomineetext)

                // TextView for displaying award name
                awardsAwardtext = TextView(mContext)
                awardsAwardtext.setTextColor(ThemeManager.iconColor)
                val spannableAwardStr = SpannableStringBuilder("Award: ${awardCells[position][2]}")
                // Indices 0 to 6 cover "Award:".
                spannableAwardStr.setSpan(boldStyle, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                awardsAwardtext.text = spannableAwardStr
                awardsAwardtext.setPadding(5,0,5,0)
                awardsAwardtext.includeFontPadding = false
                awardsAwardtext.textSize = 18f
                awardsDetailsView.addView(awardsAwardtext)

                // TextView to display if it's won, nominated or under consideration
                val awardsResultsRoundedCornerView = GradientDrawable()
                awardsResultstxt = TextView(mContext)
                awardsResultstxt.setTextColor(ThemeManager.iconColor)
                val spannableResultStr = SpannableStringBuilder("Result: ${awardCells[position][3]}")
                // Indices 0 to 7 cover "Result:".
                spannableResultStr.setSpan(boldStyle, 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                awardsResultstxt.text = spannableResultStr
                awardsResultstxt.textSize = 18f
                awardsResultstxt.gravity = Gravity.CENTER_VERTICAL
                awardsResultstxt.setPadding(5,0,5,0)
                awardsResultstxt.includeFontPadding = false
                // The background is chosen by exact string match: "Won" and "Nominated" each get
                // their own fixed color, and every other value, including a different case such as
                // "won", gets the third color.
                awardsResultsRoundedCornerView.setColor(Color.parseColor(when (awardCells[position][3]) { "Won" -> "#9900FF00"; "Nominated" -> "#99FF0000"; else -> "#99FFFFD8" }))
                awardsResultsRoundedCornerView.cornerRadius = 8.0f
                awardsResultstxt.background = awardsResultsRoundedCornerView
                awardsDetailsView.addView(awardsResultstxt)

                // Set heights and margins
                layoutParams = awardsbackgroundview.layoutParams as RelativeLayout.LayoutParams
                val awardsTitleLayoutParams = awardsTitle.layoutParams as ViewGroup.MarginLayoutParams
                val awardsImageLayoutParams = awardsImage.layoutParams as ViewGroup.MarginLayoutParams
                val nomineeAndWinnerViewLayoutParams = awardsDetailsView.layoutParams as LinearLayout.LayoutParams
                val awardsNomineeTextLayoutParams = awardsNomineetext.layoutParams as ViewGroup.MarginLayoutParams
                val awardsAwardTextLayoutParams = awardsAwardtext.layoutParams as ViewGroup.MarginLayoutParams
                val awardsResultsTextLayoutParams = awardsResultstxt.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = dpToPx(300f)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                layoutParams.setMargins(dpToPx(10f), dpToPx(20f), dpToPx(5f), dpToPx(0f))
                awardsTitleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                awardsTitleLayoutParams.height = dpToPx(28f)
                awardsTitleLayoutParams.setMargins(0,0,0,0)
                // An empty image URL turns the image view into a full-width, 1.5dp-high black rule
                // with 3dp margins, used as a divider, and the card loses the 200dp image area.
                if (awardCells[position][4] == "") {
                    awardsImageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    awardsImageLayoutParams.height = dpToPx(1.5f)
                    awardsImageLayoutParams.setMargins(dpToPx(3f), dpToPx(3f), dpToPx(3f), dpToPx(3f))
                    // Card height grows with the award name's length: 30 characters gives 148dp,
                    // 70 gives 168dp, and 10 gives 128dp.
                    layoutParams.height =  if (awardCells[position][2].length in 24..60) { dpToPx(148f) } else { if (awardCells[position][2].length > 60) { dpToPx(168f) } else { dpToPx(128f) } }
                    awardsImage.setBackgroundColor(Color.BLACK)
                } else {
                    // This range starts at 23, so a 23-character award name gives 343dp, 22
                    // characters gives 323dp, and 61 gives 363dp; each value is the no-image
                    // height plus roughly the 200dp image.
                    layoutParams.height =  if (awardCells[position][2].length in 23..60) { dpToPx(343f) } else { if (awardCells[position][2].length > 60) { dpToPx(363f) } else { dpToPx(323f) } }

                    // Grab the image url and load it in imageView
                    val glideOptions = RequestOptions().fitCenter()
                    // Glide loads the URL asynchronously and fades it in over 500 ms; fitCenter
                    // here matches the view's FIT_CENTER scale type.
                    Glide.with(mContext).load(awardCells[position][4]).apply(glideOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into(awardsImage)

                    // Set an onClickListener for awardsImage and if clicked, go to the URL
                    awardsImage.setOnClickListener {
                        // The link is built from the row's title at index 0, not from the image
                        // URL, and the lambda uses the position captured when the row was bound.
                        val link = "https://en.wikipedia.org/wiki/${awardCells[position][0]}"
                        var website = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        try {
                            // startActivity throws ActivityNotFoundException when no app can
                            // handle ACTION_VIEW for the URI; the broad catch turns that, or any
                            // other failure, into a short toast instead of a crash.
                            mContext.startActivity(Intent(website))
                        } catch(e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(mContext, "No application can perform this action.", Toast.LENGTH_SHORT).show()
                        }
                    }
                    awardsImageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    awardsImageLayoutParams.height = dpToPx(200f)
                    // The bottom margin is 0, so the details block sits directly under the image.
                    awardsImageLayoutParams.setMargins(dpToPx(3f), dpToPx(3f), dpToPx(3f), 0)
                }
                nomineeAndWinnerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                nomineeAndWinnerViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                nomineeAndWinnerViewLayoutParams.setMargins(dpToPx(3f), dpToPx(3f), dpToPx(3f), dpToPx(0f))
                awardsNomineeTextLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                awardsNomineeTextLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                awardsNomineeTextLayoutParams.setMargins(dpToPx(0f), dpToPx(0f), dpToPx(0f), dpToPx(5f))
                awardsAwardTextLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                awardsAwardTextLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                awardsAwardTextLayoutParams.setMargins(dpToPx(0f), 0, dpToPx(0f), dpToPx(5f))
                awardsResultsTextLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                awardsResultsTextLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                awardsResultsTextLayoutParams.setMargins(dpToPx(0f), dpToPx(0f), dpToPx(0f), dpToPx(0f))
                // In this branch lineuiview still refers to the line added at the start of the
                // bind, so that line becomes a 1.5dp by 20dp connector centered above the card's
                // 20dp top margin.
                layoutParams = lineuiview.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dpToPx(1.5f)
                layoutParams.height = dpToPx(20f)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            }
        }

        // Keep this holder from being recycled
        holder.setIsRecyclable(false)

    }

    /**
     * Multiplies dp by the screen density and then truncates to an int: at density 2.0, 30dp gives
     * 60px, and at density 1.0, 1.5dp gives 1px.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.resources.displayMetrics).toInt()
    }

    /**
     * One adapter item per inner list, so the year, category and card rows all count toward the
     * total.
     */
    override fun getItemCount() = awardCells.size
}
