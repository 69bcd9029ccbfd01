/*
 * Starts the image pager and the double-tap hint activities directly under Robolectric, not
 * through the menu. The pager test passes two image URLs in the intent, checks that there is one
 * page per URL, waits for the progress view to go away and then pages to the second image. The
 * hint test clicks the close button and expects the activity to be finishing.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.social.DoubleTapSocial;
import com.velvovio.pmore.social.SocialViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen image pager and the double-tap hint. */
@RunWith(RobolectricTestRunner.class)
public class SocialActivitiesTest {

    @Test
    public void imagePagerShowsEachImageAndHidesProgressWhenLoaded() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:1337/images/photo1.png", "http://127.0.0.1:1337/images/photo2.png"));
        // The URL list travels as the socialmultiimg extra. Its size, two, is what the adapter
        // count is checked against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialViewPager.class).putExtra("socialmultiimg", images);
        SocialViewPager pager = Robolectric.buildActivity(SocialViewPager.class, intent).setup().get();

        ViewPager view = pager.findViewById(R.id.socialviewpager);
        assertEquals(2, view.getAdapter().getCount());
        View progress = pager.findViewById(R.id.socialpagerprogress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Progress starts visible and is only expected to reach GONE after loading. The test
        // therefore idles for up to 10000 ms until that happens instead of asserting at once.
        TestSupport.idleUntil(() -> progress.getVisibility() == View.GONE, 10000);
        view.setCurrentItem(1);
        assertEquals(1, view.getCurrentItem());
    }

    @Test
    public void doubleTapHintClosesOnItsButton() {
        DoubleTapSocial hint = Robolectric.buildActivity(DoubleTapSocial.class).setup().get();
        hint.findViewById(R.id.doubletapclosebtn).performClick();
        // isFinishing turns true as soon as the activity asks to finish, before any lifecycle step
        // runs, so no idling is needed after the click.
        assertTrue(hint.isFinishing());
    }
}
