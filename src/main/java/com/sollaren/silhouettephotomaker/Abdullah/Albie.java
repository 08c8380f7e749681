/*
 * Launcher screen where both buttons start the same ACTION_PICK image request and differ only in
 * the request code. onActivityResult routes the reply by that code. For the effects screen, the
 * photo is decoded here at screen size into the static Rowan.bitmap before Olly starts. For the
 * editor, only the picked Uri is passed on, and BGRemoverActivity then calls decodePhoto itself.
 * decodePhoto reads the image twice: first just its bounds, then the pixels at the computed sample
 * size.
 */
package com.sollaren.silhouettephotomaker.Abdullah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.sollaren.silhouettephotomaker.Nathaniel.Nicholas.Olly;
import com.sollaren.silhouettephotomaker.R;
import com.sollaren.silhouettephotomaker.Ralph.Rowan;
import com.sollaren.silhouettephotomaker.activity.BGRemoverActivity;

import java.io.InputStream;

/**
 * The launcher and home: one button picks a photo for the effects screen, the other one for the
 * editor.
 */
public class Albie extends Activity implements View.OnClickListener {
    /**
     * Request codes for the pick; a result carrying any other code starts nothing.
     */
    static final int PICK_EFFECTS = 1, PICK_EDITOR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albie);
        findViewById(R.id.btnEffects).setOnClickListener(this);
        findViewById(R.id.btnEditor).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Any clicked view other than btnEffects counts as the editor button.
        startActivityForResult(intent, view.getId() == R.id.btnEffects ? PICK_EFFECTS : PICK_EDITOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply with no Uri, returns before any screen starts.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == PICK_EFFECTS) {
            Rowan.bitmap = decodePhoto(this, data.getData());
            // Olly starts only when decoding succeeded, so this path never opens it with a null
            // photo.
            if (Rowan.bitmap != null) {
                startActivity(new Intent(this, Olly.class));
            }
        } else if (requestCode == PICK_EDITOR) {
            startActivity(new Intent(this, BGRemoverActivity.class).setData(data.getData()));
        }
    }

    /**
     * Decodes the photo halved as often as it takes to be no larger than the screen, or null when
     * it cannot be read.
     */
    public static Bitmap decodePhoto(Context context, Uri uri) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            // This first pass fills only outWidth and outHeight, and it consumes the stream, which
            // is why the Uri is opened again for the real decode.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Example: a 4000x3000 photo on a 1080x1920 screen tests 4000 at sample 1, 2000 at 2,
            // then 1000 and 750 at 4, which fit, so inSampleSize ends at 4.
            while (options.outWidth / options.inSampleSize > metrics.widthPixels
                    || options.outHeight / options.inSampleSize > metrics.heightPixels) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
