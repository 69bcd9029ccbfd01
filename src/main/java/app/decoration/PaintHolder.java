/*
 * Wraps the Paint whose stroke width sizes the divider and which draws it as a line.
 */
package app.decoration;

import android.graphics.Paint;

public class PaintHolder implements BaseDividerDecoration.PaintProvider {
    public final Paint paint;

    public PaintHolder(BaseDividerDecoration.Builder builder, Paint paint) {
        this.paint = paint;
    }
}
