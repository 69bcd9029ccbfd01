/*
 * Defines the drawer's rows as pairs of icon resource and label, in one static list.
 */
package ui;

import com.velvovio.pmore.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.click.NavigationItemsModel;

/**
 * The drawer rows in drawer order. MainActivity maps each position to its screen, so the order
 * here must match: 0 News, 1 Social, 2 Photos, 3 Music, 4 Awards, 5 Shows, 6 Store, 7 Settings.
 */
public final class NavigationSource {

    /**
     * Copied into a new ArrayList, so rows can be added or removed, which the fixed-size
     * Arrays.asList list would refuse. Any such change shifts the positions that MainActivity
     * maps.
     */
    public static final ArrayList<NavigationItemsModel> items = new ArrayList<>(Arrays.asList(
            new NavigationItemsModel(R.drawable.shell_nav_news, "News"),
            new NavigationItemsModel(R.drawable.shell_nav_social, "Social"),
            new NavigationItemsModel(R.drawable.shell_nav_photos, "Photos"),
            new NavigationItemsModel(R.drawable.shell_nav_music, "Music"),
            new NavigationItemsModel(R.drawable.shell_nav_awards, "Awards"),
            new NavigationItemsModel(R.drawable.shell_nav_shows, "Shows"),
            new NavigationItemsModel(R.drawable.shell_nav_store, "Store"),
            new NavigationItemsModel(R.drawable.shell_nav_settings, "Settings")));

    private NavigationSource() {
    }
}
