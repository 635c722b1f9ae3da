package com.galdetia.doraemon.network.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.galdetia.doraemon.util.ActionDialogCallback;
import com.galdetia.doraemon.util.ResponseErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen's call: the body goes to onSuccess; a 400, 401 or 403 body to ResponseErrorHandler
 * (whose dialog buttons go to ActionHandler); any other failure to the no-response layout. Nothing
 * happens once the screen has left its activity.
 */
public abstract class ScreenCallback<T> implements Callback<T> {
    private final Fragment fragment;

    protected ScreenCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    protected abstract void onSuccess(T body);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
            new ResponseErrorHandler(activity, new ActionDialogCallback(activity), true, false, response.errorBody(), 0);
        } else {
            new ResponseErrorHandler(activity, new ActionDialogCallback(activity), false, false, null, 0);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            new ResponseErrorHandler(activity, new ActionDialogCallback(activity), false, false, null, 0);
        }
    }
}
