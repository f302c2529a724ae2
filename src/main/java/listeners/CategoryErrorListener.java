package listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Tells the user that the categories could not be loaded from the server. */
public class CategoryErrorListener implements Response.ErrorListener {
    public final Context context;

    public CategoryErrorListener(Context context) {
        this.context = context;
    }

    /**
     * Logs the whole Volley error, stack included, but shows the user only the fixed message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("KanakkuBook", "Categories could not be loaded", error);
        Toast.makeText(context, "Categories could not be loaded", Toast.LENGTH_LONG).show();
    }
}
