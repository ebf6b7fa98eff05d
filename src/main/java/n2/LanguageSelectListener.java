/*
 * Kotlin function object that acts as a selection lambda. invoke switches on index and casts owner
 * to the fragment type that index expects. Index 3 stores the tapped language's code as the
 * adapter's selection, then redraws all rows.
 */
package n2;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.AppLanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l5.LanguageList;

/** The app's item-selection lambdas, told apart by index: 3 marks the tapped app language as chosen. */
public final class LanguageSelectListener implements Function1<LanguageList.Language, Unit> {
    private final Object owner;
    private final int index;

    public LanguageSelectListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Unit invoke(LanguageList.Language language) {
        switch (index) {
            case 3: {
                // For index 3 the owner must be an AppLanguage, or this cast throws
                // ClassCastException.
                AppLanguage fragment = (AppLanguage) owner;
                fragment.languageAdapter.selectedCode = language.code;
                fragment.languageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            default:
                // An unknown index fails at the first selection, not at construction.
                throw new IllegalArgumentException("LanguageSelectListener index " + index);
        }
    }
}
