package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OcrFragment;
import com.otaliastudios.cameraview.CameraStandIn;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslationTest {

    @Test
    public void aPictureFromTheCameraIsCroppedReadAndTranslatedOverIt() throws Exception {
        StartFlow app = PhotoFlow.start();
        app.nav().navigate(R.id.action_home_to_camera);
        app.idle();
        CameraStandIn.takePicture(app.activity.findViewById(R.id.camera), PhotoFlow.jpeg("The red house"),
                PhotoFlow.WIDTH, PhotoFlow.HEIGHT);
        PhotoFlow.waitFor(() -> app.screen() == R.id.crop);
        app.click(R.id.btnNext);
        PhotoFlow.waitForTranslation(app);

        OcrFragment ocr = (OcrFragment) PhotoFlow.screenFragment(app);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.graphic_overlay).getVisibility());
        OcrTranslatedEntity row = ocr.getViewModel().getOcrTranslatedDataWithKey(ocr.getOcrKey());
        assertEquals("The red house", row.getResultedList().get(0).getContent().trim());
        assertEquals("La casa roja", row.getResultedList().get(0).getTranslated_content().trim());
    }
}
