package org.anddev.andengine.a.a;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stand-in for the engine's music factory: a track from an asset, played by a MediaPlayer.
 */
public class b {
  public static a a(final c pManager, final Context pContext, final String pAssetPath) throws IOException {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    try (AssetFileDescriptor fd = pContext.getAssets().openFd(pAssetPath)) {
      mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }
    mediaPlayer.prepare();
    return new a(pManager, mediaPlayer);
  }
}
