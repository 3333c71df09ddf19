/*
 * Checks, under Robolectric and the app theme, that the office item's header arrow keeps the light
 * grey tint both collapsed and expanded.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The header's arrow is tinted light grey, open and closed. */
    @Test
    public void headerArrowIsTintedLightGray() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ExpandableLayout layout = (ExpandableLayout) LayoutInflater.from(context).inflate(R.layout.item_office, null);
        TextView header = (TextView) layout.getChildAt(0);
        int lightGray = context.getResources().getColor(R.color.light_gray);
        for (boolean expanded : new boolean[]{false, true}) {
            layout.setExpanded(expanded);
            // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
            // right, bottom.
            Drawable arrow = header.getCompoundDrawables()[2];
            // The tint is read by reflection from the mTint field of the drawable's constant
            // state, so the test depends on that field's name.
            ColorStateList tint = ReflectionHelpers.getField(arrow.getConstantState(), "mTint");
            assertEquals(lightGray, tint.getDefaultColor());
        }
    }
}
