/*
 * One listener class serves all of the conversation screen's buttons, and the index given at
 * construction picks the action in onClick. The actions read and write the fragment's language
 * codes, voice codes and binding directly, so they share that state with ConversationFragment and
 * TranslateJob. Speaking and the full-screen dialog both use the text of the translation view.
 * Swapping and the language picker change the codes and the visible names together, so the two
 * stay matched.
 */
package conversation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ConversationFragment;

import databinding.FragmentConversationBinding;
import translation.LanguagePicker;
import utils.AppUtils;

/**
 * The conversation screen's click lambdas, told apart by index (the older Conversation activity's
 * listeners): 0 speak the translation, 1 show it full screen, 2 swap the sides, 3 source language,
 * 4 target language, 5 source mic, 6 target mic.
 */
public final class ConversationClickListener implements View.OnClickListener {
    private final ConversationFragment fragment;
    private final int index;

    public ConversationClickListener(ConversationFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        FragmentConversationBinding binding = fragment.binding;
        // The translation is read on every click, even by actions that don't use it, so it holds
        // whatever TranslateJob last wrote into the view.
        String translation = binding.dstTv.getText().toString();
        switch (index) {
            case 0:
                if (translation.isEmpty()) {
                    AppUtils.showToast(fragment.requireActivity(), "Please write some text to speak");
                } else {
                    speak(translation);
                }
                break;
            case 1:
                if (translation.isEmpty()) {
                    AppUtils.showToast(fragment.requireActivity(), "Translation is empty");
                } else {
                    showFullscreen(translation);
                }
                break;
            case 2:
                // Codes, voice codes and names are all swapped, so later speaking and listening
                // use the language now shown on each side. The button turns 180 degrees over 300
                // ms, so its angle keeps adding up across swaps.
                String sourceCode = fragment.sourceLangCode;
                fragment.sourceLangCode = fragment.targetLangCode;
                fragment.targetLangCode = sourceCode;
                String voice = fragment.sourceVoiceCode;
                fragment.sourceVoiceCode = fragment.targetVoiceCode;
                fragment.targetVoiceCode = voice;
                CharSequence sourceName = binding.srcLangTv.getText();
                binding.srcLangTv.setText(binding.dstLangTv.getText());
                binding.dstLangTv.setText(sourceName);
                binding.swapInTranslate.animate().rotationBy(180f).setDuration(300).setInterpolator(new LinearInterpolator()).start();
                break;
            case 3:
                // The picker's callback delivers the name, the code and the voice code. Index 3
                // writes them to the source side, and index 4 has the same shape for the target
                // side.
                LanguagePicker.show(fragment, true, (name, code, voiceCode) -> {
                    fragment.sourceLangCode = code;
                    fragment.sourceVoiceCode = voiceCode;
                    binding.srcLangTv.setText(name);
                });
                break;
            case 4:
                LanguagePicker.show(fragment, false, (name, code, voiceCode) -> {
                    fragment.targetLangCode = code;
                    fragment.targetVoiceCode = voiceCode;
                    binding.dstLangTv.setText(name);
                });
                break;
            case 5:
                fragment.startListening(0);
                break;
            case 6:
                fragment.startListening(1);
                break;
            default:
                // Any index outside 0 to 6 is only caught here, on the first click, not when the
                // listener is built.
                throw new IllegalArgumentException("ConversationClickListener index " + index);
        }
    }

    /** The translation is in the language of the side that didn't speak last. */
    private void speak(String translation) {
        // When currentSide is "left" the target code is used, and any other value picks the source
        // code. currentSide must not be null, because equals is called on it.
        fragment.speakText(fragment.currentSide.equals("left") ? fragment.targetLangCode : fragment.sourceLangCode, translation);
    }

    /** The translation in large type; two fingers spread or pinch it (each 200 px doubles or halves the size). */
    private void showFullscreen(String translation) {
        Dialog dialog = new Dialog(fragment.requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fullscreen_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.text_fullscreen);
        text.setText(translation);
        // Single-element arrays hold the zoom state because the touch lambda cannot reassign
        // captured locals. ratio is the current scale, while baseRatio and baseDistance are the
        // values taken when the second finger landed.
        float[] ratio = {1.0f};
        float[] baseRatio = new float[1];
        int[] baseDistance = new int[1];
        // The size is ratio + 30 sp, so it starts at 31 and, with the clamp below, stays between
        // 30.1 and 1054.
        text.setTextSize(ratio[0] + 30);
        text.setOnTouchListener((v, event) -> {
            if (event.getPointerCount() == 2) {
                // A second finger landing records the starting distance and scale. Every other
                // event with two pointers, moves included, rescales from that base.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                    baseDistance[0] = fragment.getPointerDistance(event);
                    baseRatio[0] = ratio[0];
                } else {
                    // Worked example: the fingers start 300 px apart at ratio 1. Spreading them to
                    // 500 px gives delta 1, ratio 2 and size 32. Pinching them to 100 px gives
                    // delta -1, ratio 0.5 and size 30.5.
                    float delta = (fragment.getPointerDistance(event) - baseDistance[0]) / 200f;
                    ratio[0] = Math.min(1024.0f, Math.max(0.1f, (float) Math.pow(2, delta) * baseRatio[0]));
                    text.setTextSize(ratio[0] + 30);
                }
            }
            // Returning true consumes every touch, single-finger ones included, so the text view's
            // own touch handling never runs.
            return true;
        });
        dialog.findViewById(R.id.close_fullscreen).setOnClickListener(v -> dialog.dismiss());
        // The dialog's speak button calls speak with the same text, so it follows the same side
        // rule.
        dialog.findViewById(R.id.speak_fullscreen).setOnClickListener(v -> speak(translation));
        dialog.show();
    }
}
