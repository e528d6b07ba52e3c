/*
 * Starts the Game activity and closes the NagScreen once the base dialog calls proceed(), or just
 * closes it on exit(). The screen is held in a static field so both callbacks can reach it.
 */
package com.dorranix.somewhatpool;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

class NagDialog extends com.dorranix.dialog.NagScreen {
  
  // Static and set before the base constructor, which may already call proceed() or exit().
  static NagScreen screen;

  NagDialog(NagScreen nagScreen, Context context, String appName,
      String versionName, String appSecret, TextView titleTextView,
      TextView messageTextView, TextView footerTextView, String[] messages,
      Button pBtn, Button nBtn, int nagCount) {
    super(hold(nagScreen, context), appName, versionName, appSecret,
        titleTextView, messageTextView, footerTextView, messages, pBtn, nBtn, nagCount);
  }

  /**
   * Runs while super(...) arguments are evaluated, the only code allowed before the base
   * constructor. It returns the context unchanged.
   */
  private static Context hold(NagScreen nagScreen, Context context) {
    screen = nagScreen;
    return context;
  }

  @Override
  public void proceed() {
    // Uses the static screen as the Context, so a newer NagDialog replaces the one this call uses.
    Intent intent = new Intent(screen, Game.class);
    screen.startActivity(intent);
    screen.finish();
  }

  @Override
  public void exit() {
    screen.finish();
  }
}
