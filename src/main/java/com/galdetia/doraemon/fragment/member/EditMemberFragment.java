/*
 * Edits the signed-in member's name and e-mail. onCreateView binds the fields, wires the save
 * button, creates the exception handler and then calls load, and reload calls load again. load
 * fetches the profile for the brand and userId() and fills the fields and the info line. save
 * sends the fields' current text and toasts the server's message. In both requests, the callbacks
 * drop the answer when the fragment has no activity. Otherwise they hand unsuccessful responses
 * and failures to the exception handler.
 */
package com.galdetia.doraemon.fragment.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.request.UserInfoRequest;
import com.galdetia.doraemon.data.response.my.SetMemberInformationResponse;
import com.galdetia.doraemon.data.response.my.UserProfile;
import com.galdetia.doraemon.fragment.ReloadingFragment;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.network.callback.ActionExceptionHandler;
import com.galdetia.doraemon.network.callback.ApiExceptionHandler;
import com.galdetia.doraemon.util.Prefs;
import com.repaas.fitness.beliefit.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's profile: name and e-mail read from the server (API 6) and saved back (API 7).
 */
public class EditMemberFragment extends ReloadingFragment {
    private EditText nameEdit;
    private EditText emailEdit;
    private TextView infoText;
    /**
     * Created in onCreateView before load runs, so every callback below can use it.
     */
    private ApiExceptionHandler exceptionHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_member, container, false);
        nameEdit = view.findViewById(R.id.edit_name);
        emailEdit = view.findViewById(R.id.edit_email);
        infoText = view.findViewById(R.id.txt_profile_info);
        view.findViewById(R.id.btn_save).setOnClickListener(v -> save());
        // The handler gets the activity and the parent fragment manager to report errors with.
        exceptionHandler = new ActionExceptionHandler(getActivity(), getParentFragmentManager());
        AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.UserProfile);
        load();
        return view;
    }

    /**
     * The member signed in on this device ("userId" in Prefs), "0" when none is stored.
     */
    private String userId() {
        String userId = Prefs.getValue(getContext(), "userId", "string");
        // Both requests send this value, so with no stored id they ask about member "0".
        return userId == null ? "0" : userId;
    }

    @Override
    protected void reload() {
        load();
    }

    private void load() {
        SessionApiClient.createRetrofit();
        SessionApiClient.retrofit.create(API_command.class).GetMemberInformation(AppConfig.brandId, userId())
                .enqueue(new Callback<UserProfile>() {
                    @Override
                    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                        // With no activity the fragment is detached, so the answer is dropped
                        // without touching the views.
                        if (getActivity() == null) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            // Only failed responses go to the handler, and the fields keep their
                            // current text.
                            exceptionHandler.handleResponse(response);
                            return;
                        }
                        UserProfile profile = response.body();
                        // Overwrites whatever the user has typed, so a reload while editing
                        // replaces unsaved text.
                        nameEdit.setText(profile.getName());
                        emailEdit.setText(profile.getEmail());
                        infoText.setText(profile.getBirthday() + "\n" + profile.getCity() + " " + profile.getAddress());
                    }

                    @Override
                    public void onFailure(Call<UserProfile> call, Throwable t) {
                        if (getActivity() != null) {
                            // The call's name is passed along, so the handler can tell which
                            // request failed.
                            exceptionHandler.handleFailure("GetMemberInformation", t);
                        }
                    }
                });
    }

    private void save() {
        // Logged before the request is sent, so a save that later fails is still counted.
        AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.UserProfile_Save);
        // The fields are sent exactly as typed, and nothing on this screen checks them.
        UserInfoRequest request = new UserInfoRequest(nameEdit.getText().toString(), emailEdit.getText().toString());
        SessionApiClient.createRetrofit();
        SessionApiClient.retrofit.create(API_command.class).SetMemberInformation(AppConfig.brandId, userId(), request)
                .enqueue(new Callback<SetMemberInformationResponse>() {
                    @Override
                    public void onResponse(Call<SetMemberInformationResponse> call, Response<SetMemberInformationResponse> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // On success, the server's own message is shown, and the fields are
                            // left as they are.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            exceptionHandler.handleResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<SetMemberInformationResponse> call, Throwable t) {
                        if (getActivity() != null) {
                            exceptionHandler.handleFailure("SetMemberInformation", t);
                        }
                    }
                });
    }
}
