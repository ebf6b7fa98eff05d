/*
 * Handles the sound settings screen's buttons by index. Back pops the navigation stack, and reset
 * moves both bars to 20. Save opens a naming dialog that writes a SoundItem through
 * SoundDatabaseHelper, then appends it to the fragment's soundList. Play speaks the title text.
 * The fragment's speedValue, pitchValue, soundList and soundAdapter are the shared state these
 * actions read and change.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.SoundSetting;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import database.SoundDatabaseHelper;
import models.SoundItem;

/** The sound settings' buttons: 0 back, 1 reset both bars, 2 save as a named preset, 3 play the sample. */
public final class SoundClickListener implements View.OnClickListener {
    private final SoundSetting fragment;
    private final int index;

    public SoundClickListener(SoundSetting fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            NavHostFragment.findNavController(fragment).popBackStack();
        } else if (index == 1) {
            // 20 is the progress that maps to 1.0 for both speed and pitch.
            fragment.pitchSeekBar.setProgress(20);
            fragment.speedSeekBar.setProgress(20);
        } else if (index == 2) {
            showSoundNameDialog();
        } else {
            fragment.speakText(fragment.titleText.getText().toString(), fragment.speedValue, fragment.pitchValue);
        }
    }

    /**
     * Asks for the preset's name; an empty name is refused (red hint, shake) and the dialog stays.
     * The preset's key is the time it was saved (dd-MMM-yyyy hh:mm:ss).
     */
    private void showSoundNameDialog() {
        Context context = fragment.requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sound_name_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both set to false, the dialog closes only through its cancel or OK button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText nameEt = dialog.findViewById(R.id.sound_name_et);
        dialog.findViewById(R.id.name_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.name_ok).setOnClickListener(v -> {
            String name = nameEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                nameEt.setHintTextColor(ContextCompat.getColor(context, R.color.red));
                nameEt.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                return;
            }
            // The formatted save time becomes the SoundItem's dateTime, passed after the name.
            String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss").format(Calendar.getInstance().getTime());
            // Pitch goes before speed in this constructor. The trailing 0 is the new preset's
            // selected flag.
            SoundItem sound = new SoundItem(name, date, fragment.pitchValue, fragment.speedValue, 0);
            // A result of -1 means the insert failed. Only a successful write adds the preset to
            // the in-memory list.
            if (new SoundDatabaseHelper(context).adSound(sound) == -1) {
                Toast.makeText(context, "Failed to save sound, please try again", Toast.LENGTH_SHORT).show();
            } else {
                fragment.soundList.add(sound);
                if (fragment.soundAdapter != null) {
                    // From three presets on, the native ad view is hidden. Nothing in this class
                    // shows it again.
                    if (fragment.soundList.size() > 2) {
                        fragment.binding.nativeAdView.view.setVisibility(View.GONE);
                    }
                    fragment.soundAdapter.notifyDataSetChanged();
                }
                Toast.makeText(context, "Sound saved", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after either outcome, so retrying a failed save takes a new tap on
            // save.
            dialog.dismiss();
        });
        dialog.show();
    }
}
