/*
 * Stand-in for Google Mobile Ads' banner view: it never receives an ad, so it stays empty and
 * takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  /**
   * Ignores the size, unlike the library's AdView, which keeps it.
   */
  public void setAdSize(AdSize adSize) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /** No ad service answers here: the banner stays empty, as with no fill. */
  public void loadAd(AdRequest request) {
  }
}
