package n5;

/** A language of the learn screen (assets/languages_list.json): its English name and its translation code. */
public final class LanguageItem {
    private final String name;
    private final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
