package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The courier's exam on the stand-in backend: the pass mark, the questions (type 1 single, 2 multiple choice; the
 * answers stay here), grading that sets is_exam_pass (1 passed, 2 not), and the training images served under /post/.
 */
public class ExamApi {
    static void register(StubServer s) {
        s.method("exam_pass_score.get_exam_pass_score", r -> {
            r.courier();
            JsonObject data = new JsonObject();
            data.addProperty("exam_pass_score", String.valueOf(r.store.seed("exam").get("exam_pass_score").getAsInt()));
            return data;
        });
        s.method("exam.get_list", ExamApi::list);
        s.method("exam_answer.submit_answer", ExamApi::submit);
        s.method("train.get_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement name : r.store.seed("exam").getAsJsonArray("train_images")) {
                JsonObject image = new JsonObject();
                image.addProperty("image", s.base + "post/" + name.getAsString());
                list.add(image);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return data;
        });
    }

    private static JsonElement list(Req r) {
        r.courier();
        JsonObject seed = r.store.seed("exam");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject q = Store.without(e.getAsJsonObject(), "answer");
            q.addProperty("type_title", seed.getAsJsonObject("type_titles").get(q.get("type").getAsString()).getAsString());
            list.add(q);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("list", list);
        return data;
    }

    /** Grades the answers: the score is the share of questions whose chosen options are exactly the right ones. */
    private static JsonElement submit(Req r) {
        JsonObject c = r.courier();
        JsonObject seed = r.store.seed("exam");
        JsonArray questions = seed.getAsJsonArray("questions");
        if (!r.params.has("answer") || r.params.getAsJsonArray("answer").size() < questions.size()) throw new Fail("请完成全部考题");
        int right = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            for (JsonElement a : r.params.getAsJsonArray("answer")) {
                if (a.getAsJsonObject().get("exam_id").getAsInt() == q.get("exam_id").getAsInt()
                        && options(a.getAsJsonObject().getAsJsonArray("select_option")).equals(options(q.getAsJsonArray("answer")))) {
                    right++;
                    break;
                }
            }
        }
        int score = Math.round(100f * right / questions.size());
        boolean pass = score >= seed.get("exam_pass_score").getAsInt();
        if (pass || c.get("is_exam_pass").getAsInt() != 1) c.addProperty("is_exam_pass", pass ? 1 : 2);
        c.addProperty("exam_score", score);
        c.addProperty("exam_times", c.has("exam_times") ? c.get("exam_times").getAsInt() + 1 : 1);
        JsonObject data = new JsonObject();
        data.addProperty("exam_score", String.valueOf(score));
        data.addProperty("is_pass", pass ? 1 : 2);
        return data;
    }

    private static Set<Integer> options(JsonArray ids) {
        Set<Integer> set = new HashSet<>();
        if (ids != null) for (JsonElement id : ids) set.add(id.getAsInt());
        return set;
    }
}
