// Stand-in for the rating prompt library's texts (com.github.stkent.amplify, not served): the
// question, the rating and feedback follow-ups and the thanks, in the order the app passes them.
// A null subtitle is not shown; a null thanks display time keeps the thanks on screen.
package com.github.stkent.amplify.prompt;

public final class BasePromptViewConfig {

    final String userOpinionQuestionTitle;
    final String userOpinionQuestionSubtitle;
    final String userOpinionQuestionPositiveButtonLabel;
    final String userOpinionQuestionNegativeButtonLabel;
    final String positiveFeedbackQuestionTitle;
    final String positiveFeedbackQuestionSubtitle;
    final String positiveFeedbackQuestionPositiveButtonLabel;
    final String positiveFeedbackQuestionNegativeButtonLabel;
    final String criticalFeedbackQuestionTitle;
    final String criticalFeedbackQuestionSubtitle;
    final String criticalFeedbackQuestionPositiveButtonLabel;
    final String criticalFeedbackQuestionNegativeButtonLabel;
    final String thanksTitle;
    final String thanksSubtitle;
    final Long thanksDisplayTimeMs;

    /**
     * This stub only stores the texts in package-private fields, and no code shown reads them, so
     * neither a null subtitle nor a null display time changes anything here; in the library, the
     * prompt view takes its texts from this config.
     */
    public BasePromptViewConfig(
            String userOpinionQuestionTitle,
            String userOpinionQuestionSubtitle,
            String userOpinionQuestionPositiveButtonLabel,
            String userOpinionQuestionNegativeButtonLabel,
            String positiveFeedbackQuestionTitle,
            String positiveFeedbackQuestionSubtitle,
            String positiveFeedbackQuestionPositiveButtonLabel,
            String positiveFeedbackQuestionNegativeButtonLabel,
            String criticalFeedbackQuestionTitle,
            String criticalFeedbackQuestionSubtitle,
            String criticalFeedbackQuestionPositiveButtonLabel,
            String criticalFeedbackQuestionNegativeButtonLabel,
            String thanksTitle,
            String thanksSubtitle,
            Long thanksDisplayTimeMs) {
        this.userOpinionQuestionTitle = userOpinionQuestionTitle;
        this.userOpinionQuestionSubtitle = userOpinionQuestionSubtitle;
        this.userOpinionQuestionPositiveButtonLabel = userOpinionQuestionPositiveButtonLabel;
        this.userOpinionQuestionNegativeButtonLabel = userOpinionQuestionNegativeButtonLabel;
        this.positiveFeedbackQuestionTitle = positiveFeedbackQuestionTitle;
        this.positiveFeedbackQuestionSubtitle = positiveFeedbackQuestionSubtitle;
        this.positiveFeedbackQuestionPositiveButtonLabel = positiveFeedbackQuestionPositiveButtonLabel;
        this.positiveFeedbackQuestionNegativeButtonLabel = positiveFeedbackQuestionNegativeButtonLabel;
        this.criticalFeedbackQuestionTitle = criticalFeedbackQuestionTitle;
        this.criticalFeedbackQuestionSubtitle = criticalFeedbackQuestionSubtitle;
        this.criticalFeedbackQuestionPositiveButtonLabel = criticalFeedbackQuestionPositiveButtonLabel;
        this.criticalFeedbackQuestionNegativeButtonLabel = criticalFeedbackQuestionNegativeButtonLabel;
        this.thanksTitle = thanksTitle;
        this.thanksSubtitle = thanksSubtitle;
        this.thanksDisplayTimeMs = thanksDisplayTimeMs;
    }
}
