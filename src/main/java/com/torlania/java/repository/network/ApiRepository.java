package com.torlania.java.repository.network;

import com.torlania.java.models.BaseResponse;
import com.torlania.java.models.certificate.ModelCertificateDownload;
import com.torlania.java.models.certificate.ModelCertificateRequest;
import com.torlania.java.models.certificate.ModelCertificateStatus;
import com.torlania.java.models.progresssync.RequestSyncProgress;
import com.torlania.java.models.progresssync.SyncToServer;
import com.torlania.java.models.language.ModelLanguageResponse;
import com.torlania.java.models.ModelPaymentDetails;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;
import com.torlania.java.models.pro.ModelPaymentFailureRequest;
import com.torlania.java.models.signup.ModelLogin;
import com.torlania.java.models.signup.ModelRecoverCode;
import com.torlania.java.models.signup.ModelUser;

import java.util.Map;

import requests.FeedbackRequest;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server API.
 */
public interface ApiRepository {

    /**
     * The paths below have no leading '/', so they resolve under the base URL's own path, which
     * Retrofit requires to end in '/'. Gson writes every body, maps included, as a JSON object.
     */
    static ApiRepository create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiRepository.class);
    }

    /**
     * Sends the FeedbackRequest that NeedHelpActivity builds from the app name, email, message and
     * device info.
     */
    @POST("feedback")
    Call<BaseResponse> addFeedback(@Body FeedbackRequest request);

    /**
     * Signs in with ModelLogin; the reply is the ModelUser.
     */
    @POST("login")
    Call<ModelUser> login(@Body ModelLogin request);

    /** Creates an account from {email, password, token}. */
    @POST("signup")
    Call<ModelUser> signUp(@Body Map<String, String> request);

    /** Signs in with {token}, a Google ID token; the account is made on the first sign-in. */
    @POST("signin/google")
    Call<ModelUser> signInWithGoogle(@Body Map<String, String> request);

    /** Mails a recovery code to {email}; the reply names its account. */
    @POST("password/code")
    Call<ModelUser> sendRecoveryCode(@Body Map<String, String> request);

    /**
     * Checks the code that sendRecoveryCode mailed, which updatePassword needs first.
     */
    @POST("password/code/check")
    Call<BaseResponse> recoverPasswordCode(@Body ModelRecoverCode request);

    /** Sets {userId}'s new {password}, once its recovery code has been checked. */
    @POST("password")
    Call<BaseResponse> updatePassword(@Body Map<String, String> request);

    /** Makes the user's certificate for a language; the reply links its image and its PDF. */
    @POST("certificate")
    Call<ModelCertificateDownload> createCertificate(@Body ModelCertificateRequest request);

    /** Whether the user can have a language's certificate, and its links once it is made. */
    @GET("certificate/status")
    Call<ModelCertificateStatus> checkCertificateStatus(@Query("userId") String userId,
            @Query("languageId") int languageId, @Query("quizStatus") int quizStatus);

    /** Stores the user's progress in each language sent. */
    @POST("progress/sync")
    Call<SyncToServer> syncToServer(@Body RequestSyncProgress request);

    /** The course bundle with the id and name, its groups of courses by title. */
    @GET("bundles/{id}")
    Call<ModelLanguageResponse> fetchLanguageBundleById(@Path("id") int id, @Query("name") String bundleName);

    /** Saves {userId}'s phone number, {mobile}, with its country code. */
    @POST("user/mobile")
    Call<BaseResponse> updateMobile(@Body Map<String, String> request);

    /** Reports a failed payment, with the email that support can answer. */
    @POST("payment/failure")
    Call<BaseResponse> paymentFailure(@Body ModelPaymentFailureRequest request);

    /** Activates what a purchase bought, once the server has verified it with the store. */
    @POST("course/activate")
    Call<ModelSingleCoursePriceResponse> individualCourseActivate(@Body ModelPaymentDetails request);

    /** Sends a purchase made before sign-in, for the account now signed in. */
    @POST("payment/details")
    Call<ModelSingleCoursePriceResponse> addPaymentDetails(@Body ModelPaymentDetails request);
}
