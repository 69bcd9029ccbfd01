// Stand-in for the rating prompt library's colours and sizes (com.github.stkent.amplify, not
// served), in the order the app passes them. A null size or border width uses the default.
package com.github.stkent.amplify.prompt;

public final class DefaultLayoutPromptViewConfig {

    final int foregroundColor;
    final int backgroundColor;
    final int titleTextColor;
    final int subtitleTextColor;
    final int positiveButtonTextColor;
    final int positiveButtonBackgroundColor;
    final int positiveButtonBorderColor;
    final int negativeButtonTextColor;
    final int negativeButtonBackgroundColor;
    final int negativeButtonBorderColor;
    final Integer textSizePx;
    final Integer buttonTextSizePx;
    final Integer buttonBorderWidthPx;

    /**
     * This stub only keeps these values, and no code shown reads them; the library's default
     * prompt layout takes its colours and sizes from this config.
     */
    public DefaultLayoutPromptViewConfig(
            int foregroundColor,
            int backgroundColor,
            int titleTextColor,
            int subtitleTextColor,
            int positiveButtonTextColor,
            int positiveButtonBackgroundColor,
            int positiveButtonBorderColor,
            int negativeButtonTextColor,
            int negativeButtonBackgroundColor,
            int negativeButtonBorderColor,
            Integer textSizePx,
            Integer buttonTextSizePx,
            Integer buttonBorderWidthPx) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.titleTextColor = titleTextColor;
        this.subtitleTextColor = subtitleTextColor;
        this.positiveButtonTextColor = positiveButtonTextColor;
        this.positiveButtonBackgroundColor = positiveButtonBackgroundColor;
        this.positiveButtonBorderColor = positiveButtonBorderColor;
        this.negativeButtonTextColor = negativeButtonTextColor;
        this.negativeButtonBackgroundColor = negativeButtonBackgroundColor;
        this.negativeButtonBorderColor = negativeButtonBorderColor;
        this.textSizePx = textSizePx;
        this.buttonTextSizePx = buttonTextSizePx;
        this.buttonBorderWidthPx = buttonBorderWidthPx;
    }
}
