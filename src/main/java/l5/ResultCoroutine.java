package l5;

import android.util.Log;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ResultActivity;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoices;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * The result screen's coroutine (run on the IO dispatcher): asks Azure for its voice list. The code
 * sends the placeholder key, which the service refuses; the voices then come from
 * assets/voices.json, which ResultActivity.speakText reads.
 */
public final class ResultCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ResultActivity fragment;

    public ResultCoroutine(ResultActivity fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            Response<AzureVoices> response = fragment.voicesApi.getAllVoices().execute();
            Log.i("ResultActivity", response.isSuccessful() ? "voices: " + response.body().size()
                    : "voices refused (" + response.code() + "): assets/voices.json is used");
        } catch (Exception e) {
            Log.i("ResultActivity", "voices: " + e.getMessage() + ": assets/voices.json is used");
        }
        return Unit.INSTANCE;
    }
}
