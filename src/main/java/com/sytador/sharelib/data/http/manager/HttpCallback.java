package com.sytador.sharelib.data.http.manager;

import com.sytador.sharelib.data.bean.Resource;
import com.sytador.sharelib.data.http.model.DataObjectModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps Retrofit's callback onto three outcomes: success when the body's code is 200, a server
 * error otherwise, and a transport failure.
 */
public abstract class HttpCallback<T extends DataObjectModel<?>> implements Callback<T> {

    public abstract void doOnSuccess(Resource<T> resource);

    public abstract void doOnError(Resource<T> resource);

    public abstract void doOnFailure(Resource<T> resource);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null && body.getCode() == DataObjectModel.CODE_SUCCESS) {
            doOnSuccess(new Resource<>(body, null));
        } else {
            // A body such as {"code":401,"message":"..."} passes on its own message. A null body
            // (an HTTP error or an unparsable reply) falls back to the HTTP reason phrase.
            doOnError(new Resource<>(body, new Exception(body != null ? body.getMessage() : response.message())));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        doOnFailure(new Resource<>(null, t));
    }
}
