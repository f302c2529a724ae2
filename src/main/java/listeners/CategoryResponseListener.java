package listeners;

import android.content.Context;

import com.android.volley.Response;
import com.zalsanex.DainandinaKharcuPustaka.R;
import com.zalsanex.KanakkuBook.SelectonActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Takes the server's categories and payment modes, a JSON array of objects such as
 * {"category": "Food", "mop": "Cash"}, into the selection screen's lists.
 */
public class CategoryResponseListener implements Response.Listener<JSONArray> {
    public final SelectonActivity activity;

    public CategoryResponseListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        // The raw array is kept on the activity before the lists are filled from it.
        activity.categoriesJson = response;
        fill(activity, response, SelectonActivity.categoryList, SelectonActivity.mopList);
    }

    /** Each list gets its placeholder first, then every non-empty value of its key. */
    public static void fill(Context context, JSONArray response, List<String> categories, List<String> mops) {
        // fill appends and never clears, so each call adds another placeholder at the head of the
        // new values.
        categories.add(context.getString(R.string.mycategory_Initial_value));
        mops.add(context.getString(R.string.mop_initial_value));
        for (int i = 0; i < response.length(); i++) {
            JSONObject item = response.optJSONObject(i);
            // Array entries that are not objects are skipped.
            if (item == null) continue;
            // optString gives "" for a missing key. An item with only one of the two keys adds to
            // one list only, so the lists' lengths can differ.
            String category = item.optString("category");
            String mop = item.optString("mop");
            if (!category.isEmpty()) categories.add(category);
            if (!mop.isEmpty()) mops.add(mop);
        }
    }
}
