package com.cysalix.mixc;

/**
 * Told each animation frame how far (0 to 1) a colour blend has run.
 */
public interface ColorBlendCallback {

    void onBlend(float blendRatio);
}
