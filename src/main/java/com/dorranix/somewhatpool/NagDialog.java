package com.dorranix.somewhatpool;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

/**
 * Nag screen actions that either continue into Game or close the screen.
 */
class NagDialog extends com.dorranix.dialog.NagScreen {
  
  // Static and set before the base constructor, which may already call proceed() or exit().
  static NagScreen screen;

  NagDialog(NagScreen nagScreen, Context context, String packageName,
      String appName, String appVersion, TextView headerTextView,
      TextView subHeaderTextView, TextView footerTextView, String[] messages,
      Button primaryButton, Button secondaryButton, int storeType) {
    super(hold(nagScreen, context), packageName, appName, appVersion,
        headerTextView, subHeaderTextView, footerTextView, messages, primaryButton, secondaryButton, storeType);
  }

  private static Context hold(NagScreen nagScreen, Context context) {
    screen = nagScreen;
    return context;
  }

  /**
   * Finishing after the start removes the nag screen, so back from Game does not return to it.
   */
  @Override
  public void proceed() {
    Intent intent = new Intent(screen, Game.class);
    screen.startActivity(intent);
    screen.finish();
  }

  @Override
  public void exit() {
    screen.finish();
  }
}
