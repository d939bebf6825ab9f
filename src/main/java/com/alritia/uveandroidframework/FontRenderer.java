/*
 * Turns text into pixels for the native side with one anti-aliased white paint at size 32.
 * measureTextWidth rounds the paint's width up to whole pixels. renderText draws into a bitmap of
 * that width and the font's full height, then reports the ARGB pixels row by row with the request
 * id as a string.
 */
package com.alritia.uveandroidframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Measures and draws text for the native side, in one font and size: white on transparent.
 */
class FontRenderer {
    private Paint paint;

    FontRenderer() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
    }

    int measureTextWidth(int requestID, String text) {
        return (int) Math.ceil(paint.measureText(text));
    }

    void renderText(int requestID, String text) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int width = measureTextWidth(requestID, text);
        // ascent is negative, so this is the full line height, and drawing at y = -ascent puts the
        // top of the tallest glyphs at row 0.
        int height = metrics.descent - metrics.ascent;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        NativeLibWrapper.reportNativeFontResults(String.valueOf(requestID), width, height, pixels);
    }
}
