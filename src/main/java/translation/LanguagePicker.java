package translation;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.adapters.LearnLangAdapter;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoices;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoicesItem;
import com.google.gson.Gson;

import kotlin.Unit;
import n5.LanguagesResponse;
import utils.NetUtils;
import utils.Prefs;

/**
 * The language picker of the text and conversation screens: the app's languages
 * (assets/languages_list.json) in the learn screen's picker (LearnLangAdapter). The picked language
 * is saved for its side under the keys the screens read (Src_Lang_name/code and src_voice_code_conv,
 * or Tar_Lang_name/code and dst_voice_code_conv), then handed to the screen. Its voice code is the
 * locale of its first voice in assets/voices.json, as the screens' speakText picks it.
 */
public final class LanguagePicker {
    public interface Picked {
        void onPicked(String name, String code, String voiceCode);
    }

    private LanguagePicker() {
    }

    public static void show(Fragment fragment, boolean source, Picked picked) {
        Context context = fragment.requireContext();
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.learn_language_dialog);
        RecyclerView list = dialog.findViewById(R.id.learn_language_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        LanguagesResponse languages = new Gson().fromJson(NetUtils.loadJSONFromAsset(context, "languages_list.json"), LanguagesResponse.class);
        list.setAdapter(new LearnLangAdapter(context, languages.getLanguages(), language -> {
            String voiceCode = voiceCode(context, language.getCode());
            Prefs.putString(source ? "Src_Lang_name" : "Tar_Lang_name", language.getName());
            Prefs.putString(source ? "Src_Lang_code" : "Tar_Lang_code", language.getCode());
            Prefs.putString(source ? "src_voice_code_conv" : "dst_voice_code_conv", voiceCode);
            dialog.dismiss();
            picked.onPicked(language.getName(), language.getCode(), voiceCode);
            return Unit.INSTANCE;
        }));
        dialog.show();
    }

    private static String voiceCode(Context context, String code) {
        AzureVoices voices = new Gson().fromJson(NetUtils.loadJSONFromAsset(context, "voices.json"), AzureVoices.class);
        if (voices != null) {
            for (AzureVoicesItem voice : voices) {
                if (voice.getLocale().contains(code)) {
                    return voice.getLocale();
                }
            }
        }
        return code;
    }
}
