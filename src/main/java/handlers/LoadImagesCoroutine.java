/*
 * Body of the gallery's image-loading coroutine. Invoking it fetches the device's images through
 * GalleryUtils with the fragment's activity and stores the list in the shared reference, where the
 * launching code reads it once the block has finished. It never suspends and always returns Unit.
 */
package handlers;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.GalleryFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import utils.GalleryUtils;

/** The gallery's loading block (a suspend lambda run on the IO dispatcher): the device's images into the holder. */
public final class LoadImagesCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Ref.ObjectRef<ArrayList<String>> images;
    private final GalleryFragment fragment;

    public LoadImagesCoroutine(Ref.ObjectRef<ArrayList<String>> images, GalleryFragment fragment, Continuation<? super Unit> completion) {
        this.images = images;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the block runs.
        images.element = GalleryUtils.getImages(fragment.requireActivity());
        return Unit.INSTANCE;
    }
}
