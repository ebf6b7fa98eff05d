/*
 * Application entry point that stores a static reference to itself and sets up shared services
 * when the process starts. In onCreate it initializes AppState.sdk with the application id and the
 * Splash class name, runs Initializer with a ContextInitializer, and creates the app preferences.
 * One ActivityCallbacks object, created in the constructor, observes both the process lifecycle
 * and every activity's lifecycle. A single ExtractionDataViewModel is created there and exposed
 * through a static field.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.Splash;

import db.Initializer;

import kotlin.jvm.internal.Reflection;

import jd.AdHolder;
import jd.AppState;

import nd.ActivityCallbacks;
import nd.AppPreferences;

import p1.BaseApplication;

import q1.InitCallbacks;

import ld.ContextInitializer;

public final class ApplicationClass extends BaseApplication implements LifecycleObserver {

    /**
     * Assigned in the constructor, so it is set before onCreate runs.
     */
    public static ApplicationClass instance;
    public static ExtractionDataViewModel extractionDataViewModel;
    public final ActivityCallbacks activityCallbacks;

    public ApplicationClass() {
        instance = this;
        this.activityCallbacks = new ActivityCallbacks(this);

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate, ahead of the other setup, with the Splash class's
        // simple name passed as a string.
        AppState.sdk.initialize(getApplicationContext(), getString(R.string.application_id), Reflection.getOrCreateKotlinClass(Splash.class).getSimpleName(), InitCallbacks.DEFAULT_CALLBACK);
        Initializer.init(new ContextInitializer(getApplicationContext()));
        Log.d("appCLass", "onCreate: ApplicationStart");
        AdHolder.appPreferences = new AppPreferences(this);
        this.getSharedPreferences("ReturnCheckPrefs", MODE_PRIVATE);

        // The application itself is added as an observer of the process lifecycle, alongside
        // activityCallbacks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(activityCallbacks);
        registerActivityLifecycleCallbacks(activityCallbacks);
        AdHolder.appPreferences = new AppPreferences(this);
        // This call compiles only if the application is a ViewModelStoreOwner through its base
        // class, so one model instance is held for the process and shared through the static
        // field.
        extractionDataViewModel = new ViewModelProvider(this).get(ExtractionDataViewModel.class);
    }
}
