/*
 * Stand-in for Google Mobile Ads' AdRequest: no ad service is reached here, so a request carries
 * nothing and every load fails as one with no fill does.
 */
package com.google.android.gms.ads;

public final class AdRequest {
  public static final int ERROR_CODE_NO_FILL = 3;

  private AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
