/*
 * Coroutine body that translates one text off the main thread and reports back to the screen.
 * translate makes a blocking HTTP call through NetworkInstance and joins the pieces it gets back.
 * invoke stores a successful result in the view model and in the saved history list, then posts
 * the view updates to the main looper. The fragment fields it needs are captured in the
 * constructor, and views are touched only inside the posted runnable.
 */
package translation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.app.text_extract_ai.room.CLanguageModel;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;
import com.app.text_extract_ai.utils.ExtensionFunsKt;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TextTranslationFragment;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.networking.NetworkInstance;

import java.io.IOException;
import java.util.List;

import databinding.FragmentTextTranslationBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.NetworkCompanion;
import retrofit2.Response;
import utils.NetUtils;

/**
 * The text screen's translation, run on the IO dispatcher: translates through NetworkInstance,
 * saves the translation in the history, then on the main thread shows it and puts the translate
 * button back in place of the progress bar.
 */
public final class TranslateTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TextTranslationFragment fragment;
    private final String text;
    private final String srcCode;
    private final String tarCode;
    private final String srcName;
    private final String tarName;

    public TranslateTask(TextTranslationFragment fragment, String text, Continuation<?> completion) {
        this.fragment = fragment;
        this.text = text;
        // Codes and names are captured when the task is built, so a swap or language pick during
        // the request doesn't change the row that is saved.
        this.srcCode = fragment.srcLangCode;
        this.tarCode = fragment.tarLangCode;
        this.srcName = fragment.binding.srcLanguage.getText().toString();
        this.tarName = fragment.binding.dstLanguage.getText().toString();
    }

    /** The free Google endpoint's translation of text (its sentences joined), or an IOException. */
    public static String translate(String text, String from, String to) throws IOException {
        Response<List<Object>> response = NetworkInstance.Companion.getGoogle().getGoogleTranslation("gtx", from, to, "t", text).execute();
        List<Object> body = response.body();
        // A success status alone is not enough: the body must also exist and begin with a list, or
        // an IOException reports the status code.
        if (!response.isSuccessful() || body == null || !(body.get(0) instanceof List)) {
            throw new IOException("translate_a/single: HTTP " + response.code());
        }
        StringBuilder out = new StringBuilder();
        // Each entry of that first list is itself a list whose element 0 is a text piece: [["Hola
        // ", ...], ["mundo", ...]] gives Hola mundo, and null pieces are skipped.
        for (Object sentence : (List<?>) body.get(0)) {
            Object piece = ((List<?>) sentence).get(0);
            if (piece != null) {
                out.append(piece);
            }
        }
        return out.toString();
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String result;
        try {
            result = translate(text, srcCode, tarCode);
        } catch (IOException | RuntimeException e) {
            result = null;
        }
        if (result != null) {
            String now = ExtensionFunsKt.getTodayDateWithStringFormat("");
            TextTranslationEntity row = new TextTranslationEntity(0, srcCode, new CLanguageModel(srcName, srcCode, srcCode, "", false, 0, 1),
                    text, tarCode, new CLanguageModel(tarName, tarCode, tarCode, "", false, 0, 1), result, now, now, false);
            fragment.viewModel.insertTextTranslationData(row);
            // The whole in-memory list is saved again after each append, so the stored history
            // matches it item for item.
            fragment.translationHistory.add(row);
            NetUtils.saveHistory(fragment.translationHistory);
        }
        // A second variable that is never reassigned is needed because the lambda can only capture
        // effectively final locals.
        String translated = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            FragmentTextTranslationBinding binding = fragment.binding;
            // The progress bar and button are restored on both outcomes, so a failure doesn't
            // leave the screen showing progress.
            binding.transProg.setVisibility(View.GONE);
            binding.translateBtn.setVisibility(View.VISIBLE);
            if (translated == null) {
                NetUtils.showToast(fragment.requireActivity(), "Failed to translate");
                return;
            }
            binding.dstTv.setText(translated);
            binding.transView.setVisibility(View.VISIBLE);
        });
        return Unit.INSTANCE;
    }
}
