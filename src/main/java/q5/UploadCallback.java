/*
 * Retrofit callback for the upload request that only logs: the HTTP status code for any response,
 * including error statuses, and the exception message when the call fails outright.
 */
package q5;

import android.util.Log;

import com.app.text_extract_ai.image_upload.Response;

import retrofit2.Call;
import retrofit2.Callback;

/** The share-link server's answer to a result's upload; only logged. */
public final class UploadCallback implements Callback<Response> {
    @Override
    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
        Log.i("UploadDataWorker", "addShareDataToServer: response " + response.code());
    }

    @Override
    public void onFailure(Call<Response> call, Throwable t) {
        Log.i("UploadDataWorker", "addShareDataToServer: failed " + t.getMessage());
    }
}
