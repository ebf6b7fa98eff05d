/*
 * Shows the activity_polly__test layout and nothing more; it has no behaviour of its own.
 */
package com.example.voicetranslator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.voicetranslator.R;

public class Polly_Test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polly__test);
    }
}
