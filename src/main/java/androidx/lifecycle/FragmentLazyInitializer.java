package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import bindings.SplashBinding;

import j5.LearnLanguageBinding;

import kotlin.jvm.functions.Function0;

/**
 * The app's lazy-value initializers for fragments, one class for several lambdas told apart by
 * index: 10 inflates Splash's binding.
 */
public final class FragmentLazyInitializer implements Function0<Object> {
    private final Fragment fragment;
    private final int index;

    public FragmentLazyInitializer(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 10:
                return SplashBinding.inflate(fragment.getLayoutInflater());
            case 8: // the learn screen's binding
                return LearnLanguageBinding.inflate(fragment.getLayoutInflater());
            case 7:
                // HomeFragment's NavController.
                return NavHostFragment.findNavController(fragment);
            default:
                throw new IllegalArgumentException("FragmentLazyInitializer index " + index);
        }
    }
}
