package org.anddev.andengine.d.f;

/**
 * Stand-in for the engine's changeable text: its size follows its characters and font.
 */
public class a extends org.anddev.andengine.d.d.b {
  private final org.anddev.andengine.opengl.b.a font;
  private String text;

  public a(final float pX, final float pY, final org.anddev.andengine.opengl.b.a pFont, final String pText) {
    super(pX, pY, 0, 0);
    font = pFont;
    b(pText);
  }

  public a(final float pX, final float pY, final org.anddev.andengine.opengl.b.a pFont, final String pText, final int pMaxLength) {
    this(pX, pY, pFont, pText);
  }

  /**
   * This stub drops pAlign and pMaxLength, whereas the engine's text lays out its lines by the
   * align.
   */
  public a(final float pX, final float pY, final org.anddev.andengine.opengl.b.a pFont, final String pText,
           final org.anddev.andengine.h.d pAlign, final int pMaxLength) {
    this(pX, pY, pFont, pText);
  }

  public void b(final String pText) {
    text = pText;
    int longest = 0;
    final String[] lines = pText.split("\n", -1);
    for (final String line : lines) longest = Math.max(longest, line.length());
    a(longest * font.a(), lines.length * font.b(), false);
  }

  /** The text shown. */
  public String f() { return text; }
}
