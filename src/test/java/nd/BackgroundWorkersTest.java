package nd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.utils.OcrUtils;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker.UploadBitmapWorker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jd.AppState;
import qd.TimeoutConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The app's background work as ActivityCallbacks and the app queue it, run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundWorkersTest {
    private Context context;
    private WorkManagerImpl workManager;
    private List<FirebaseAnalytics.Event> events;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        workManager = new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(Runnable::run), true);
        WorkManagerImpl.setDelegate(workManager);
        events = FirebaseAnalytics.getInstance(context).events;
        events.clear();
    }

    @After
    public void tearDown() {
        AppState.timeoutConfig = new TimeoutConfig(20_000L);
        OcrUtils.Companion.setOcrMainEntity(null);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event e : events) names.add(e.name);
        events.clear();
        return names;
    }

    // One test drives the process lifecycle: ProcessLifecycleOwner and androidx.startup are
    // process-wide singletons that keep the first test application they see.
    @Test
    public void goingToTheBackgroundReportsTheClickCountersAndZeroesThem() {
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        WorkManagerImpl.setDelegate(workManager);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        AppState.nativeClickCount = 3;
        AppState.interstitialClickCount = 1;

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("NativeClicks_3", "InterstitialClicks_1"), names());
        assertEquals(0, AppState.nativeClickCount + AppState.bannerClickCount + AppState.interstitialClickCount);
    }

    private WorkInfo upload(String path) throws Exception {
        OcrMainEntity entity = new OcrMainEntity();
        entity.setKey("Photo_Translation123");
        OcrUtils.Companion.setOcrMainEntity(entity);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadBitmapWorker.class)
                .setInputData(new Data.Builder().putString("fileUri", Uri.fromFile(new File(path)).toString()).build())
                .build();
        workManager.enqueue(request);
        shadowOf(Looper.getMainLooper()).idle();
        return workManager.getWorkInfoById(request.getId()).get();
    }

    @Test
    public void uploadStoresTheImageUnderTheRowsKey() throws Exception {
        File image = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(WorkInfo.State.SUCCEEDED, upload(image.getPath()).getState());
        File stored = new File(context.getFilesDir(), "firebase-storage/Photo_Translation123");
        Bitmap bitmap = BitmapFactory.decodeFile(stored.getPath());
        assertNotNull(bitmap);
        assertEquals(16, bitmap.getWidth());
    }

    @Test
    public void aMissingFileEndsInTheWorkersFailure() throws Exception {
        assertEquals(WorkInfo.State.FAILED, upload(new File(context.getCacheDir(), "gone.jpg").getPath()).getState());
        assertTrue(!new File(context.getFilesDir(), "firebase-storage/Photo_Translation123").exists());
    }
}
