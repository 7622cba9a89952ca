/*
 * Draws a timeline strip at 40 dp per second of duration. A repeated video snapshot forms the
 * background, item bars lie over it, and a playhead sits on top. p() must be called before drawing
 * or mapping times, because lineWidth starts at 0. Time and x convert through duration and
 * lineWidth in both directions, and e() and setPlayTime() keep playheadX and playTime in step from
 * either side. A tap picks the topmost item under the finger and reports it to e0.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vecore.VirtualVideo;

import java.util.ArrayList;
import java.util.List;

import app.ui.audio.AudioSelectListener;
import app.listeners.utils.TimeFormatter;

/**
 * The timeline strip: frames of the video with the items (SubInfo) laid over it. The strip
 * starts a px in from each side; x = a + time * width / duration.
 */
public class ThumbNailLine extends View {
    /** dp of the strip per second of video. */
    private static final int DP_PER_SECOND = 40;
    /**
     * Height of the strip in dp, as returned by p().
     */
    private static final int HEIGHT_DP = 56;

    /** Padding on each side of the strip. */
    public int a;
    /** Draw the play time at the playhead. */
    public boolean showPlayTime;
    /** Animate items (kept; items are drawn still). */
    public boolean o;
    /** Items can be picked by a tap. */
    public boolean l;
    /** An item is selected (selectedItem). */
    public boolean hasSelection;
    /** Draw handles at the selected item's ends. */
    public boolean showHandles;
    /** Frames for the video are ready; false makes the next draw take them. */
    public boolean framesReady;
    public SubInfo selectedItem;
    public AudioSelectListener e0;
    public VirtualVideo video;

    private final ArrayList<SubInfo> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, and p() keeps it at 1 or more, so the divisions by duration never divide by
     * zero.
     */
    private int duration = 1;
    private int lineWidth;
    private int lineHeight;
    private int playheadX;
    private int playTime;
    /**
     * A single snapshot tiled across the strip; it is owned here and recycled by release().
     */
    private Bitmap frame;

    public ThumbNailLine(Context context) {
        this(context, null);
    }

