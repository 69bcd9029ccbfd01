/*
 * Opens the awards list from drawer row 4 of MainActivity and checks how its nine rows render and
 * react to taps. The helpers walk the view tree by position: each row's last child is either a
 * year pill, a category pill or an award card. A card holds a title, an image and a group of three
 * details. The tall screen qualifier keeps all nine rows laid out, since findViewByPosition
 * returns null for rows the RecyclerView has not laid out.
 */
package app.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Drawer row 4: the awards rows of res/raw/shows_awards.json as year pills, category pills and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AwardsTest {

    /**
     * The 500 ms idle gives the list time to load and lay out before it is looked up.
     */
    private static RecyclerView awards(Activity activity) {
        TestSupport.drawerRow(activity, 4);
        TestSupport.idleFor(500);
        return activity.findViewById(R.id.shows_awards_rv);
    }

    /** A row's layout; its last view is the pill of a year or category row or the card of an award. */
    private static ViewGroup content(RecyclerView rv, int position) {
        return (ViewGroup) rv.getLayoutManager().findViewByPosition(position);
    }

    private static String pill(RecyclerView rv, int position) {
        ViewGroup layout = content(rv, position);
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    private static ViewGroup card(RecyclerView rv, int position) {
        ViewGroup layout = content(rv, position);
        return (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
    }

    /**
     * Card child 2 is the details group: index 0 is the nominee, 1 the award and 2 the result.
     */
    private static TextView detail(ViewGroup card, int index) {
        return (TextView) ((ViewGroup) card.getChildAt(2)).getChildAt(index);
    }

    private static int resultColour(ViewGroup card) {
        // The result label's background is a GradientDrawable; its fill is read as the default
        // colour of its colour state list.
        return ((GradientDrawable) detail(card, 2).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void awardsShowYearAndCategoryPillsAndCardsColouredByResult() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = awards(activity);
        assertEquals("AWARDS", ((TextView) activity.findViewById(R.id.activity_main_toolbar_title)).getText().toString());
        assertEquals(9, rv.getAdapter().getItemCount());
        // Pills pad their text with two spaces on each side. Row 0 is the year and row 1 a
        // category within it.
        assertEquals("  2015  ", pill(rv, 0));
        assertEquals("  Grammy Awards  ", pill(rv, 1));

        ViewGroup won = card(rv, 2);
        assertEquals("Grammy Award for Best Rock Song", ((TextView) won.getChildAt(0)).getText().toString());
        assertEquals("Nominee: Ain't It Fun", detail(won, 0).getText().toString());
        assertEquals("Award: Best Rock Song", detail(won, 1).getText().toString());
        assertEquals("Result: Won", detail(won, 2).getText().toString());
        // The won result at row 2 and the result at row 8 get different fill colours.
        assertEquals(Color.parseColor("#9900FF00"), resultColour(won));
        assertEquals(Color.parseColor("#99FF0000"), resultColour(card(rv, 8)));

        // Row 5 has no image, so its image view is a plain black rule with no tap action, and its
        // result gets a third colour.
        ViewGroup noImage = card(rv, 5);
        assertEquals(Color.parseColor("#99FFFFD8"), resultColour(noImage));
        ImageView rule = (ImageView) noImage.getChildAt(1);
        assertEquals(Color.BLACK, ((ColorDrawable) rule.getBackground()).getColor());
        assertFalse(rule.hasOnClickListeners());
    }

    @Test
    public void cardImageTapOpensTheArticleOrToastsWhenNothingCan() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = awards(activity);
        // Tapping a card image starts an ACTION_VIEW on the article page named after the card's
        // title.
        ImageView image = (ImageView) card(rv, 2).getChildAt(1);
        image.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Grammy Award for Best Rock Song", article.getDataString());

        // With activity checks on, no activity resolves the article link, so the same tap ends in
        // a toast instead of a start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        image.performClick();
        assertEquals("No application can perform this action.", ShadowToast.getTextOfLatestToast());
    }
}
