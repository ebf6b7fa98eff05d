/*
 * The constructor only stores the turn's text, codes, fragment and side, and invoke does the work
 * when the coroutine runs it. The translation call blocks the thread it runs on, then every view
 * change is posted to the main looper, because views may only be touched there. The side flag
 * chooses only which mic and spinner are restored; the texts, history and speech are the same for
 * either side.
 */
package conversation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ConversationFragment;

import java.io.IOException;
import java.util.Arrays;

import databinding.FragmentConversationBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import translation.TranslateTask;
import utils.AppUtils;

/**
 * One conversation turn, run on the IO dispatcher: translates what a side said through
 * NetworkInstance, then on the main thread puts the mic of that side back, shows what was said and
 * its translation, keeps the turn in the conversation history and speaks the translation.
 */
public final class TranslateJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final String inputText;
    private final String fromCode;
    private final String toCode;
    private final ConversationFragment fragment;
    private final boolean isSource;

    public TranslateJob(String inputText, String fromCode, String toCode, ConversationFragment fragment, boolean isSource,
            Continuation<?> completion) {
        this.inputText = inputText;
        this.fromCode = fromCode;
        this.toCode = toCode;
        this.fragment = fragment;
        this.isSource = isSource;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String result;
        try {
            result = TranslateTask.translate(inputText, fromCode, toCode);
        } catch (IOException | RuntimeException e) {
            result = null;
        }
        // The result is copied to a final local so the posted lambda can capture it.
        String translated = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            FragmentConversationBinding binding = fragment.binding;
            (isSource ? binding.micSrc : binding.micDst).setVisibility(View.VISIBLE);
            (isSource ? binding.loadingSrc : binding.loadingDst).setVisibility(View.GONE);
            // The mic and spinner are restored before the null check, so a failed turn still gives
            // that side its mic back.
            if (translated == null) {
                AppUtils.showToast(fragment.requireActivity(), "Failed to translate");
                return;
            }
            binding.translatedLayout.setVisibility(View.VISIBLE);
            binding.srcTv.setText(inputText);
            binding.dstTv.setText(translated);
            // Each history entry is a four-item list of from code, input, to code and translation.
            // The whole history is saved after each successful turn.
            fragment.conversationHistory.add(Arrays.asList(fromCode, inputText, toCode, translated));
            AppUtils.saveConversationHistory(fragment.conversationHistory);
            fragment.speakText(toCode, translated);
        });
        // Returns at once, and the posted UI work runs later on the main thread.
        return Unit.INSTANCE;
    }
}
