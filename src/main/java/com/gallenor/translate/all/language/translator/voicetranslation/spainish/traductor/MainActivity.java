package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The one activity: it hosts every screen of the app (the fragments of nav_graph, starting at
 * Splash) under the top bar (top_actionbar) and beside the drawer (exitbtn_nav). The screens
 * show, hide and wire the bar's views themselves; only the sound-setting entry leads to a screen
 * of its own from here.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_host);
        findViewById(R.id.sound_setting_main).setOnClickListener(v -> ((NavHostFragment)
                getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().navigate(R.id.soundSetting));
    }
}
