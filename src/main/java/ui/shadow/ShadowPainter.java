package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
  public final Path shadowPath = new Path();

  public Paint transparentPaint = new Paint();
  public final Paint shadowPaint = new Paint();
  public final Paint fillPaint;
  public final Paint edgePaint;
  public int shadowStartColor;
  public int shadowMidColor;
  public int shadowEndColor;

  public ShadowPainter() {
    // Field initializers have already built shadowPaint, so this call can run before fillPaint and
    // edgePaint are assigned.
    setShadowColor(Color.BLACK);

    //make transparent
    transparentPaint.setColor(Color.TRANSPARENT);
    this.fillPaint = new Paint(Paint.DITHER_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    // Copies fillPaint, so edgePaint starts with the same dither flag and fill style.
    this.edgePaint = new Paint(fillPaint);

  }

  /**
   * The first two stops both sit at 0, so the gradient starts with no blend.
   */
  public static final float[] spotPositions = new float[] {0f, 0f, .5f, 1f};

  public static final float[] shadowPositions = new float[] {0f, .5f, 1f};

  /**
   * Static and shared by every instance; sizes match the position arrays.
   */
  public static final int[] spotColors = new int[4];

  public static final int[] shadowColors = new int[3];

  /** Set the shadow color to use. Alpha channel provided is ignored. */
  public void setShadowColor(int color) {

    // The given color with the alpha of the gradient's start, middle and end stops.
    shadowStartColor = ColorUtils.setAlphaComponent(color, 68);
    shadowMidColor = ColorUtils.setAlphaComponent(color, 20);
    shadowEndColor = ColorUtils.setAlphaComponent(color, 0);

    shadowPaint.setColor(shadowStartColor);
  }
}
