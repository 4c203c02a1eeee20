/*
 * These tests take a logged-in courier through the exam flow: the start screen, the training
 * images, answering the exam and the result screen's button. Each test creates the same courier
 * through `courier` and `loggedIn`. The courier object they return is read again after the app
 * acts, so it shows what the backend recorded, such as `is_exam_pass`. `takeExam` answers the
 * seeded questions and returns the result screen's intent. `route` opens that intent and reports
 * which screen its button starts. Approval goes through `backend.admin`, so the same result intent
 * can route differently before and after it.
 */
package com.ixrano.courier;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrano.courier.Model.RespParam.TestRelustRespModel;
import com.ixrano.courier.Model.RespParam.TrainModel;
import com.ixrano.courier.activities.cordova.QAActivity;
import com.ixrano.courier.activities.cordova.ShowImagesActivity;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.cordova.TestResultActivity;
import com.ixrano.courier.activities.cordova.TrainingMaterial;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.order.HomeActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C7-C10: exam start, training material, the exam and its result. */
public class ExamTest extends AppTest {
    /**
     * Every test builds its courier from this phone with the same password, and the approval in
     * the last test finds the courier by this phone.
     */
    private static final String PHONE = "13800000009";

    /**
     * Casts the found view to TextView, so an id that names any other kind of view throws
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void examStartShowsThePassMarkAndLeadsToMaterialOrExam() {
        loggedIn(courier(PHONE, "secret9"));
        TestMainActivity start = open(TestMainActivity.class);
        // The tip arrives after the screen opens, so the test polls until the exact text shows,
        // the pass mark of 60 included.
        waitFor(() -> text(start, R.id.test_tip).equals("先阅读培训资料，然后开始答题，分数60分以上即为达标"));
        tap(start, R.id.ll_submit);
        // `started()` gives the intent of the most recently started activity, so each tap is
        // checked right after it.
        assertEquals(TrainingMaterial.class.getName(), started().getComponent().getClassName());
        tap(start, R.id.start_test);
        assertEquals(QAActivity.class.getName(), started().getComponent().getClassName());
        // Starting the exam also finishes the start screen, while opening the material leaves it
        // open.
        assertTrue(start.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void trainingMaterialShowsTheBackendsImagesInThePager() throws Exception {
        loggedIn(courier(PHONE, "secret9"));
        TrainingMaterial material = open(TrainingMaterial.class);
        GridView grid = material.findViewById(R.id.gridview);
        // The grid fills from the backend's reply, and the count of 2 is the number of training
        // images the backend returns.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Clicks the second cell (position 1, id 1) with a view built by the adapter itself, as a
        // real tap would.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent pager = started();
        // Opens the pager with the very intent the grid started, so it receives the same extras.
        ShowImagesActivity images = open(ShowImagesActivity.class, pager);
        ViewPager view = images.findViewById(R.id.viewPager);
        assertEquals(2, view.getAdapter().getCount());
        // The pager holds all the images and opens on the one that was tapped, index 1.
        assertEquals(1, view.getCurrentItem());
        // The `urls` extra is a serialized list of image models; this unchecked cast is why the
        // method suppresses the warning.
        String url = ((List<TrainModel.ImageModel>) pager.getSerializableExtra("urls")).get(1).getImage();
        // Downloads the second image from its URL and checks that bytes 1 to 3 read "PNG", the
        // ASCII part of the PNG file signature, so the URL serves a real image.
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    /** Answers every question on the exam screen, rightly or wrongly, and submits; the result screen it starts. */
    private Intent takeExam(boolean right) {
        QAActivity qa = open(QAActivity.class);
        LinearLayout options = qa.findViewById(R.id.xuanxiang);
        // Questions render after the backend replies, so answering waits for the first option
        // views.
        waitFor(() -> options.getChildCount() > 0);
        // Walks the seeded questions in seed order, one question per screen.
        for (JsonElement e : backend.store.seed("exam").getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            // For type 1 questions the option views sit inside the first child of the options
            // layout. For other types they are direct children of it.
            ViewGroup box = q.get("type").getAsInt() == 1 ? (ViewGroup) options.getChildAt(0) : options;
            for (int i = 0; i < box.getChildCount(); i++) {
                // Option view i is matched to entry i of the question's `list`, so the screen must
                // show options in seed order.
                JsonElement id = q.getAsJsonArray("list").get(i).getAsJsonObject().get("option_id");
                // A click happens where "is a correct answer" equals `right`. With `right` true
                // exactly the correct options are chosen; with false exactly the wrong ones, so a
                // question whose options are all correct gets none.
                if (q.getAsJsonArray("answer").contains(id) == right) box.getChildAt(i).performClick();
            }
            // Moves to the next question. After the last one the same button submits, which starts
            // the result screen.
            tap(qa, R.id.next_btn);
        }
        Intent result = started();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void theExamIsGradedAgainstTheStoredAnswers() {
        JsonObject c = loggedIn(courier(PHONE, "secret9"));
        Intent result = takeExam(true);
        // A fully correct exam is graded "100" in the `relust` extra the result screen receives.
        assertEquals("100", ((TestRelustRespModel) result.getSerializableExtra("relust")).getExam_score());
        // 1 is what the backend records for a passed exam.
        assertEquals(1, c.get("is_exam_pass").getAsInt());
    }

    /** Opens the result screen, waits for its message and taps its button; the screen that starts. */
    private String route(Intent result, String message) {
        TestResultActivity screen = open(TestResultActivity.class, result);
        // The message depends on the exam outcome and the courier's approval, and it arrives after
        // the screen opens, so the test waits for it.
        waitFor(() -> message.equals(text(screen, R.id.test_result_desc)));
        tap(screen, R.id.gotox);
        return started().getComponent().getClassName();
    }

    @Test
    public void aFailedExamRoutesToRetakeAPassedOneToDocumentsOrHome() {
        JsonObject c = loggedIn(courier(PHONE, "secret9"));
        Intent failed = takeExam(false);
        // 2 is what the backend records for a failed exam.
        assertEquals(2, c.get("is_exam_pass").getAsInt());
        assertEquals(TestMainActivity.class.getName(), route(failed, "考试没有通过，可以先看考试资料，再来考试哦！"));
        // The same courier takes the exam again after failing; passing while not yet approved
        // routes to the registration step.
        Intent passed = takeExam(true);
        assertEquals(RegisterSecondActivity.class.getName(), route(passed, "考试通过了，只差认证一步就可以接单了"));
        JsonObject q = new JsonObject();
        q.addProperty("phone", PHONE);
        backend.admin("approve", q);
        // The old passed intent now routes home, so the result screen follows the courier's
        // current approval rather than anything fixed in the intent.
        assertEquals(HomeActivity.class.getName(), route(passed, "恭喜您，考试通过了,可以接单啦！"));
    }
}
