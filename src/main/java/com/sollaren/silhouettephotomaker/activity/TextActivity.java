/*
 * Text prompt screen. Done returns whatever was typed, even an empty string, as RESULT_OK under
 * "text" and closes. Leaving by back sets no result, so the caller sees a cancel.
 */
package com.sollaren.silhouettephotomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sollaren.silhouettephotomaker.R;

/**
 * Asks for a text; Done returns it under "text".
 */
public class TextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText editText = findViewById(R.id.editText);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("text", editText.getText().toString()));
                finish();
            }
        });
    }
}
