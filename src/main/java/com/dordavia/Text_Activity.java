/*
 * Turns a typed line into a scene image. onDone checks the trimmed text, draws it white and
 * centred on a black 1280×720 card, and saves the card to a file name from FileNamer. It then
 * hands that path back to the calling screen under "text_path" with RESULT_OK. Back leaves without
 * a result, and an empty text or a failed save keeps the screen open with a toast.
 */
package com.dordavia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vecore.base.lib.utils.BitmapUtils;
import com.valnotec.videostatusmaker.R;

import java.io.IOException;

import app.listeners.utils.FileNamer;

/**
 * Writes a line of text on a plain card and returns the card's image ("text_path") as a new scene
 * for the clip screen.
 */
public class Text_Activity extends BaseActivity {
    /**
     * Read only when Done is pressed.
     */
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textInput = findViewById(R.id.etText);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
    }

    public void onDone() {
        String text = textInput.getText().toString().trim();
        // Whitespace-only input counts as empty, because the text is trimmed before this check.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.text_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String path = FileNamer.nextFileName("text", "png");
        // The card size is fixed, so every text scene is a 16:9 image.
        Bitmap card = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(72);
        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment x is the middle of the card; the baseline is h/2 minus
        // (ascent+descent)/2, where ascent is negative, which centres the glyph box; e.g. ascent
        // -66 and descent 17 give (720+66-17)/2 = 384.5.
        canvas.drawText(text, card.getWidth() / 2f, (card.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        boolean saved;
        try {
            // The file is written before recycle, because the pixels must still exist while they
            // are saved.
            BitmapUtils.saveBitmapToFile(card, 100, path);
            saved = true;
        } catch (IOException e) {
            saved = false;
        }
        // Freed on both paths, since only the path, not the bitmap, goes back to the caller.
        card.recycle();
        if (!saved) {
            Toast.makeText(this, R.string.media_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("text_path", path);
        setResult(RESULT_OK, data);
        finish();
    }
}
