package i5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavDestination;

import args.PreferenceEntry;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.AppLanguage;

/**
 * The app's click lambdas, told apart by index. 1 is the app-language screen's next/done: it
 * saves the chosen language and applies it, then goes back when the screen was opened with
 * "lang", else on to onboarding until that has been shown once, then home.
 */
public final class ClickHandler implements View.OnClickListener {
    /** The file onboarding writes "onboarding_shown" to; the language choice is kept beside it. */
    static final String LANGUAGE_PREFS = "language_prefs";
    static final String SELECTED_LANGUAGE = "selected_language";

    private final Object owner;
    private final int index;

    public ClickHandler(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    static String savedLanguage(Context context) {
        return context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE).getString(SELECTED_LANGUAGE, "en");
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 1:
                languageChosen((AppLanguage) owner);
                break;
            default:
                throw new IllegalArgumentException("ClickHandler index " + index);
        }
    }

    private static void languageChosen(AppLanguage fragment) {
        NavDestination current = fragment.navController.getCurrentDestination();
        if (current == null || current.getId() != R.id.appLanguage) {
            return;
        }
        String code = fragment.languageAdapter.selectedCode;
        SharedPreferences languagePrefs = fragment.requireContext().getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE);
        languagePrefs.edit().putString(SELECTED_LANGUAGE, code).apply();
        // The first open is over once a language has been chosen.
        PreferenceEntry.getDefaultPreference().sharedPreferences.edit().putBoolean("IS_FIRST_OPEN", false).apply();
        AppLanguage.setLocale(fragment.requireActivity(), code);

        Bundle arguments = fragment.getArguments();
        if ("lang".equals(arguments != null ? arguments.getString("lang") : null)) {
            fragment.navController.popBackStack();
        } else if (languagePrefs.getBoolean("onboarding_shown", false)) {
            fragment.navController.navigate(R.id.action_appLanguage_to_home);
        } else {
            fragment.navController.navigate(R.id.action_appLanguage_to_onBoarding_app);
        }
    }
}
