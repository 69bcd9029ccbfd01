/*
 * Holds two constant HTML fragments and has no behaviour of its own.
 */
package app.ui;

/**
 * The app's privacy policy and terms, as the HTML bodies the Privacy and Terms screen shows.
 */
public final class LegalTexts {

    /**
     * Markup is plain HTML tags, so the text must be shown by something that renders HTML rather
     * than as raw text. Its claims match the shown setup: the push identifier comes from the
     * OneSignal initialisation in PmoreApplication, and news and photos come from the Parse server
     * configured there. Changes to those parts of the app need matching changes here.
     */
    public static final String privacyPolicyText =
            "<p>This app has no user accounts and asks for no personal details.</p>"
            + "<p><b>What stays on your device.</b> Your settings (theme, date format, store, "
            + "notification choices) are kept only on this device and are removed when the app "
            + "is uninstalled.</p>"
            + "<p><b>Push notifications.</b> To send news alerts, the push service gives this "
            + "device an anonymous identifier. You can turn push notifications off at any time "
            + "in Settings.</p>"
            + "<p><b>Content.</b> News and photos are loaded from the app's own server, and tour "
            + "dates and videos from outside services; these requests carry no personal "
            + "details.</p>"
            + "<p><b>Outside websites.</b> The store pages, social accounts and links open "
            + "websites run by others, which have their own privacy policies.</p>"
            + "<p>Questions: use Send feedback in Settings.</p>";

    /**
     * Uses the same HTML fragment format as privacyPolicyText, one paragraph per topic with a bold
     * lead-in.
     */
    public static final String termsText =
            "<p>This is an unofficial fan app. It is not made, endorsed or run by the band, its "
            + "label or any store shown in it.</p>"
            + "<p><b>Content.</b> Names, pictures, music and videos belong to their owners and "
            + "are shown for fans to enjoy. No right to copy or reuse them is given.</p>"
            + "<p><b>Stores.</b> Purchases are made with the chosen store on its own website and "
            + "under its own terms; the app takes no part in them.</p>"
            + "<p><b>No warranty.</b> The app is provided as it is, without warranty of any "
            + "kind. Dates, news and links may change or be wrong, so check important details "
            + "with their source.</p>"
            + "<p>These terms may change with an update of the app.</p>";

    /**
     * Only the static strings are used, so no instance is ever made.
     */
    private LegalTexts() {
    }
}
