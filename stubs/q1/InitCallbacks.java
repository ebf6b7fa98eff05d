// Stand-in for the app's lost ads SDK (its initialization callback).
package q1;

public interface InitCallbacks {
    InitCallbacks DEFAULT_CALLBACK = () -> {
    };

    void onInitialized();
}
