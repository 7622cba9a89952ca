/*
 * Extends the engine's Watermark so that getPath renders the text into a PNG the first time the
 * path is read, then reuses that file. The drawn flag stops any further rendering once a write
 * succeeds. A failed write leaves it false, so the next getPath tries again. Text, size and
 * colours must be set before the engine first reads the path.
 */
package app.listeners.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.vecore.models.Watermark;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A text watermark: the first time the engine asks for its image, the text is drawn (colour, size in sp,
 * shadow) into the PNG at its path.
 */
public class CustomWatermark extends Watermark {
    public final Context context;
    public String text;
    public int textSize;
    public int textColor;
    public int textShadowColor;
    public boolean drawn;

    public CustomWatermark(Context context, String path) {
        super(path);
        this.context = context;
    }

    @Override
    public String getPath() {
        String path = super.getPath();
        if (!drawn && !TextUtils.isEmpty(text)) {
            drawn = drawTo(path);
        }
        return path;
    }

    public boolean drawTo(String path) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        // textSize is in sp, and scaledDensity converts it to pixels: 20 sp at a scaledDensity of
        // 2.0 gives a 40 px font.
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2f, 1f, 1f, textShadowColor);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int pad = 4;
        // The bitmap is the measured text bounds plus 4 px on every side, and at least 1x1, so an
        // empty measurement cannot produce a zero-size bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + pad * 2), Math.max(1, bounds.height() + pad * 2), Bitmap.Config.ARGB_8888);
        // Subtracting the bounds' left and top places the glyphs' top-left corner at (pad, pad),
        // because top is negative above the baseline.
        new Canvas(bitmap).drawText(text, pad - bounds.left, pad - bounds.top, paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
