/*
 * Handles the learn screen's four buttons, reading and writing the fragment's sourceLangCode and
 * targetLangCode together with the name labels in its binding. Swapping and picking both end in
 * savePair, so after either one the stored pair matches the labels. Start sends the trimmed input
 * as an asynchronous request and disables the start button. On success it passes the texts,
 * language names and target code to the result screen; on failure it re-enables the button and
 * shows a toast. Network callbacks are posted to the main looper before any view or fragment state
 * is touched.
 */
package l5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.adapters.LearnLangAdapter;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.LearnLanguageFragment;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.networking.NetworkInstance;

import java.util.List;

import db.Initializer;

import j5.LearnLanguageBinding;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The learn screen's click lambdas, told apart by index: 0 swap, 1 source picker, 2 target picker, 3 start. */
public final class LearnClickListener implements View.OnClickListener {
    private final LearnLanguageFragment fragment;
    private final int index;

    public LearnClickListener(LearnLanguageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        LearnLanguageBinding binding = fragment.getBinding();
        switch (index) {
            // Codes and label texts are swapped together. Example: source es labelled Español with
            // target fr labelled Français ends as source fr labelled Français and target es
            // labelled Español.
            case 0: {
                String code = fragment.sourceLangCode;
                fragment.sourceLangCode = fragment.targetLangCode;
                fragment.targetLangCode = code;
                CharSequence name = binding.sourceLanguageName.getText();
                binding.sourceLanguageName.setText(binding.targetLanguageName.getText());
                binding.targetLanguageName.setText(name);
                savePair(binding);
                break;
            }
            case 1:
            case 2:
                pickLanguage(binding, index == 1);
                break;
            case 3:
                start(binding);
                break;
            default:
                throw new IllegalArgumentException("LearnClickListener index " + index);
        }
    }

    /** The pair is kept in the preferences the screen reads it from. */
    private void savePair(LearnLanguageBinding binding) {
        // The names are read from the labels at call time, so callers update the labels first, as
        // both do. apply writes in the background without blocking the click.
        Initializer.preferences().edit()
                .putString("Src_Lang_code", fragment.sourceLangCode)
                .putString("Src_Lang_name", binding.sourceLanguageName.getText().toString())
                .putString("Tar_Lang_code", fragment.targetLangCode)
                .putString("Tar_Lang_name", binding.targetLanguageName.getText().toString())
                .apply();
    }

    private void pickLanguage(LearnLanguageBinding binding, boolean source) {
        Context context = fragment.requireContext();
        // A new dialog is built on each tap. The chosen language is applied to the source side or
        // the target side, as set by the source flag captured here.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.learn_language_dialog);
        RecyclerView list = dialog.findViewById(R.id.learn_language_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter takes a Kotlin function, so the lambda must return Unit.INSTANCE.
        list.setAdapter(new LearnLangAdapter(context, fragment.languageList, language -> {
            if (source) {
                fragment.sourceLangCode = language.getCode();
                binding.sourceLanguageName.setText(language.getName());
            } else {
                fragment.targetLangCode = language.getCode();
                binding.targetLanguageName.setText(language.getName());
            }
            savePair(binding);
            // The dialog closes only after the pick is saved, so dismissing it without a pick
            // leaves the pair unchanged.
            dialog.dismiss();
            return Unit.INSTANCE;
        }));
        dialog.show();
    }

    /**
     * Translates the input with the free Google endpoint, then opens the result screen. An empty
     * input is refused with the older version's message (Translation_Activity).
     */
    private void start(LearnLanguageBinding binding) {
        // Trimming makes whitespace-only input count as empty. The trimmed text is also what gets
        // sent and shown on the result screen.
        String text = binding.inputView.getText().toString().trim();
        Context context = fragment.requireContext();
        if (text.isEmpty()) {
            Toast.makeText(context, "Please Enter text to translate", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled to block repeat requests while one is in flight. Only failed turns it back on,
        // because success navigates away.
        binding.startButton.setEnabled(false);
        // Names and the target code are copied now, so changing languages during the request does
        // not change what the result screen receives.
        String sourceName = binding.sourceLanguageName.getText().toString();
        String targetName = binding.targetLanguageName.getText().toString();
        String targetCode = fragment.targetLangCode;
        Handler main = new Handler(Looper.getMainLooper());
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        NetworkInstance.Companion.getGoogle().getGoogleTranslation("gtx", fragment.sourceLangCode, targetCode, "t", text)
                .enqueue(new Callback<List<Object>>() {
                    @Override
                    public void onResponse(Call<List<Object>> call, Response<List<Object>> response) {
                        // Parsing runs on the callback's thread. A missing body, which includes an
                        // HTTP error, and an unparseable body both become null and are treated as
                        // failure.
                        String translation = response.body() == null ? null : translation(response.body());
                        main.post(() -> {
                            if (translation == null) {
                                failed(binding, context);
                                return;
                            }
                            // If the user left the screen while the request ran, navigation is
                            // skipped.
                            if (!fragment.isAdded()) {
                                return;
                            }
                            // No pronunciation comes with the translation: PRONOUN stays unset.
                            Bundle args = new Bundle();
                            args.putString("SRC_TXT", text);
                            args.putString("TRANS_TEXT", translation);
                            args.putString("SRC_LANG", sourceName);
                            args.putString("TAR_LANG", targetName);
                            args.putString("TAR_COD", targetCode);
                            fragment.navController.navigate(R.id.action_learnLanguage_to_resultActivity, args);
                        });
                    }

                    @Override
                    public void onFailure(Call<List<Object>> call, Throwable t) {
                        main.post(() -> failed(binding, context));
                    }
                });
    }

    /** The body's first element lists the translated pieces, each a list starting with its text. */
    private static String translation(List<Object> body) {
        // Example: a first element of [["Hola ", …], ["mundo", …]] yields "Hola mundo". Pieces
        // that are not lists, are empty or start with null are skipped.
        if (body.isEmpty() || !(body.get(0) instanceof List)) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Object piece : (List<?>) body.get(0)) {
            if (piece instanceof List && !((List<?>) piece).isEmpty() && ((List<?>) piece).get(0) != null) {
                text.append(((List<?>) piece).get(0));
            }
        }
        // An empty first element, or one where every piece was skipped, leaves the builder empty.
        // That is reported as null, so the caller shows the failure toast.
        return text.length() == 0 ? null : text.toString();
    }

    /**
     * Turns the start button back on so the user can retry.
     */
    private static void failed(LearnLanguageBinding binding, Context context) {
        binding.startButton.setEnabled(true);
        Toast.makeText(context, "Failed to translate", Toast.LENGTH_SHORT).show();
    }
}
