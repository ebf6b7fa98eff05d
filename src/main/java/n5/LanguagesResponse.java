package n5;

import java.util.List;

/** The shape of assets/languages_list.json: {"languages": [{"name", "code"}, ...]}. */
public final class LanguagesResponse {
    private List<LanguageItem> languages;

    public List<LanguageItem> getLanguages() {
        return languages;
    }
}
