/*
 * Shows an image file whose path comes in an intent extra and offers it to the system share
 * chooser. The path is read once in onCreate, and the share listener captures that same final
 * value, so the file sent is always the file shown.
 */
package com.sollaren.silhouettephotomaker.Abdullah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sollaren.silhouettephotomaker.R;

import java.io.File;

/**
 * Shows a saved image, given as a file path under "FinalURI" (or "path"), and shares it.
 */
public class Ahmed extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String extra = getIntent().getStringExtra("FinalURI");
        // "FinalURI" wins whenever it is present, and "path" is read only when it is absent.
        final String path = extra != null ? extra : getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
