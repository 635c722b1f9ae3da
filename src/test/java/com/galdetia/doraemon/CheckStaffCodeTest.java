/*
 * Checks that the staff-check screen shows the server's answer for a known id, an unknown id and a
 * blank one, each typed into the id field and sent with the check button.
 */
package com.galdetia.doraemon;

import android.widget.EditText;
import android.widget.TextView;

import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckStaffCodeTest extends AppTestSupport {

    @Test
    public void showsTheStaffServersAnswerForKnownUnknownAndEmptyIds() {
        CheckStaffCode activity = Robolectric.buildActivity(CheckStaffCode.class).setup().get();
        EditText staffId = activity.findViewById(R.id.edit_staff_id);
        TextView result = activity.findViewById(R.id.txt_staff_result);
        String[][] cases = {{"S001", "Code 200: Verified Amy Lin"}, {"S999", "Code 404: Unknown staff id S999"},
                {" ", "Code 400: A staff id is required"}};
        for (String[] c : cases) {
            staffId.setText(c[0]);
            activity.findViewById(R.id.btn_check_staff).performClick();
            // Each answer comes back asynchronously, so the loop waits for this case's result text
            // before typing the next id; the expected texts differ, so a leftover answer never
            // passes.
            waitUntil(() -> result.getText().toString().equals(c[1]));
        }
    }
}
