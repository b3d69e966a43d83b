/*
 * Singleton that builds a Retrofit client from Constant.BASE_URL and posts the two login calls,
 * with replies delivered to an HttpCallback on the main thread. initApiService must run before
 * either login, and again after BASE_URL changes, because the URL is read only while the client is
 * built. Calls are kept by request id for cancel.
 */
package com.sytador.sharelib.data.http.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.sytador.sharelib.constant.Constant;
import com.sytador.sharelib.data.bean.Login;
import com.sytador.sharelib.data.http.model.DataObjectModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class BossRequestManager {
    private static final BossRequestManager INSTANCE = new BossRequestManager();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    interface ApiService {
        @POST("{path}")
        Call<DataObjectModel<Login>> login(@Path("path") String path, @Body RequestBody body);
    }

    private final SparseArray<Call<?>> calls = new SparseArray<>();
    private ApiService apiService;

    public static BossRequestManager getInstance() {
        return INSTANCE;
    }

    public void initApiService() {
        // Retrofit rejects an empty base URL or one without a trailing slash, so BASE_URL must be
        // a full URL ending in /.
        apiService = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
        Constant.APISERVICE_INIT = true;
    }

    public void topLogin(String json, HttpCallback<DataObjectModel<Login>> callback) {
        enqueue(1, "login", json, callback);
    }

    public void topLoginJxn(String json, HttpCallback<DataObjectModel<Login>> callback) {
        enqueue(2, "login_jxn", json, callback);
    }

    /**
     * Ids 1 and 2 are the two logins, and an unused id does nothing; a cancelled call reports
     * through onFailure.
     */
    public void cancel(int requestId) {
        Call<?> call = calls.get(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    private void enqueue(int requestId, String path, String json, HttpCallback<DataObjectModel<Login>> callback) {
        Call<DataObjectModel<Login>> call = apiService.login(path, RequestBody.create(JSON, json));
        // Replaces any earlier call with the same id, so cancel reaches only the newest.
        calls.put(requestId, call);
        call.enqueue(callback);
    }
}
