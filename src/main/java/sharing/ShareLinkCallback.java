/*
 * Retrofit callback that only logs the outcome of the share-click request: the response body,
 * which Retrofit leaves null for non-success statuses, or the failure message.
 */
package sharing;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The share-link server's answer to a share click; only logged. */
public final class ShareLinkCallback implements Callback<String> {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Log.i("UploadShareClickWorker", "onShareLinkClick: " + response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Log.i("UploadShareClickWorker", "onShareLinkClick: failed " + t.getMessage());
    }
}
