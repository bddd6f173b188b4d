/*
 * Blurs a bitmap so each pixel becomes a weighted average of its neighbours within radius, the
 * weights falling linearly from radius + 1 at the centre to 1 at the window's edge. The horizontal
 * pass stores each row's blurred channels in the r, g and b arrays, and the vertical pass reads
 * them column by column and writes the result into pixels. Each pass keeps running sums and a
 * circular stack, so moving the window one pixel costs a fixed number of additions.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

public class StackBlur {
    public StackBlur() {
    }

    // Stack blur: a horizontal pass into the r/g/b channels, then a vertical pass back into the pixels.
    public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // With canReuseInBitmap the input is blurred in place and must be mutable for setPixels;
        // otherwise a mutable copy with the same config is blurred and the original keeps its
        // pixels.
        if (canReuseInBitmap) {
            bitmap = original;
        } else {
            bitmap = original.copy(original.getConfig(), true);
        }

        // A radius below 1 yields null instead of a bitmap.
        if (radius < 1) {
            return null;
        } else {
            int mywidth = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixLength = mywidth * height;
            int[] pixels = new int[pixLength];
            bitmap.getPixels(pixels, 0, mywidth, 0, 0, mywidth, height);
            int yw = 0;
            int yi = 0;
            int w = mywidth - 1;
            int h = height - 1;
            // Window width in pixels; radius 2 gives div 5.
            int div = (radius << 1) + 1;
            int[] r = new int[pixLength];
            int[] g = new int[pixLength];
            int[] b = new int[pixLength];
            int[] vmin = new int[Math.max(mywidth, height)];
            // rad equals radius + 1, and mulsum = (radius + 1) squared is the total of all kernel
            // weights; for radius 2 the weights 1, 2, 3, 2, 1 add to 9.
            int rad = div + 1 >> 1;
            int mulsum = rad * rad;
            // Lookup table dividing a weighted sum by mulsum; its mulsum * 256 entries cover the
            // largest possible sum 255 * mulsum, which is 2295 for radius 2.
            int[] dv = new int[mulsum << 8];

            for (int i = 0; i < dv.length; ++i) {
                dv[i] = i / mulsum;
            }

            // Circular buffer holding the div RGB triples currently inside the window.
            int[][] stack = new int[div][3];
            int r1 = radius + 1;

            int p1;
            int p2;
            int sir;
            int routsum;
            int goutsum;
            int boutsum;
            int rinsum;
            int ginsum;
            int binsum;
            for (int y = 0; y < height; ++y) {
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                int rsum = 0;
                int gsum = 0;
                int bsum = 0;

                int x;
                // Primes the window for x = 0, repeating the first pixel for offsets left of the
                // row; left and centre entries go into the out sums, right entries into the in
                // sums. For radius 1 and reds 0, 90, 180, weights 1, 2, 1 on 0, 0, 90 give rsum 90
                // and dv[90] = 22.
                for (x = -radius; x <= radius; ++x) {
                    sir = pixels[yi + Math.min(w, Math.max(x, 0))];
                    int[] sir1 = stack[x + radius];
                    // Splits the packed colour into red, green and blue; alpha is dropped here and
                    // taken from the source pixel again in the vertical pass.
                    sir1[0] = (sir & 16711680) >> 16;
                    sir1[1] = (sir & '\uff00') >> 8;
                    sir1[2] = sir & 255;
                    int rbs = r1 - Math.abs(x);
                    rsum += sir1[0] * rbs;
                    gsum += sir1[1] * rbs;
                    bsum += sir1[2] * rbs;
                    if (x > 0) {
                        rinsum += sir1[0];
                        ginsum += sir1[1];
                        binsum += sir1[2];
                    } else {
                        routsum += sir1[0];
                        goutsum += sir1[1];
                        boutsum += sir1[2];
                    }
                }

                p1 = radius;

                for (x = 0; x < mywidth; ++x) {
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];
                    // One step right: subtracting the out sums lowers every left-side weight by
                    // one, then the oldest slot leaves the out sums and is refilled with the pixel
                    // radius + 1 to the right.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] stackpointer = stack[(p1 - radius + div) % div];
                    routsum -= stackpointer[0];
                    goutsum -= stackpointer[1];
                    boutsum -= stackpointer[2];
                    if (y == 0) {
                        // The entering column is the same on every row, so it is computed on row
                        // 0, clamped to the last column, and reused.
                        vmin[x] = Math.min(x + radius + 1, w);
                    }

                    p2 = pixels[yw + vmin[x]];
                    stackpointer[0] = (p2 & 16711680) >> 16;
                    stackpointer[1] = (p2 & '\uff00') >> 8;
                    stackpointer[2] = p2 & 255;
                    rinsum += stackpointer[0];
                    ginsum += stackpointer[1];
                    binsum += stackpointer[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    ++p1;
                    p1 %= div;
                    // The new centre entry moves from the in sums to the out sums.
                    stackpointer = stack[p1 % div];
                    routsum += stackpointer[0];
                    goutsum += stackpointer[1];
                    boutsum += stackpointer[2];
                    rinsum -= stackpointer[0];
                    ginsum -= stackpointer[1];
                    binsum -= stackpointer[2];
                    ++yi;
                }

                yw += mywidth;
            }

            for (int x = 0; x < mywidth; ++x) {
                routsum = goutsum = boutsum = 0;
                rinsum = ginsum = binsum = 0;
                // Positions are pixel offsets, so one row step adds mywidth; this starts radius
                // rows above the top.
                p1 = -radius * mywidth;
                int rsum = 0;
                int gsum = 0;
                int bsum = 0;

                int y;
                for (y = -radius; y <= radius; ++y) {
                    // Offsets above the image clamp to row 0, and p1 stops advancing at the last
                    // row so a short column repeats its bottom pixel.
                    p2 = Math.max(0, p1) + x;
                    int[] sir2 = stack[y + radius];
                    sir2[0] = r[p2];
                    sir2[1] = g[p2];
                    sir2[2] = b[p2];
                    int rbs = r1 - Math.abs(y);
                    rsum += r[p2] * rbs;
                    gsum += g[p2] * rbs;
                    bsum += b[p2] * rbs;
                    if (y > 0) {
                        rinsum += sir2[0];
                        ginsum += sir2[1];
                        binsum += sir2[2];
                    } else {
                        routsum += sir2[0];
                        goutsum += sir2[1];
                        boutsum += sir2[2];
                    }

                    if (y < h) {
                        p1 += mywidth;
                    }
                }

                yi = x;
                p1 = radius;

                for (y = 0; y < height; ++y) {
                    // Keeps the source alpha byte and packs the blurred channels back into the
                    // pixel.
                    pixels[yi] = pixels[yi] & -16777216 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] stackind = stack[(p1 - radius + div) % div];
                    routsum -= stackind[0];
                    goutsum -= stackind[1];
                    boutsum -= stackind[2];
                    if (x == 0) {
                        // Row offset of the pixel entering the window, clamped to the last row,
                        // computed for column 0 and shared by every column.
                        vmin[y] = Math.min(y + r1, h) * mywidth;
                    }

                    p2 = x + vmin[y];
                    stackind[0] = r[p2];
                    stackind[1] = g[p2];
                    stackind[2] = b[p2];
                    rinsum += stackind[0];
                    ginsum += stackind[1];
                    binsum += stackind[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    ++p1;
                    p1 %= div;
                    stackind = stack[p1];
                    routsum += stackind[0];
                    goutsum += stackind[1];
                    boutsum += stackind[2];
                    rinsum -= stackind[0];
                    ginsum -= stackind[1];
                    binsum -= stackind[2];
                    yi += mywidth;
                }
            }

            // Writes into either the caller's bitmap or the copy, whichever was chosen at the
            // start.
            bitmap.setPixels(pixels, 0, mywidth, 0, 0, mywidth, height);
            return bitmap;
        }
    }
}
