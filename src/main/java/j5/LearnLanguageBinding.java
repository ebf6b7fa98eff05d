/*
 * Holds typed references to the learn screen's views. inflate builds it from
 * fragment_learn_language: it finds each required child by id, fails on the first missing one,
 * then casts the views in the same order into the constructor and wraps the ad container in
 * NativeAdView.
 */
package j5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

/** View binding of fragment_learn_language (the learn screen). */
public final class LearnLanguageBinding {
    public final LinearLayout root;
    public final EditText inputView;
    public final NativeAdView nativeAdView;
    public final LinearLayout sourceButton;
    public final TextView sourceLanguageName;
    public final TextView startButton;
    public final ImageView swapButton;
    public final LinearLayout targetButton;
    public final TextView targetLanguageName;

    public LearnLanguageBinding(LinearLayout root, EditText inputView, NativeAdView nativeAdView, LinearLayout sourceButton,
                                TextView sourceLanguageName, TextView startButton, ImageView swapButton,
                                LinearLayout targetButton, TextView targetLanguageName) {
        this.root = root;
        this.inputView = inputView;
        this.nativeAdView = nativeAdView;
        this.sourceButton = sourceButton;
        this.sourceLanguageName = sourceLanguageName;
        this.startButton = startButton;
        this.swapButton = swapButton;
        this.targetButton = targetButton;
        this.targetLanguageName = targetLanguageName;
    }

    /** The native-ad container include. */
    public static final class NativeAdView {
        public final FrameLayout root;

        public NativeAdView(FrameLayout root) {
            this.root = root;
        }
    }

    public static LearnLanguageBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root,
        // unattached, so the caller must add it to a container.
        View root = inflater.inflate(R.layout.fragment_learn_language, null, false);
        // The constructor call below reads views[] by these positions. Reordering one list without
        // the other mis-casts views: swapping the first two ids would cast the ad FrameLayout to
        // EditText and throw ClassCastException.
        int[] ids = {R.id.input_view, R.id.native_ad_view, R.id.source_button, R.id.source_language_name, R.id.start_button,
                R.id.swap_button, R.id.target_button, R.id.target_language_name};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full resource name, so the message names exactly which
                // view is missing.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root is cast directly to LinearLayout, so the layout's top element has to be one.
        return new LearnLanguageBinding((LinearLayout) root, (EditText) views[0], new NativeAdView((FrameLayout) views[1]),
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (ImageView) views[5],
                (LinearLayout) views[6], (TextView) views[7]);
    }
}
