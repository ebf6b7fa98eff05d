package d4;

import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass;

import kotlin.jvm.functions.Function0;

/** Lazy-value initializers of the screens: the view model that the application keeps for all screens. */
public final class ViewModelInitializers {
    public static final Function0<ExtractionDataViewModel> EXTRACTION_VIEW_MODEL = () -> ApplicationClass.extractionDataViewModel;

    private ViewModelInitializers() {
    }
}
