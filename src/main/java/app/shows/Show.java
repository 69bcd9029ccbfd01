package app.shows;

import w2.p_2;

public final class Show {

  // Neither property is ever set, so both getters fail.
  public final String getDatetime() {
    p_2.k("datetime");
    throw null;
  }

  public final void getVenue() {
    p_2.k("venue");
    throw null;
  }
}
