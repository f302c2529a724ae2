package support;

import com.android.volley.Response;
import com.zalsanex.KanakkuBook.MainActivity;

import org.json.JSONArray;

/**
 * Takes the server's categories and payment modes into MainActivity's lists: categoryNames gets
 * the categories and mopNames the payment modes.
 */
public class CategoryResponseListener implements Response.Listener<JSONArray> {
    public final MainActivity activity;

    public CategoryResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        activity.categoriesJson = response;
        // The static fill of the selection screen's listener is reused, so both screens get the
        // same placeholders and the same skipping of empty values.
        listeners.CategoryResponseListener.fill(activity, response, MainActivity.categoryNames, MainActivity.mopNames);
    }
}
