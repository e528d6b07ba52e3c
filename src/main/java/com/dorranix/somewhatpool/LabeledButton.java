/*
 * LevelSprite with one text child in labelFont; setText replaces the text and moves the label
 * relative to this button.
 */
package com.dorranix.somewhatpool;

public class LabeledButton extends LevelSprite {
    private org.anddev.andengine.d.f.a label;

    public LabeledButton(final float pX, final float pY,
                         final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion,
                         final org.anddev.andengine.opengl.c.d.b pBackdropTextureRegion, final org.anddev.andengine.opengl.c.d.b pMarkerTextureRegion, final org.anddev.andengine.opengl.c.d.b pArrowTextureRegion,
                         final org.anddev.andengine.opengl.c.d.d pTiledTextureRegionIcon,
                         final org.anddev.andengine.opengl.b.a labelFont,
                         final org.anddev.andengine.opengl.b.a font) {
        super(pX, pY, pTiledTextureRegion, pBackdropTextureRegion, pMarkerTextureRegion, pArrowTextureRegion, pTiledTextureRegionIcon, font);
        label = new org.anddev.andengine.d.f.a(0, 0, labelFont, "", 20);
        b(label);
    }

    public void setText(String newText) {
        label.b(newText);
        label.c(0.7f);
        // x is o() minus half of label.F(): with o() at 100 and F() at 40 the label goes to 80; y
        // is 30 units run through Game.scaleToScreen and negated.
        label.a(this.o() - label.F() / 2, -Game.scaleToScreen(30));
    }
}
