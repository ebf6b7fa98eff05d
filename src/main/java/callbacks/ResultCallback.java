package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.GalleryFragment;

/** The gallery's read permission answer (index 7): granted loads the images, refused explains how to grant it. */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    private final GalleryFragment fragment;

    public ResultCallback(GalleryFragment fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            fragment.loadImages();
        } else {
            fragment.showPermissionRationale();
        }
    }
}
