package translation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.voicetranslator.adapters.Languages_Adapter;
import com.example.voicetranslator.interfaces.OnLanguageSelectedListener;
import com.example.voicetranslator.models.LanguageModel;
import com.example.voicetranslator.translator.Languages;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import java.util.ArrayList;

import utils.Prefs;

/**
 * The language picker of the text and conversation screens: a searchable dialog of the app's
 * languages (Languages, with Languages_Adapter and languages_dialog, as the older version's
 * screens show it). The picked language is saved for its side ("src" or "dst") under the keys the
 * screens read (Src_Lang_name/code, src_voice_code_conv; Tar_Lang_name/code, dst_voice_code_conv),
 * then handed to the screen.
 */
public final class LanguagePicker {
    private LanguagePicker() {
    }

    public static void show(Fragment fragment, String type, String selected, OnLanguageSelectedListener listener) {
        Dialog dialog = new Dialog(fragment.requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.languages_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ArrayList<Object> languages = new ArrayList<>();
        String[] names = Languages.Companion.getLangNames();
        for (int i = 0; i < names.length; i++) {
            languages.add(new LanguageModel(names[i], Languages.Companion.getLangCodes()[i], Languages.Companion.getVoiceLangCodes()[i]));
        }
        boolean source = type.equals("src");
        Languages_Adapter adapter = new Languages_Adapter(fragment.requireContext(), type, selected, languages, languages, language -> {
            dialog.dismiss();
            Prefs.putString(source ? "Src_Lang_name" : "Tar_Lang_name", language.getLanguageName());
            Prefs.putString(source ? "Src_Lang_code" : "Tar_Lang_code", language.getLanguageCode());
            Prefs.putString(source ? "src_voice_code_conv" : "dst_voice_code_conv", language.getLanguageVoiceCode());
            listener.onLanguageSelected(language);
        });

        dialog.findViewById(R.id.close_dialog).setOnClickListener(v -> dialog.dismiss());
        ((EditText) dialog.findViewById(R.id.search_lang)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        RecyclerView list = dialog.findViewById(R.id.lang_rv);
        list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        list.setAdapter(adapter);
        dialog.show();
    }
}
