// Stand-in for the rating prompt library's view (com.github.stkent.amplify, not served). Hidden
// until Amplify asks it to show; then it asks the opinion question. "Yes" leads to the rating
// question, whose "yes" opens the app's store page; "no" leads to the feedback question, whose
// "yes" opens a mail app. Either "yes" ends on the thanks, either "no" hides the prompt, and both
// count as the user's answer.
package com.github.stkent.amplify.prompt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.stkent.amplify.tracking.Amplify;

public class DefaultLayoutPromptView extends FrameLayout {

    private static final int STATE_USER_OPINION = 0;
    private static final int STATE_RATING = 1;
    private static final int STATE_FEEDBACK = 2;

    private final LinearLayout content;
    private final TextView titleView;
    private final TextView subtitleView;
    private final Button positiveButton;
    private final Button negativeButton;
    private BasePromptViewConfig baseConfig;
    private DefaultLayoutPromptViewConfig config;
    private Amplify amplify;
    private int state;

    public DefaultLayoutPromptView(Context context) {
        this(context, null);
    }

    public DefaultLayoutPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setGravity(Gravity.CENTER_HORIZONTAL);
        this.content.setPadding(padding, padding, padding, padding);
        this.titleView = new TextView(context);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.subtitleView = new TextView(context);
        this.subtitleView.setGravity(Gravity.CENTER);
        this.content.addView(this.titleView);
        this.content.addView(this.subtitleView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        this.negativeButton = new Button(context);
        this.positiveButton = new Button(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        buttonParams.setMargins(padding / 2, padding / 2, padding / 2, 0);
        buttons.addView(this.negativeButton, buttonParams);
        buttons.addView(this.positiveButton, new LinearLayout.LayoutParams(buttonParams));
        this.content.addView(buttons);
        addView(this.content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPositive();
            }
        });
        this.negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onNegative();
            }
        });
        setVisibility(GONE);
    }

    public void applyBaseConfig(BasePromptViewConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    public void applyConfig(DefaultLayoutPromptViewConfig config) {
        this.config = config;
        GradientDrawable background = new GradientDrawable();
        background.setColor(config.backgroundColor);
        background.setStroke(dp(1), config.foregroundColor);
        this.content.setBackground(background);
        this.titleView.setTextColor(config.titleTextColor);
        this.subtitleView.setTextColor(config.subtitleTextColor);
        styleButton(this.positiveButton, config.positiveButtonTextColor, config.positiveButtonBackgroundColor, config.positiveButtonBorderColor);
        styleButton(this.negativeButton, config.negativeButtonTextColor, config.negativeButtonBackgroundColor, config.negativeButtonBorderColor);
        if (config.textSizePx != null) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSizePx);
            this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSizePx);
        }
    }

    /** Shows the opinion question; Amplify calls this when a prompt is due. */
    public void show(Amplify amplify) {
        this.amplify = amplify;
        showQuestion(STATE_USER_OPINION);
        setVisibility(VISIBLE);
    }

    private void showQuestion(int state) {
        this.state = state;
        BasePromptViewConfig base = this.baseConfig;
        switch (state) {
            case STATE_USER_OPINION:
                setTexts(base.userOpinionQuestionTitle, base.userOpinionQuestionSubtitle,
                        base.userOpinionQuestionPositiveButtonLabel, base.userOpinionQuestionNegativeButtonLabel);
                break;
            case STATE_RATING:
                setTexts(base.positiveFeedbackQuestionTitle, base.positiveFeedbackQuestionSubtitle,
                        base.positiveFeedbackQuestionPositiveButtonLabel, base.positiveFeedbackQuestionNegativeButtonLabel);
                break;
            default:
                setTexts(base.criticalFeedbackQuestionTitle, base.criticalFeedbackQuestionSubtitle,
                        base.criticalFeedbackQuestionPositiveButtonLabel, base.criticalFeedbackQuestionNegativeButtonLabel);
                break;
        }
    }

    private void onPositive() {
        switch (this.state) {
            case STATE_USER_OPINION:
                showQuestion(STATE_RATING);
                break;
            case STATE_RATING:
                openOutside(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                showThanks();
                break;
            default:
                // The mail app opens with no recipient. The real library addresses the feedback
                // email to the address configured on Amplify.
                openOutside(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
                showThanks();
                break;
        }
    }

    private void onNegative() {
        if (this.state == STATE_USER_OPINION) {
            showQuestion(STATE_FEEDBACK);
        } else {
            this.amplify.onPromptAnswered();
            setVisibility(GONE);
        }
    }

    private void showThanks() {
        this.amplify.onPromptAnswered();
        setTexts(this.baseConfig.thanksTitle, this.baseConfig.thanksSubtitle, null, null);
        if (this.baseConfig.thanksDisplayTimeMs != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, this.baseConfig.thanksDisplayTimeMs);
        }
    }

    private void setTexts(String title, String subtitle, String positiveLabel, String negativeLabel) {
        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
        this.subtitleView.setVisibility(subtitle == null ? GONE : VISIBLE);
        this.positiveButton.setText(positiveLabel);
        this.positiveButton.setVisibility(positiveLabel == null ? GONE : VISIBLE);
        this.negativeButton.setText(negativeLabel);
        this.negativeButton.setVisibility(negativeLabel == null ? GONE : VISIBLE);
    }

    private void styleButton(Button button, int textColor, int backgroundColor, int borderColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        Integer borderWidth = this.config.buttonBorderWidthPx;
        background.setStroke(borderWidth != null ? borderWidth : dp(1), borderColor);
        button.setBackground(background);
        button.setTextColor(textColor);
        if (this.config.buttonTextSizePx != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.buttonTextSizePx);
        }
    }

    private void openOutside(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can take it; the thanks still shows.
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
