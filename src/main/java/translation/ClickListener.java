/*
 * Handles clicks on the text-translation screen, choosing the action by the index given at
 * construction and reading and writing the fragment's binding and its srcLangCode and tarLangCode
 * fields. Language picks go through LanguagePicker, which saves the choice before its callback
 * updates the screen. Translation and speech are passed to the fragment's translateText and
 * speakText. Speech input comes back through the fragment's activity result with request code 10.
 */
package translation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TextTranslationFragment;

import databinding.FragmentTextTranslationBinding;
import utils.NetUtils;

/**
 * The text-translation screen's click lambdas, told apart by index (the older Translation_Activity's
 * listeners in the same order): 0 copy the translation, 1 swap, 2 clear, 3 source language,
 * 4 target language, 5 speak (speech recognizer, request 10), 6 listen to the translation,
 * 7 listen to the input, 8 translate, 9 share the translation.
 */
public final class ClickListener implements View.OnClickListener {
    private final TextTranslationFragment fragment;
    private final int index;

    public ClickListener(TextTranslationFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Both texts are read once, at click time, so the swap below can overwrite the views and
        // still use the old values.
        FragmentTextTranslationBinding binding = fragment.binding;
        Context context = fragment.requireContext();
        String source = binding.srcTv.getText().toString();
        String translation = binding.dstTv.getText().toString();
        switch (index) {
            case 0:
                if (translation.isEmpty()) {
                    toast("No text to copy");
                } else {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Translation", translation));
                    toast("Copied");
                }
                break;
            case 1:
                // Each click turns the icon a further 180 degrees over 300 ms, so it alternates
                // between two orientations.
                binding.swapInTranslate.animate().rotationBy(180f).setDuration(300).setInterpolator(new LinearInterpolator()).start();
                // The temporary is needed because the source code is overwritten first; with en to
                // es, the result is es to en.
                String srcCode = fragment.srcLangCode;
                fragment.srcLangCode = fragment.tarLangCode;
                fragment.tarLangCode = srcCode;
                CharSequence srcName = binding.srcLanguage.getText();
                // Both source labels take the old target name and both target labels take the old
                // source name, so each pair stays in step.
                binding.srcLanguage.setText(binding.dstLanguage.getText());
                binding.idlangtv.setText(binding.dstLanguage.getText());
                binding.dstLanguage.setText(srcName);
                binding.resulttextname.setText(srcName);
                // Uses the strings captured before the switch: an input of Hello with the result
                // Hola becomes an input of Hola with the result Hello.
                binding.srcTv.setText(translation);
                binding.dstTv.setText(source);
                break;
            case 2:
                // Only the input is cleared; the last translation stays on screen.
                binding.srcTv.setText("");
                break;
            case 3:
                // This runs after the user picks. The voice code is ignored here because
                // LanguagePicker has already saved it along with the name and code.
                LanguagePicker.show(fragment, true, (name, code, voiceCode) -> {
                    fragment.srcLangCode = code;
                    binding.srcLanguage.setText(name);
                    binding.idlangtv.setText(name);
                    // The input was in the old language.
                    binding.srcTv.setText("");
                    binding.dstTv.setText("");
                });
                break;
            case 4:
                // The input is read again inside the callback, so the text translated is the one
                // present at pick time, not at click time.
                LanguagePicker.show(fragment, false, (name, code, voiceCode) -> {
                    fragment.tarLangCode = code;
                    binding.dstLanguage.setText(name);
                    binding.resulttextname.setText(name);
                    // The input is translated again into the new language.
                    String input = binding.srcTv.getText().toString();
                    if (!input.isEmpty()) {
                        fragment.translateText(input);
                    }
                });
                break;
            case 5:
                // Checked first, so a device with no recognition service shows a toast instead of
                // launching an activity that nothing handles.
                if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                    toast("Speak not available");
                } else {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fragment.srcLangCode);
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "I'm listening...");
                    // The fragment's activity result must match request code 10 to receive the
                    // spoken text.
                    fragment.startActivityForResult(intent, 10);
                }
                break;
            case 6:
                speak(fragment.tarLangCode, translation);
                break;
            case 7:
                speak(fragment.srcLangCode, source);
                break;
            case 8:
                // Empty input is refused before the network check, so no request starts for it.
                if (source.isEmpty()) {
                    toast("Please Enter text to translate");
                } else if (!NetUtils.isNetworkAvailable(context)) {
                    toast("Check your internet connection");
                } else {
                    // The keyboard is hidden only after a translation has actually started.
                    fragment.translateText(source);
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(binding.srcTv.getWindowToken(), 0);
                }
                break;
            case 9:
                if (translation.isEmpty()) {
                    toast("No text to share");
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, translation);
                    fragment.startActivity(Intent.createChooser(share, "Share via!"));
                }
                break;
            default:
                // Indices outside 0 to 9 fail when clicked, not when the listener is built.
                throw new IllegalArgumentException("ClickListener index " + index);
        }
    }

    /**
     * Shared by cases 6 and 7: refuses empty text, and otherwise passes the language code and the
     * text to the fragment's speakText.
     */
    private void speak(String code, String text) {
        if (text.isEmpty()) {
            toast("Can not speak on empty text");
        } else {
            fragment.speakText(code, text);
        }
    }

    /**
     * requireActivity throws when the fragment is no longer attached, so a toast can only come
     * from an attached screen.
     */
    private void toast(String message) {
        NetUtils.showToast(fragment.requireActivity(), message);
    }
}
