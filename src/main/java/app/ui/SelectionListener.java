/*
 * Callbacks for when a Twitter account, a website or a YouTube channel is chosen.
 */
package app.ui;

public interface SelectionListener {

    void onTwitterSelected(String screenName);

    void onWebsiteSelected(String url, int barColor, int toolbarColor, int toolbarTintColor);

    void onYoutubeChannelSelected(String channelId);

}
