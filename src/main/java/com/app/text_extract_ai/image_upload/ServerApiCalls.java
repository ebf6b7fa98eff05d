/*
 * Retrofit interface whose relative paths resolve against the client's base URL, with the apicall
 * query value choosing the server action. Form-encoded calls POST their fields with a no-cache
 * header. Multipart calls send text parts alongside one file part. Each method returns a Call that
 * the caller must execute or enqueue.
 */
package com.app.text_extract_ai.image_upload;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ServerApiCalls {

    @FormUrlEncoded
    @Headers({
            "Cache-Control: no-cache"
    })
    @POST("pt_voice/share_link_apis.php?apicall=getAll")
    Call<String> getTemplates(@Field("categoryid") String category_id);


    @FormUrlEncoded
    @Headers({
            "Cache-Control: no-cache"
    })
    @POST("pt_voice/share_link_apis.php?apicall=getSingle")
    Call<TemplateDataResponse> getTemplateData(@Field("primaryId") String primaryId, @Field("uniquekey") String uniqueKey);

    @FormUrlEncoded
    @Headers({
            "Cache-Control: no-cache"
    })
    @POST("pt_voice/share_link_apis.php?apicall=shareClick")
    Call<String> onShareLinkClick(@Field("primaryId") String primaryId, @Field("uniquekey") String uniqueKey);

    /**
     * The file part carries its own name and content type, so only the two text parts are named
     * here.
     */
    @Multipart
    @POST("pt_voice/share_link_apis.php?apicall=addDataImage")
    Call<Response> addImageOnServer(@Part("folderName") RequestBody folderName, @Part("key") RequestBody key, @Part MultipartBody.Part image);

    @Multipart
    @POST("pt_voice/azure_imags_apis.php?apicall=addImage")
    Call<Response> addAzureImageOnServer(@Part("folderName") RequestBody folderName, @Part MultipartBody.Part image);

    @GET
    Call<String> getTemplateFileData(@Url String url);
    /**
     * Posts to a different script from the other share-link calls.
     */
    @Multipart
    @POST("pt_voice/share_link_apis112.php?apicall=add")
    Call<Response> addTemplate(@Part("shareData") RequestBody shareData, @Part("key") RequestBody key, @Part("templatedata") RequestBody templateData, @Part MultipartBody.Part img);

}