    public ThumbNailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = dp(8);
        paint.setTextSize(dp(11));
    }

    private int dp(int v) {
        // Rounds to the nearest px; for example, 8 dp at density 2.75 gives 22.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /** Sizes the strip for a duration in ms: returns {width, height} in px. */
    public int[] p(int duration, int playheadOffset) {
        // Durations of 0 or less become 1 ms.
        this.duration = Math.max(duration, 1);
        // The long product avoids int overflow for long videos. For example, 30000 ms at density 2
        // gives 30000 * 80 / 1000 = 2400 px.
        lineWidth = (int) ((long) this.duration * dp(DP_PER_SECOND) / 1000);
        lineHeight = dp(HEIGHT_DP);
        return new int[]{lineWidth, lineHeight};
    }

    /** Width of the strip in px. */
    public int getLineWidth() {
        return lineWidth;
    }

    /** The px of screen the strip is seen through; the strip draws its whole width anyway. */
    public void c(int width) {
    }

    /** Follows the timeline's scroll: the playhead sits at a + scrollX. */
    public void e(int scrollX) {
        playheadX = scrollX;
        // Maps scroll px back to ms. For example, 1200 px of a 2400 px strip spanning 30000 ms is
        // 15000 ms. A width of 0 before p() gives time 0.
        playTime = lineWidth == 0 ? 0 : (int) ((long) scrollX * duration / lineWidth);
        invalidate();
    }

    /** Puts the playhead at a time in ms. */
    public void setPlayTime(int time) {
        playTime = time;
        // Maps time to px along the strip, leaving out the padding a. For example, 15000 ms on a
        // 2400 px, 30000 ms strip gives 1200.
        playheadX = (int) ((long) time * lineWidth / duration);
        invalidate();
    }

    public void addItem(int start, int end, String text, int id) {
        // Only the span and id are kept. Duplicate ids are allowed, but find() then reaches only
        // the first one.
        items.add(new SubInfo(start, end, id));
        invalidate();
    }

    /** Moves the item with this id to start..end. */
    public void moveItem(int id, int start, int end) {
        SubInfo info = find(id);
        if (info != null) {
            info.start = start;
            info.end = end;
            invalidate();
        }
    }

    public void removeItem(int id) {
        SubInfo info = find(id);
        if (info != null) {
            items.remove(info);
            // Drops the selection too when the removed item was selected, so selectedItem never
            // points at an item that is no longer listed.
            if (info == selectedItem) {
                clearSelection();
            }
            invalidate();
        }
    }

    public void n(List<SubInfo> list) {
        // Copies the list's elements rather than keeping the list itself. The SubInfo objects are
        // still shared, and the selection is left as it is.
        items.clear();
        items.addAll(list);
        invalidate();
    }

    public void reset() {
        items.clear();
        clearSelection();
        invalidate();
    }

    /** Clears the selection. */
    public void clearSelection() {
        hasSelection = false;
        selectedItem = null;
    }

    /** Frees the frames; clearItems drops the items too. */
    public void release(boolean clearItems) {
        // recycle() frees the pixels at once, and nulling the field stops onDraw from drawing a
        // recycled bitmap.
        if (frame != null) {
            frame.recycle();
            frame = null;
        }
        // With framesReady false, the next draw takes a new snapshot if video is set.
        framesReady = false;
        if (clearItems) {
            items.clear();
        }
    }

    private SubInfo find(int id) {
        for (SubInfo info : items) {
            if (info.id == id) {
                return info;
            }
        }
        return null;
    }

    private float xOf(int time) {
        // Converts time to x with the padding included. For example, 15000 ms on a 2400 px, 30000
        // ms strip with a = 22 gives 1222.
        return a + (float) time * lineWidth / duration;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With l false, touches pass through to the views behind.
        if (!l) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Maps the tap's x back to ms. Math.max guards against a width of 0 before p().
            int time = (int) ((event.getX() - a) * duration / Math.max(lineWidth, 1));
            SubInfo hit = null;
            // Searches from the end so that, among overlapping items, the last one added wins; it
            // is also the one drawn on top.
            for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
                if (time >= items.get(i).start && time <= items.get(i).end) {
                    hit = items.get(i);
                }
            }
            if (hit != null) {
                hasSelection = true;
                selectedItem = hit;
                if (e0 != null) {
                    e0.onAudioSelected(true, hit.id);
                }
            } else {
                // A tap on an empty part of the strip deselects.
                clearSelection();
                if (e0 != null) {
                    e0.onSelectionCleared();
                }
            }
            invalidate();
        }
        // Takes every event while l is set, so DOWN is accepted and the UP arrives.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // The snapshot is taken on the first draw that has a height, since the bitmap is height x
        // height. framesReady holds getSnapshot's result, so a false result leads to another
        // attempt on the next draw.
        if (video != null && !framesReady && height > 0) {
            frame = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
            framesReady = video.getSnapshot(getContext(), 0, frame, false);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(a, 0, a + lineWidth, height, paint);
        if (frame != null && framesReady) {
            // Tiles the snapshot with 2 px gaps; for example, a height of 154 px repeats every 156
            // px.
            for (int x = a; x < a + lineWidth; x += height + 2) {
                canvas.drawBitmap(frame, x, 0, null);
            }
        }
        for (SubInfo info : items) {
            // The selected item is orange and the others are translucent blue.
            paint.setColor(info == selectedItem && hasSelection ? 0xCCFF9800 : 0x8803A9F4);
            // Bars fill the middle half of the height.
            canvas.drawRect(xOf(info.start), height / 4f, xOf(info.end), height * 3 / 4f, paint);
            if (info == selectedItem && hasSelection && showHandles) {
                paint.setColor(Color.WHITE);
                // Handles are 3 dp white bars just outside each end of the item.
                canvas.drawRect(xOf(info.start) - dp(3), 0, xOf(info.start), height, paint);
                canvas.drawRect(xOf(info.end), 0, xOf(info.end) + dp(3), height, paint);
            }
        }
        paint.setColor(Color.WHITE);
        // The playhead is 2 px wide, centred on a + playheadX.
        canvas.drawRect(a + playheadX - 1, 0, a + playheadX + 1, height, paint);
        if (showPlayTime) {
            // Putting the baseline at the text size places the time at the top of the strip.
            canvas.drawText(TimeFormatter.format(playTime), a + playheadX + dp(4), paint.getTextSize(), paint);
        }
    }
}
