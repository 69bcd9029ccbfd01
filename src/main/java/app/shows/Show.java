package app.shows;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class Show {

  // The events API's fields this app reads: the start time, the venue and the show's page.
  public String datetime;
  public Venue venue;
  public String url;

  // ShowsAdapter sets this when it binds the row, so open() has a context to start the page
  // from. Gson skips transient fields.
  public transient Context context;

  public final String getDatetime() {
    String datetime = this.datetime;
    if (datetime != null) {
      return datetime;
    }
    Intrinsics.throwUninitializedPropertyAccessException("datetime");
    throw null;
  }

  public final Venue getVenue() {
    Venue venue = this.venue;
    if (venue != null) {
      return venue;
    }
    Intrinsics.throwUninitializedPropertyAccessException("venue");
    throw null;
  }

  public final String getUrl() {
    return url;
  }

  /**
   * Opens the show's page in whatever app handles the link. ClickHandler kind 7 calls this for
   * the tapped row.
   */
  public final void open() {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl())));
    } catch (Exception e) {
      // startActivity throws when no app handles ACTION_VIEW for the link.
      e.printStackTrace();
      Toast.makeText(context, "No application can perform this action.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The venue object of an event. Region is empty where the API gives none.
   */
  public static final class Venue {
    public String name;
    public String city;
    public String region;
    public String country;

    public final String getName() {
      return name;
    }

    public final String getCity() {
      return city;
    }

    public final String getRegion() {
      return region;
    }

    public final String getCountry() {
      return country;
    }
  }
}
