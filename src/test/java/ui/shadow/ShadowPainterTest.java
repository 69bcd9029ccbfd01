/*
 * Checks that setShadowColor drops the given colour's own alpha, 0x80 here. It gives the start,
 * middle and end shadow colours fixed alphas of 0x44, 0x14 and 0x00, and repaints the paint with
 * the start colour.
 */
package ui.shadow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowPainterTest {

    @Test
    public void shadowColoursFadeTheGivenColourAndIgnoreItsAlpha() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.shadowPaint.getColor());
        painter.setShadowColor(0x80336699);
        assertEquals(0x44336699, painter.shadowStartColor);
        assertEquals(0x14336699, painter.shadowMidColor);
        assertEquals(0x00336699, painter.shadowEndColor);
        assertEquals(0x44336699, painter.shadowPaint.getColor());
    }
}
