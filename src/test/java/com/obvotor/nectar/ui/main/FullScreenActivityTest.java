/*
 * Checks that FullScreenActivity pages through the image URLs passed in full_screen_imgs, starting
 * at the index given under FullScreenActivity.TAG. No backend is started; the three URLs are only
 * read into the pager.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.main.ui.activity.FullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    @Test
    public void pagesThroughThePostsImagesFromTheChosenOne() {
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"));
        // TAG carries the start index: 1 selects the second of the three URLs.
        FullScreenActivity act = Robolectric.buildActivity(FullScreenActivity.class, new Intent()
                .putStringArrayListExtra("full_screen_imgs", imgs).putExtra(FullScreenActivity.TAG, 1)).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // With page 1 current, the pager keeps its neighbours 0 and 2 attached as well, so all
        // three pages are children.
        assertEquals(3, pager.getChildCount());
        // Moving to index 2 reaches the last page.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
