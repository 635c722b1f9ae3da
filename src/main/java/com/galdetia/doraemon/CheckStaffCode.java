/*
 * Sends the trimmed staff id typed on screen to the staff server when the button is tapped, and
 * writes the reply into the result text. check() builds the staff Retrofit client and enqueues the
 * request. Its callback fills the result from the HTTP status, from the server's status body, or
 * from the shared failure string.
 */
package com.galdetia.doraemon;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.data.request.CheckStaffIdRequest;
import com.galdetia.doraemon.data.response.error.StatusResponse;
import com.galdetia.doraemon.network.StaffApiClient;
import com.repaas.fitness.beliefit.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The staff screen: checks a staff id with the staff server (API 58) and shows its answer.
 */
public class CheckStaffCode extends AppCompatActivity {
    /**
     * Set on each onCreate to the application context, so other code can reach a context that
     * outlives this activity.
     */
    public static Context appContext;

    private EditText staffIdEdit;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_check_staff);
        staffIdEdit = findViewById(R.id.edit_staff_id);
        resultText = findViewById(R.id.txt_staff_result);
        findViewById(R.id.btn_check_staff).setOnClickListener(v -> check());
    }

    private void check() {
        // Builds the staff client before each call so that StaffApiClient.retrofit is ready for
        // create() on the next line to read.
        StaffApiClient.createRetrofit();
        StaffApiClient.retrofit.create(API_command.class)
                .CheckStaffID(new CheckStaffIdRequest(staffIdEdit.getText().toString().trim()))
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        // A reply without a body shows the HTTP code and reason phrase, in the
                        // same format as a server reply.
                        if (response.body() == null) {
                            resultText.setText(getString(R.string.staff_result, response.code(), response.message()));
                            return;
                        }
                        StatusResponse status = response.body();
                        // A missing error object shows an empty message next to the server's code.
                        resultText.setText(getString(R.string.staff_result, status.getCode(),
                                status.getErrorMsg() == null ? "" : status.getErrorMsg().getErrorMsg()));
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // Network or parsing failures show the shared exception text instead of a
                        // code.
                        resultText.setText(getString(R.string.custom_dialog_exception_context));
                    }
                });
    }
}
