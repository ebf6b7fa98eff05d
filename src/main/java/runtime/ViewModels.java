package runtime;

import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass;

/** The app's one shared view model, which ApplicationClass creates. */
public final class ViewModels {
    private ViewModels() {
    }

    public static ExtractionDataViewModel create() {
        return ApplicationClass.extractionDataViewModel;
    }
}
